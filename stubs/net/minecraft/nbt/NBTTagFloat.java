// Stand-in for Minecraft's NBTTagFloat.
package net.minecraft.nbt;

/**
 * Equality here is by identity; Minecraft's tag compares the stored float.
 */
public class NBTTagFloat extends NBTBase {
    private final float value;

    public NBTTagFloat(float value) { this.value = value; }

    public float func_150288_h() { return value; }

    public byte func_74732_a() { return 5; }
}
