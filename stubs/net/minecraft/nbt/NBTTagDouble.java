// Stand-in for Minecraft's NBTTagDouble.
package net.minecraft.nbt;

/**
 * Equality here is by identity; Minecraft's tag compares the stored double.
 */
public class NBTTagDouble extends NBTBase {
    private final double value;

    public NBTTagDouble(double value) { this.value = value; }

    public double func_150286_g() { return value; }

    public byte func_74732_a() { return 6; }
}
