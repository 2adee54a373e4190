// Stand-in for Minecraft's Entity: a command sender with a world and a block position.
package net.minecraft.entity;

import net.minecraft.command.ICommandSender;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class Entity implements ICommandSender {
    private final World world;
    private final BlockPos pos;

    public Entity(World world, BlockPos pos) {
        this.world = world;
        this.pos = pos;
    }

    public World func_130014_f_() { return world; }
    public BlockPos func_180425_c() { return pos; }
}
