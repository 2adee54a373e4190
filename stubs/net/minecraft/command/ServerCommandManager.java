// Stand-in for Minecraft's ServerCommandManager: registers commands, runs a typed line and completes one.
package net.minecraft.command;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.server.MinecraftServer;

public class ServerCommandManager implements ICommandManager {
    private final Map<String, CommandBase> commands = new LinkedHashMap<>();

    public CommandBase func_71560_a(CommandBase command) {
        commands.put(command.func_71517_b(), command);
        return command;
    }

    /** Runs "name arg arg ..." for the sender. */
    public void execute(MinecraftServer server, ICommandSender sender, String line) throws CommandException {
        String[] words = line.split(" ");
        CommandBase command = commands.get(words[0]);
        if (command == null) throw new CommandException("Unknown command. Try " + commands.keySet(), new Object[0]);
        command.func_184881_a(server, sender, Arrays.copyOfRange(words, 1, words.length));
    }

    /** The completions of the text's last word: a command name, or that command's own for its arguments. */
    public List<String> complete(MinecraftServer server, ICommandSender sender, String text) {
        String[] words = text.split(" ", -1);
        if (words.length == 1) return CommandBase.func_71530_a(words, commands.keySet().toArray(new String[0]));
        CommandBase command = commands.get(words[0]);
        if (command == null) return Collections.emptyList();
        return command.func_184883_a(server, sender, Arrays.copyOfRange(words, 1, words.length), null);
    }
}
