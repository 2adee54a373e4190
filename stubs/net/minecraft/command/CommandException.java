// Stand-in for Minecraft's CommandException: its message is what the sender sees.
package net.minecraft.command;

public class CommandException extends Exception {
    public CommandException(String message, Object[] args) {
        super(message);
    }
}
