// Stand-in for Minecraft's NBTTagByteArray.
package net.minecraft.nbt;

/**
 * Equality here is by identity; Minecraft's tag compares array contents.
 */
public class NBTTagByteArray extends NBTBase {
    private final byte[] value;

    public NBTTagByteArray(byte[] value) { this.value = value; }

    public byte[] func_150292_c() { return value; }

    public byte func_74732_a() { return 7; }
}
