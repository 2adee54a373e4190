// Stand-in for Minecraft's ICommandSender: who runs a command, in which world and where.
package net.minecraft.command;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public interface ICommandSender {
    World func_130014_f_();

    /** The sender's entity, null for the console. */
    Entity func_174793_f();

    BlockPos func_180425_c();
}
