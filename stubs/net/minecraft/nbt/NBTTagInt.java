// Stand-in for Minecraft's NBTTagInt.
package net.minecraft.nbt;

/**
 * Equality here is by identity; Minecraft's tag compares the stored int.
 */
public class NBTTagInt extends NBTBase {
    private final int value;

    public NBTTagInt(int value) { this.value = value; }

    public int func_150287_d() { return value; }

    public byte func_74732_a() { return 3; }
}
