// Stand-in for Minecraft's NBTTagCompound: named tags, kept in the order they were set.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class NBTTagCompound extends NBTBase {
    private final Map<String, NBTBase> tags = new LinkedHashMap<>();

    public void setTag(String key, NBTBase tag) { tags.put(key, tag); }

    public Set<String> func_150296_c() { return tags.keySet(); }

    public NBTBase func_74781_a(String key) { return tags.get(key); }

    public byte func_74732_a() { return 10; }
}
