// Stand-in for Minecraft's NBTTagLong.
package net.minecraft.nbt;

/**
 * Equality here is by identity; Minecraft's tag compares the stored long.
 */
public class NBTTagLong extends NBTBase {
    private final long value;

    public NBTTagLong(long value) { this.value = value; }

    public long func_150291_c() { return value; }

    public byte func_74732_a() { return 4; }
}
