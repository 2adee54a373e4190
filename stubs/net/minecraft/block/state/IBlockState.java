// Stand-in for Minecraft's IBlockState: only what blockdump and the stand-in server use.
package net.minecraft.block.state;

import java.util.Collection;
import net.minecraft.block.Block;

public interface IBlockState {
    Block func_177230_c();

    Collection<String> func_177227_a();
}
