// Stand-in for Minecraft's Blocks: the few blocks of the stand-in world, under their vanilla names and ids.
package net.minecraft.init;

import net.minecraft.block.Block;

public class Blocks {
    public static final Block AIR = new Block("minecraft:air", 0, "tile.air", "Air", null, null);
    public static final Block BEDROCK = new Block("minecraft:bedrock", 7, "tile.bedrock", "Bedrock", null, null);
    public static final Block field_150346_d = new Block("minecraft:dirt", 3, "tile.dirt", "Dirt", null, null);
    public static final Block GRASS = new Block("minecraft:grass", 2, "tile.grass", "Grass Block", null, null);
    public static final Block WOOL = new Block("minecraft:wool", 35, "tile.cloth", "Wool", null, "color");
    public static final Block CHEST = new Block("minecraft:chest", 54, "tile.chest", "Chest", "Chest", null);
    public static final Block[] ALL = {AIR, BEDROCK, field_150346_d, GRASS, WOOL, CHEST};
}
