// Stand-in for Minecraft's World: a flat world (bedrock, dirt, grass, then air) and the blocks set into it.
package net.minecraft.world;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;

public class World {
    private final Map<BlockPos, IBlockState> placed = new HashMap<>();
    private final Map<BlockPos, TileEntity> tileEntities = new HashMap<>();

    public IBlockState func_180495_p(BlockPos pos) {
        IBlockState state = placed.get(pos);
        if (state != null) return state;
        int y = pos.func_177956_o();
        Block layer = y == 0 ? Blocks.BEDROCK : y == 1 || y == 2 ? Blocks.field_150346_d : y == 3 ? Blocks.GRASS : Blocks.AIR;
        return layer.getState(0);
    }

    public TileEntity func_175625_s(BlockPos pos) { return tileEntities.get(pos); }

    /** Places the state, with a new tile entity for a block that has one. */
    public void setBlockState(BlockPos pos, IBlockState state) {
        placed.put(pos, state);
        tileEntities.remove(pos);
        Block block = state.func_177230_c();
        if (block.hasTileEntity(state)) tileEntities.put(pos, new TileEntity(block.getTileEntityId(), pos));
    }
}
