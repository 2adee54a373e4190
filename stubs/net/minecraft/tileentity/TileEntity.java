// Stand-in for Minecraft's TileEntity: its id and position, written as NBT.
package net.minecraft.tileentity;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagInt;
import net.minecraft.nbt.NBTTagString;
import net.minecraft.util.math.BlockPos;

/**
 * The written id is whatever the constructor got, while Minecraft's takes the class's registered
 * name.
 */
public class TileEntity {
    private final String id;
    private final BlockPos pos;

    public TileEntity(String id, BlockPos pos) {
        this.id = id;
        this.pos = pos;
    }

    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        nbt.setTag("id", new NBTTagString(id));
        nbt.setTag("x", new NBTTagInt(pos.func_177958_n()));
        nbt.setTag("y", new NBTTagInt(pos.func_177956_o()));
        nbt.setTag("z", new NBTTagInt(pos.func_177952_p()));
        return nbt;
    }
}
