/*
 * Forge mod entry point that reads a directory from the mod's config during pre-initialization,
 * collects the names of .caleb and .clb files in it, and registers the blockdump command when the
 * server starts. preInit must run before serverStart, since the collected names go to the command
 * for tab completion of the file argument. When the directory cannot be listed, the command is
 * built without them.
 */
package com.torrovel.blockdump;

import com.torrovel.server.CommonProxy;

import java.io.File;
import java.io.FilenameFilter;

import net.minecraft.command.ICommandManager;
import net.minecraft.command.ServerCommandManager;
import net.minecraft.init.Blocks;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.common.config.Property;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;

@Mod(modid=BlockDumpMod.MODID, version=BlockDumpMod.VERSION, acceptedMinecraftVersions=BlockDumpMod.ACCEPTEDVERSIONS)
        public class BlockDumpMod {
        public static final String MODID = "blockdump";
        public static final String VERSION = "1.9.4";
        public static final String ACCEPTEDVERSIONS="1.9,1.9.4";
        String[] strFiles;
        Property mydirProperty;

        @Mod.EventHandler
        public void init(FMLInitializationEvent event)  {
                 System.out.println("DIRT BLOCK >> " + Blocks.field_150346_d.func_149739_a());
            }
        @Mod.EventHandler
          public void preInit(FMLPreInitializationEvent event) {

        System.out.println("Use Forge 19 1887 or higher. Loading the default config from .minecraft//config//blockdump");

        Configuration config = new Configuration(event.getSuggestedConfigurationFile());
        config.load();
        File mylistdir =new File(".");
        config.addCustomCategoryComment("permissions","Permissions Category");
        System.out.println("Root is "+mylistdir.getAbsolutePath());
        // Defaults to the absolute working directory; a value already saved in the config file
        // takes precedence over this default.
        mydirProperty = config.get(Configuration.CATEGORY_GENERAL, "directory", mylistdir.getAbsolutePath());
        mydirProperty.setComment("Set this directory to the local directory for caleb files autocomplete. Sorry minecraft scanner does not support spaces in directory names. " +
               "Command Action with Limited Expressions, Basic (vanilla) minecraft is designed to the minimal minecraft vanilla expressions.");

        // replace() returns the same instance when there is nothing to replace
        if(mydirProperty.getString().replace(' ','_') != mydirProperty.getString()) System.out.println("File directory has spaces in the name. " +
                "Minecraft won't accept it. ");
        System.out.println("Getting files from"+mydirProperty.getString());
        FilenameFilter ff = new FilenameFilter() {
            @Override
            public boolean accept(File dir,String name)
            {
             // A dot at index 0 is rejected, so a bare ".caleb" is not listed, while "house.CLB"
             // passes because the extension is compared in upper case.
             if(name.lastIndexOf('.')>0)
              {
                                int lastIndex = name.lastIndexOf('.');
                                String extension = name.substring(lastIndex);
                                if(extension.toUpperCase().equals(".CALEB")||extension.toUpperCase().equals(".CLB")) return true;
              }
                return false;
            }
             };
         ff.accept(mylistdir,"*.caleb");
         // File.list returns null when the path is not a readable directory, which leaves strFiles
         // null.
         strFiles=new File(mydirProperty.getString()).list(ff);
         if(strFiles==null || strFiles.length==0) {
           System.out.println("No .caleb files for autocomplete.");
         }
         // Saving writes the default directory and its comment to the config file on first run.
         config.save();
        }

        @Mod.EventHandler
        public void serverStart(FMLServerStartingEvent event) {
            MinecraftServer server = event.getServer();
            ICommandManager command = server.func_71187_D();
            ServerCommandManager manager = (ServerCommandManager) command;
            // A null list builds the command without a directory, so its completion offers only
            // the default file name; an empty list still takes the second constructor.
            if(strFiles==null)
              manager.func_71560_a(new BlockDump(server));
            else
              manager.func_71560_a(new BlockDump(server,mydirProperty.getString(),strFiles));

        }

        /**
         * Forge fills this with the client or server class named here, depending on the side the
         * mod loads on.
         */
        @SidedProxy(clientSide="com.torrovel.client.ClientProxy", serverSide="com.torrovel.server.CommonProxy")
        public static CommonProxy proxy;
}
