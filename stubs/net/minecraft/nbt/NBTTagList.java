// Stand-in for Minecraft's NBTTagList: tags of one type, in order.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase {
    private final List<NBTBase> tags = new ArrayList<>();

    public void appendTag(NBTBase tag) { tags.add(tag); }

    public int func_74745_c() { return tags.size(); }

    /** The elements' type id, 0 when the list is empty. */
    public int func_150303_d() { return tags.isEmpty() ? 0 : tags.get(0).func_74732_a(); }

    public NBTBase func_179238_g(int i) { return tags.get(i); }

    /** Element i as a string, "" when it is not a string tag. */
    public String func_150307_f(int i) {
        NBTBase tag = tags.get(i);
        return tag instanceof NBTTagString ? ((NBTTagString) tag).func_150285_a_() : "";
    }

    public byte func_74732_a() { return 9; }
}
