// Stand-in for Minecraft's NBTTagString.
package net.minecraft.nbt;

/**
 * A null value is kept in this stub, while Minecraft's constructor rejects null.
 */
public class NBTTagString extends NBTBase {
    private final String value;

    public NBTTagString(String value) { this.value = value; }

    public String func_150285_a_() { return value; }

    public byte func_74732_a() { return 8; }
}
