// Stand-in for Minecraft's NBTTagShort.
package net.minecraft.nbt;

/**
 * Equality here is by identity; Minecraft's tag compares the stored short.
 */
public class NBTTagShort extends NBTBase {
    private final short value;

    public NBTTagShort(short value) { this.value = value; }

    public short func_150289_e() { return value; }

    public byte func_74732_a() { return 2; }
}
