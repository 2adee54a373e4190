// Stand-in for Minecraft's NBTTagByte.
package net.minecraft.nbt;

/**
 * Equality here is by identity; Minecraft's tag compares the stored byte.
 */
public class NBTTagByte extends NBTBase {
    private final byte value;

    public NBTTagByte(byte value) { this.value = value; }

    public byte func_150290_f() { return value; }

    public byte func_74732_a() { return 1; }
}
