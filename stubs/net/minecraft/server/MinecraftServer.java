// Stand-in for Minecraft's MinecraftServer: its world and command manager; it is the console's sender too.
package net.minecraft.server;

import net.minecraft.command.ICommandManager;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.ServerCommandManager;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class MinecraftServer implements ICommandSender {
    protected final World world = new World();
    protected final ServerCommandManager commands = new ServerCommandManager();

    public ICommandManager func_71187_D() { return commands; }

    public World func_130014_f_() { return world; }
    public BlockPos func_180425_c() { return new BlockPos(0, 0, 0); }
}
