// Stand-in for Minecraft's dedicated server and Forge's mod loading: the start of the program.
package net.minecraft.server.dedicated;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.server.CommandSetBlock;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;

public class DedicatedServer extends MinecraftServer {
    private static final BlockPos SPAWN = new BlockPos(10, 4, 10);
    private final EntityPlayer player = new EntityPlayer(world, SPAWN);

    public DedicatedServer() {
        commands.func_71560_a(new CommandSetBlock());
    }

    /** Creates the mod, sets its @SidedProxy fields to their server side, then sends it pre-init, init and server-starting. */
    public void loadMod(String className) throws Exception {
        Class<?> modClass = Class.forName(className);
        Object mod = modClass.newInstance();
        for (Field field : modClass.getFields()) {
            SidedProxy proxy = field.getAnnotation(SidedProxy.class);
            if (proxy != null) field.set(mod, Class.forName(proxy.serverSide()).newInstance());
        }
        File configFile = new File("config", modClass.getAnnotation(Mod.class).modid() + ".cfg");
        Object[] events = {new FMLPreInitializationEvent(configFile), new FMLInitializationEvent(), new FMLServerStartingEvent(this)};
        for (Object event : events) {
            for (Method method : modClass.getMethods()) {
                if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0] == event.getClass()) method.invoke(mod, event);
            }
        }
    }

    /** A line starting with "/" is the player's command, any other the console's; one ending in a Tab prints its completions. */
    public void handle(String line) {
        // A leading slash makes the player the sender here; Minecraft's command handler only
        // strips the slash and keeps the console as sender.
        ICommandSender sender = line.startsWith("/") ? player : this;
        String text = line.startsWith("/") ? line.substring(1) : line;
        try {
            if (text.endsWith("\t")) System.out.println(commands.complete(this, sender, text.substring(0, text.length() - 1)));
            else commands.execute(this, sender, text);
        } catch (CommandException e) {
            System.out.println(e.getMessage());
        } catch (Exception e) {
            System.out.println("Error: " + e);
        }
    }

    /** args[0] is the mod's class name. */
    public static void main(String[] args) throws Exception {
        DedicatedServer server = new DedicatedServer();
        server.loadMod(args[0]);
        System.out.println("Player at " + SPAWN + ". Type a console command, or /command for the player; end a line with Tab for completions.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.trim().isEmpty()) server.handle(line);
        }
    }
}
