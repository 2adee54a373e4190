// Stand-in for Minecraft's NBTTagIntArray.
package net.minecraft.nbt;

/**
 * Equality here is by identity; Minecraft's tag compares array contents.
 */
public class NBTTagIntArray extends NBTBase {
    private final int[] value;

    public NBTTagIntArray(int[] value) { this.value = value; }

    public int[] func_150302_c() { return value; }

    public byte func_74732_a() { return 11; }
}
