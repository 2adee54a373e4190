// Stand-in for Forge's GameData: the block registry's names and numeric ids.
package net.minecraftforge.fml.common.registry;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;

public class GameData {
    private static final BlockRegistry BLOCKS = new BlockRegistry();

    public static BlockRegistry getBlockRegistry() { return BLOCKS; }

    public static class BlockRegistry {
        public String getNameForObject(Block block) { return block.name; }

        public int func_148757_b(Block block) { return block.id; }

        /** The block of a registry name, "minecraft:" taken when the name has no domain; null when unknown. */
        public Block getObject(String name) {
            String full = name.contains(":") ? name : "minecraft:" + name;
            for (Block block : Blocks.ALL) {
                if (block.name.equals(full)) return block;
            }
            return null;
        }
    }
}
