// Stand-in for Minecraft's ICommandManager: what the server hands out as its command manager.
package net.minecraft.command;

public interface ICommandManager {
}
