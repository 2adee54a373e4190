// Stand-in for Minecraft's Block: a registry name and id, names, metadata and whether it has a tile entity.
package net.minecraft.block;

import java.util.Collection;
import java.util.Collections;
import net.minecraft.block.state.IBlockState;

public class Block {
    public final String name;
    public final int id;
    private final String unlocalizedName, displayName, tileEntityId;
    private final Collection<String> properties;

    /** tileEntityId is null for a block without a tile entity; property is null for a block without metadata. */
    public Block(String name, int id, String unlocalizedName, String displayName, String tileEntityId, String property) {
        this.name = name;
        this.id = id;
        this.unlocalizedName = unlocalizedName;
        this.displayName = displayName;
        this.tileEntityId = tileEntityId;
        this.properties = property == null ? Collections.<String>emptyList() : Collections.singletonList(property);
    }

    public String func_149739_a() { return unlocalizedName; }
    public String func_149732_F() { return displayName; }
    public String getTileEntityId() { return tileEntityId; }

    public boolean hasTileEntity(IBlockState state) { return tileEntityId != null; }

    public int func_176201_c(IBlockState state) { return ((State) state).meta; }

    public IBlockState getState(int meta) { return new State(meta); }

    private class State implements IBlockState {
        private final int meta;

        State(int meta) { this.meta = properties.isEmpty() ? 0 : meta; }

        public Block func_177230_c() { return Block.this; }
        public Collection<String> func_177227_a() { return properties; }
    }
}
