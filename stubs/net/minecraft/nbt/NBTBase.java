// Stand-in for Minecraft's NBTBase: a tag that knows its type id.
package net.minecraft.nbt;

public abstract class NBTBase {
    /** 1 byte, 2 short, 3 int, 4 long, 5 float, 6 double, 7 byte array, 8 string, 9 list, 10 compound, 11 int array. */
    public abstract byte func_74732_a();
}
