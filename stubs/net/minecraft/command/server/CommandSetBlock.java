// Stand-in for Minecraft's setblock command: "setblock x y z name [meta]", numbers only.
package net.minecraft.command.server;

import net.minecraft.block.Block;
import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.common.registry.GameData;

public class CommandSetBlock extends CommandBase {
    public String func_71517_b() { return "setblock"; }

    public String func_71518_a(ICommandSender sender) { return "setblock x y z name [meta]"; }

    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        // Minecraft's setblock also accepts an old-block mode and a data tag after the metadata;
        // this one refuses six or more words.
        if (args.length != 4 && args.length != 5) throw new CommandException("Usage: " + func_71518_a(sender), new Object[0]);
        Block block = GameData.getBlockRegistry().getObject(args[3]);
        if (block == null) throw new CommandException("No such block: " + args[3], new Object[0]);
        BlockPos pos = new BlockPos(Integer.parseInt(args[0]), Integer.parseInt(args[1]), Integer.parseInt(args[2]));
        sender.func_130014_f_().setBlockState(pos, block.getState(args.length == 5 ? Integer.parseInt(args[4]) : 0));
        System.out.println("Block placed at " + pos);
    }
}
