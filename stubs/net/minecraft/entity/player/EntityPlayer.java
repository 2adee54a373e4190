// Stand-in for Minecraft's EntityPlayer.
package net.minecraft.entity.player;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class EntityPlayer extends Entity {
    /**
     * Minecraft's EntityPlayer is abstract and also needs a GameProfile; here a world and a
     * position are enough.
     */
    public EntityPlayer(World world, BlockPos pos) {
        super(world, pos);
    }
}
