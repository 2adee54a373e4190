/*
 * Registers a server command that visits every block in an inclusive box between two corners and
 * writes one entry per block to a file under the working directory. The command handler resolves
 * the six coordinates, opens the file, and for each position reads the block state, its metadata
 * and any tile entity data. getNBTString and getTagListString turn that data into text, and each
 * calls the other for nested compounds and lists. The OutputType passed down chooses between a
 * readable report, with type names, indentation and line breaks, and the compact form placed after
 * a setblock command. Tab completion offers the mode, "~", file names and "noair" in argument
 * order.
 */
package com.torrovel.blockdump;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagByte;
import net.minecraft.nbt.NBTTagByteArray;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagDouble;
import net.minecraft.nbt.NBTTagFloat;
import net.minecraft.nbt.NBTTagInt;
import net.minecraft.nbt.NBTTagIntArray;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagLong;
import net.minecraft.nbt.NBTTagShort;
import net.minecraft.nbt.NBTTagString;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.GameData;

public class BlockDump extends CommandBase {
	MinecraftServer server;
	String saveDir;
	/**
	 * Names offered as the eighth argument by tab completion in File and ExFile modes; null when
	 * built with the one-argument constructor, in which case completion falls back to a single
	 * default name.
	 */
	String[] strFiles;
    /**
     * Nesting levels deeper than this render as empty strings in both NBT formatters, so deeply
     * nested data still yields output instead of unbounded recursion.
     */
    private static final int MAX_RECURSION_DEPTH = 512; 
	
	public BlockDump(MinecraftServer server) {
		this.server=server;
	}

    public BlockDump(MinecraftServer server,String directory, String[] strFiles) {
    	this.server=server;
    	this.saveDir=directory;
    	this.strFiles=strFiles;
    }

	@Override
	public String func_71517_b() {
		return "blockdump";
	}

	@Override
	public String func_71518_a(ICommandSender sender) {
		return "blockdump exfile|file|report x y z x2 y2 z2 saveto.file <noair> ";
	}

    // Resolves an absolute or "~"-relative coordinate against the sender's position
    public int returnCoordinate(String coord,Integer myCoord) {
    	// A null reference position yields 0 rather than failing.
    	if(myCoord==null) return 0;
    	if(coord.matches("~"))
    	{
    		return myCoord.intValue();
    	}
    	// A digit run too long for an int makes parseInt throw NumberFormatException instead of
    	// falling through.
    	if(coord.matches("\\p{Digit}+"))
    	{
    		return Integer.parseInt(coord);	
    	}
    	if(coord.matches("-\\p{Digit}+"))
    	{
    		return Integer.parseInt(coord);	
    	}
    	// For "~-3" the substring "-3" parses to -3, so with the sender at x=100 the result is 97;
    	// "~3" gives 103 the same way.
    	if(coord.matches("~-\\p{Digit}+"))
    	{
    		return Integer.parseInt(coord.substring(1)) + myCoord.intValue();
    	}
    	if(coord.matches("~\\p{Digit}+"))
    	{
    		return Integer.parseInt(coord.substring(1)) + myCoord.intValue();
    	}
    	// Any other text, such as "~+2" or "5.5", falls back to 0 rather than raising an error.
    	return 0;
    }

    
	/**
	 * Reads args[0] as the mode, args[1..6] as two corners, args[7] as the output file and an
	 * optional args[8] to skip air, then writes one entry per block in the box.
	 */
	@Override
	public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
		int coordcount=0;
		int coords[]={0,0,0,0,0,0};
		 boolean player=false;
		 OutputType outputType=OutputType.SET_BLOCK_TYPE;
		 World world = sender.func_130014_f_();
		 if(sender instanceof EntityPlayer ) player = true;
		// A non-player sender may not use "~" anywhere; the check prints to standard output and
		// returns before any file is opened.
		if(!player) {
			for(int i=0;i<args.length;i++) {
	    		if(args[i].startsWith("~")) {
	    			System.out.println("blockdump real coords required on the server");
	    			return;
	    		}
	    	}
		}
		  BlockPos myPos = sender.func_180425_c();
		  
	    // More than seven arguments guarantees that args[7], the file name, exists.
	    if(args.length>7) {
			int myCoord = 0;
		  if(args[0].trim().toUpperCase().matches("REPORT"))
		  {
			  outputType=OutputType.REPORT_TYPE;
		  } else
		  {
			  outputType=OutputType.SET_BLOCK_TYPE;
		  }
	    // Indices 1 and 4 take x, 2 and 5 take y, 3 and 6 take z from the sender's position, so
	    // "~" in either corner resolves on the matching axis and coords fills in argument order.
	    for(int i=1;i<7;i++) {
	    	myCoord = 0;
	    	if(i==1) myCoord=myPos.func_177958_n();
	    	if(i==4) myCoord=myPos.func_177958_n();
	    	if(i==2) myCoord=myPos.func_177956_o();
	    	if(i==5) myCoord=myPos.func_177956_o();
	    	if(i==3) myCoord=myPos.func_177952_p();
	    	if(i==6) myCoord=myPos.func_177952_p();
	    	coords[coordcount++]=returnCoordinate(args[i],myCoord);
	    }
	    
		} else
		{
		  // Seven or fewer arguments means at least the file name is missing.
		  throw new CommandException("blockdump needs 6 coords",new Object[0]);
		}

		// A name that resolves outside the working directory, or to the directory itself, gives
		// null, and the command fails before anything is written.
		File file = resolveOutputFile(args[7]);
		if(file==null) {
			throw new CommandException("cannot open file",new Object[0]);
		}
		PrintWriter writer;
		try {
			// PrintWriter creates or truncates the file, so an earlier dump with the same name is
			// overwritten.
			writer = new PrintWriter(file);
		} catch (FileNotFoundException e) {
		e.printStackTrace();
		throw new CommandException("cannot open file",new Object[0]);
		}
		// Corners are sorted per axis so the loops run from low to high whatever the argument
		// order; corners x=10 and x=8 give x1=8 and x2=10, three columns.
		int x1=Math.min(coords[0],coords[3]);
		int y1=Math.min(coords[1],coords[4]);
		int z1=Math.min(coords[2],coords[5]);
		int x2=Math.max(coords[0],coords[3]);
		int y2=Math.max(coords[1],coords[4]);
		int z2=Math.max(coords[2],coords[5]);
		String relativepos ="";
		// Bounds are inclusive; x is the outermost loop and z the innermost, which fixes the order
		// of entries in the file.
		for(int xpos=x1;xpos<x2+1;xpos+=1)
		{
			for(int ypos=y1;ypos<y2+1;ypos+=1)
			{
				for(int zpos=z1;zpos<z2+1;zpos+=1)
				{
					// Offsets are taken from the sender's current position, so a player at x=100
					// dumping x=98 writes "~-2".
					if(player) {
						relativepos = "~" + (xpos-sender.func_180425_c().func_177958_n())+" ~"
								+ (ypos-sender.func_180425_c().func_177956_o())+" ~"
								+ (zpos-sender.func_180425_c().func_177952_p());
					}
						BlockPos thisPos = new BlockPos(xpos,ypos,zpos);
						IBlockState blockState = world.func_180495_p(thisPos);
						blockState.func_177227_a();

						int meta = blockState.func_177230_c().func_176201_c(blockState);

						StringBuilder sb = new StringBuilder();
						Block block = world.func_180495_p(thisPos).func_177230_c();
						if(block==null) return;
						// The report entry is built for every block, though only REPORT mode
						// prints it.
						sb.append("BlockID: "+GameData.getBlockRegistry().getNameForObject(block)+"("+GameData.getBlockRegistry().func_148757_b(block)+")"+"\n");
						sb.append("Block name: "+block.func_149739_a()+" = "+block.func_149732_F()+"\n");
						sb.append("XYZ: "+thisPos.func_177958_n()+" "+thisPos.func_177956_o()+" "+thisPos.func_177952_p()+"\n");
						
						sb.append("Metadata: "+meta+"\n");
						String nbtText="";
						// Only blocks that declare a tile entity, and for which the world returns
						// one, get NBT; otherwise nbtText stays empty and the setblock line ends
						// after "replace ".
						if (block.hasTileEntity(blockState)) {
				            TileEntity tileEntity = world.func_175625_s(thisPos);
				            if(tileEntity !=null) {
				            	 NBTTagCompound nbt = new NBTTagCompound();
				            	 // Writing the tile entity into a fresh compound captures its
				            	 // saved data, which is then rendered starting at indent level 1.
				            	 tileEntity.func_189515_b(nbt);
				            	 sb.append("NBT: "+"{"+getNBTString(outputType,nbt,1)+"}");
				            	 // The same data is rendered again for the setblock lines; in
				            	 // SET_BLOCK_TYPE mode it comes out compact, such as
				            	 // {Count:5,Text:"hi"}.
				            	 nbtText = "{"+getNBTString(outputType,nbt,1)+"}";
				            	 
				            } else {
				            	nbtText="";
				            }
				        }
						
						// A ninth argument ("noair") skips air blocks
						if(args.length==9) {
			               // The air test runs after the NBT text is built and needs an exact
			               // match of the registry name, so only blocks registered as
			               // minecraft:air are skipped.
			               if(GameData.getBlockRegistry().getNameForObject(block).toString().matches("minecraft:air"))  continue;
			            }
						// The mode is read again from args[0]: REPORT prints the readable entry,
						// FILE prints an absolute /setblock, and any other mode word, such as
						// ExFile, prints an /execute line.
						if(args[0].toUpperCase().trim().matches("REPORT")) {
							writer.println("\n"+sb.toString());
						} else
						{
							if(args[0].toUpperCase().trim().matches("FILE")) {
							  writer.println("\n"+"/setblock "+thisPos.func_177958_n()+" "+thisPos.func_177956_o()+" "+thisPos.func_177952_p()
							    +" "+GameData.getBlockRegistry().getNameForObject(block)+" "+meta+" "+"replace "+nbtText);
						  } else
						  {
							// Players get offsets relative to their own position, so the commands
							// rebuild the region around whoever runs them; console dumps keep
							// absolute coordinates.
							if(player) {
								writer.println("\n"+"/execute @p ~ ~ ~ setblock "+relativepos+" "+GameData.getBlockRegistry().getNameForObject(block)+" "+meta+" "+"replace "+nbtText);
								
							} else {
								writer.println("\n"+"/execute @p ~ ~ ~ setblock "+thisPos.func_177958_n()+" "+thisPos.func_177956_o()+" "+thisPos.func_177952_p()
								    +" "+GameData.getBlockRegistry().getNameForObject(block)+" "+meta+" "+"replace "+nbtText);
							}
						  }
						}

				}
				
			}
		}
		   writer.close();
	}

	// Resolves the output name against the working directory and keeps it inside that directory
	private static File resolveOutputFile(String name) {
		try {
			// Both paths are canonical, so ".." and symlinks are resolved before comparing;
			// "../out.txt" ends outside base and is rejected, while "dumps/out.txt" is kept.
			File base = new File(".").getCanonicalFile();
			File target = new File(base, name).getCanonicalFile();
			if(!target.equals(base) && target.toPath().startsWith(base.toPath())) {
				return target;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	
    /**
     * Picks candidates by how many arguments are present: mode words at one, "~" from two to
     * seven, a file name at eight and "noair" at nine; other lengths go to the superclass.
     */
    @Override
    public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, BlockPos pos) {
       if(args.length <= 0) {
    	  return func_71530_a(args, new String[] {"blockdump","BlockDump","/blockdump","/BlockDump"});
       }
       if(args.length==1)
       {
     	 return func_71530_a(args, new String[] {"ExFile","File","Report"});
       }
       if(args.length>1 && args.length<8)
       {
     	 return func_71530_a(args, new String[] {"~"});
       }

    	 if(args.length==8) {
    		 if(args[0].trim().toUpperCase().matches("FILE")||(args[0].trim().toUpperCase().matches("EXFILE"))) {
    			 // File and ExFile offer the file list gathered at startup, while Report and other
    			 // modes offer only the default name; an empty list from startup is non-null and
    			 // offers nothing.
    			 return func_71530_a(args, strFiles==null ? new String[] {"saveto.caleb"} : strFiles);
    		 } else {
   	          return func_71530_a(args, new String[] {"saveto.caleb"});
    		 }
    	 }
      if(args.length==9) {
     	 return func_71530_a(args, new String[] {"noair"});
       }
       return super.func_184883_a(server, sender, args, pos);  
    }
    
    
    /**
     * Renders each key of a compound at indent level ident, with commas between entries and none
     * after the last. In report mode each entry also carries its type name and ends in a newline,
     * so an int key reads " Count: int:5," while set-block mode writes "Count:5".
     */
    public static String getNBTString(OutputType outputType, NBTTagCompound nbt,int ident) {
    	if(nbt==null) return "";
    	if(ident>MAX_RECURSION_DEPTH) return "";
        String identStr =getIdent(ident,outputType);
        StringBuilder sb = new StringBuilder();
        for(Iterator<String> iter=nbt.func_150296_c().iterator();iter.hasNext();)
        {
            String key=iter.next();
            sb.append(identStr+key+getReport(": ",outputType));
            NBTBase tag = nbt.func_74781_a(key);
            // The tag id selects how the value is read; an id outside 0 to 11 leaves only the key
            // in set-block output.
            byte id = tag.func_74732_a();
            switch(id) {
            case 0:     sb.append(getReport("<end>",outputType)); break;
            case 1:     sb.append(getReport("byte",outputType)+":"+((NBTTagByte)tag).func_150290_f()); break;
            case 2:     sb.append(getReport("short",outputType)+":"+((NBTTagShort)tag).func_150289_e()); break;
            case 3:     sb.append(getReport("int",outputType)+":"+((NBTTagInt)tag).func_150287_d()); break;
            case 4:     sb.append(getReport("long",outputType)+":"+((NBTTagLong)tag).func_150291_c()); break;
            case 5:     sb.append(getReport("float",outputType)+":"+((NBTTagFloat)tag).func_150288_h()); break;
            case 6:     sb.append(getReport("double",outputType)+":"+((NBTTagDouble)tag).func_150286_g()); break;
            case 7:     sb.append(getReport("bytearray",outputType)+":"+byteArrayStr(((NBTTagByteArray)tag).func_150292_c(),outputType)); break;
            case 8:     sb.append(getReport("string",outputType)+":"+"\""+getEscaped(((NBTTagString)tag).func_150285_a_(),outputType)+"\""); break;
            // Nested lists and compounds recurse one level deeper and close at this level's
            // indent, so brackets line up in reports.
            case 9:     sb.append(getReport("taglist-",outputType)+getReport(getTagTypeString(((NBTTagList)tag).func_150303_d()),outputType)
            		+":["+getReport("\n",outputType)+getTagListString(outputType,(NBTTagList)tag,ident+1)+identStr+"]"); break;
            case 10:    sb.append(getReport("compoundtag",outputType)+":{"+getReport("\n",outputType)+
            		getNBTString(outputType,(NBTTagCompound)tag,ident+1)+identStr+"}"); break;
            case 11:    sb.append(getReport("intarray",outputType)+":"+intArrayStr(((NBTTagIntArray)tag).func_150302_c(),outputType)); break;
            default:    sb.append(getReport("<?>",outputType)); break;
            }
            if(iter.hasNext())
            {
                    sb.append(",");
            }
            sb.append(getReport("\n",outputType));
        }
        
        return sb.toString();
            
    }
    
    /**
     * Decoration appears only in reports and is dropped in set-block output, which lets one
     * formatter serve both modes.
     */
    public static String getReport(String text,OutputType type) {
    	if(type==OutputType.REPORT_TYPE) return text;
    	else return "";
    }

    /**
     * Setblock NBT reads a string up to its closing quote, so a backslash or quote inside it is
     * escaped there. Reports keep the text as it is.
     */
    public static String getEscaped(String text,OutputType type) {
    	if(type==OutputType.REPORT_TYPE) return text;
    	else return text.replace("\\","\\\\").replace("\"","\\\"");
    }
    
    /**
     * Renders a list like a compound but keys each entry by its index, so a list of two ints
     * becomes "0:3,1:7" in set-block mode and " 0: int:3," plus a newline in reports.
     */
    public static String getTagListString(OutputType outputType, NBTTagList list,int ident)
    {
    	if(list==null) return "";
    	if(ident>MAX_RECURSION_DEPTH) return "";
        String identStr = getIdent(ident,outputType);
        StringBuilder sb = new StringBuilder();
        for(int i=0;i<list.func_74745_c();i++)
        {
        	list.func_150307_f(i); 
            sb.append(identStr+i+getReport(": ",outputType));
            NBTBase tag = list.func_179238_g(i);
            byte id = tag.func_74732_a();
            switch(id) {
            case 0:     sb.append(getReport("<end>",outputType)); break;
            case 1:     sb.append(getReport("byte",outputType)+":"+((NBTTagByte)tag).func_150290_f()); break;
            case 2:     sb.append(getReport("short",outputType)+":"+((NBTTagShort)tag).func_150289_e()); break;
            case 3:     sb.append(getReport("int",outputType)+":"+((NBTTagInt)tag).func_150287_d()); break;
            case 4:     sb.append(getReport("long",outputType)+":"+((NBTTagLong)tag).func_150291_c()); break;
            case 5:     sb.append(getReport("float",outputType)+":"+((NBTTagFloat)tag).func_150288_h()); break;
            case 6:     sb.append(getReport("double",outputType)+":"+((NBTTagDouble)tag).func_150286_g()); break;
            case 7:     sb.append(getReport("bytearray",outputType)+":"+byteArrayStr(((NBTTagByteArray)tag).func_150292_c(),outputType)); break;
            case 8:     sb.append(getReport("string",outputType)+":"+"\""+getEscaped(((NBTTagString)tag).func_150285_a_(),outputType)+"\""); break;
            case 9:     sb.append(getReport("taglist-",outputType)+getReport(getTagTypeString(((NBTTagList)tag).func_150303_d()),outputType)
            		+":["+getReport("\n",outputType)+
            		getTagListString(outputType,(NBTTagList)tag,ident+1)+identStr+"]"); break;
            case 10:    sb.append(getReport("compoundtag",outputType)+":{"+getReport("\n",outputType)+
            		getNBTString(outputType,(NBTTagCompound)tag,ident+1)+identStr+"}"); break;
            case 11:    sb.append(getReport("intarray",outputType)+":"+intArrayStr(((NBTTagIntArray)tag).func_150302_c(),outputType)); break;
            default:    sb.append(getReport("<?>",outputType)); break;
            }
            if(i<list.func_74745_c() - 1)
            {
                    sb.append(",");
            }
            sb.append(getReport("\n",outputType));
        }
            
        return sb.toString();
    }
    
    /**
     * Returns ident spaces in reports and an empty string otherwise; at level 3 a report line
     * starts with three spaces.
     */
    public static String getIdent(int ident, OutputType outputType)
    {
        StringBuilder sb = new StringBuilder();
        for(int i=0;i<ident;i++)
        {
            sb.append(getReport(" ",outputType));
        }
        return sb.toString();
    }


    
    /**
     * Names the element type of a list for the report header, giving "taglist-int" for a list of
     * ints; unknown ids give "<?>".
     */
    public static String getTagTypeString(int type)
    {
        switch(type)
        {
            case 0:     return "<end>";
            case 1:     return "byte";
            case 2:     return "short";
            case 3:     return "int";
            case 4:     return "long";
            case 5:     return "float";
            case 6:     return "double";
            case 7:     return "bytearray";
            case 8:     return "string";
            case 9:     return "taglist";
            case 10:    return "compoundtag";
            case 11:    return "intarray";
            default:    return "<?>";
     }
    }
    
    /**
     * Reports add a space after each comma, so the bytes 1 and 2 read "[1, 2]" there and "[1,2]"
     * otherwise. An empty array gives "[]", and null gives "null" only in reports and an empty
     * string otherwise.
     */
    public static String byteArrayStr(byte[] bytes,OutputType outputType)
    {
    	if(bytes==null) return getReport("null",outputType);
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        for(int i=0;i<bytes.length;i++)
        {
            sb.append(bytes[i]);
            if(i!=bytes.length-1)
            {
                    sb.append(","+getReport(" ",outputType));                       
            }
        }
        sb.append("]"); 
        return sb.toString();
    }

    /**
     * Uses the same separators and null handling as byteArrayStr.
     */
    public static String intArrayStr(int[] ints,OutputType outputType)
    {
    	if(ints==null) return getReport("null",outputType);
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        for(int i=0;i<ints.length;i++)
        {
            sb.append(ints[i]);
            if(i!=ints.length-1)
            {
                    sb.append(","+getReport(" ",outputType));                       
            }
        }
        sb.append("]");
        return sb.toString();
    }

}
