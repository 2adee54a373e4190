/*
 * Loads BlockDumpMod into DedicatedServer before each test, drives it with typed lines through
 * handle(), and checks what was printed to the captured System.out or written to files under out/.
 * A line starting with "/" runs as the player standing at 10 4 10, and any other line runs as the
 * console. A line ending in Tab prints the completion list instead of running. The world is flat,
 * so y=3 is grass and y=4 is air unless a setblock line placed something there.
 */
package com.torrovel.blockdump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import net.minecraft.nbt.NBTTagByte;
import net.minecraft.nbt.NBTTagByteArray;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagInt;
import net.minecraft.nbt.NBTTagIntArray;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;
import net.minecraft.server.dedicated.DedicatedServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Runs the mod in the stand-in server, as typed there; the working directory is target/run.
 */
public class BlockDumpTest {
    /**
     * Collects everything printed since the last reset, including what the mod prints while
     * start() loads it.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * Kept so restore() can put the original System.out back after each test.
     */
    private PrintStream stdout;
    private DedicatedServer server;

    @Before
    public void start() throws Exception {
        // Removing the saved setting makes every test start from the default directory; otherwise
        // a directory written by an earlier test would be read back.
        new File("config/blockdump.cfg").delete();
        new File("out").mkdirs();
        stdout = System.out;
        // Autoflush, so each println is already in the buffer when handle() returns.
        System.setOut(new PrintStream(out, true));
        server = new DedicatedServer();
        server.loadMod(BlockDumpMod.class.getName());
    }

    @After
    public void restore() {
        System.setOut(stdout);
    }

    /**
     * Resets the buffer, runs the lines in order and returns everything they printed; setblock
     * lines also print "Block placed at ...", so exact-match assertions pass a single command.
     */
    private String run(String... lines) {
        out.reset();
        for (String line : lines) server.handle(line);
        return out.toString();
    }

    private static String read(String name) throws IOException {
        return new String(Files.readAllBytes(Paths.get(name)), StandardCharsets.UTF_8);
    }

    /**
     * The report block of a chest at 11 4 10, whose NBT holds the id and position written for its
     * tile entity, one "name: type:value" per line.
     */
    private static final String CHEST_REPORT = "BlockID: minecraft:chest(54)\nBlock name: tile.chest = Chest\nXYZ: 11 4 10\n"
            + "Metadata: 0\nNBT: { id: string:\"Chest\",\n x: int:11,\n y: int:4,\n z: int:10\n}";

    @Test
    public void startWritesTheSettingAndInit() throws IOException {
        // Nothing has reset the buffer since start(), so the messages printed while loading are
        // still in it.
        assertTrue(out.toString().contains("No .caleb files for autocomplete."));
        assertTrue(out.toString().contains("DIRT BLOCK >> tile.dirt"));
        String config = read("config/blockdump.cfg");
        assertTrue(config.contains("# Set this directory to the local directory for caleb files autocomplete."));
        assertTrue(config.contains("S:directory=" + new File(".").getAbsolutePath() + "\n"));
    }

    @Test
    public void editedDirectoryIsListedForFileNameCompletion() throws Exception {
        File dir = new File("list dir");
        dir.mkdirs();
        for (String name : new String[] {"a.caleb", "b.CLB", "c.txt"}) new File(dir, name).createNewFile();
        // The pattern stops at the line end, so only the value of the directory setting changes.
        String config = read("config/blockdump.cfg").replaceAll("S:directory=.*", "S:directory=" + dir.getAbsolutePath());
        Files.write(Paths.get("config/blockdump.cfg"), config.getBytes(StandardCharsets.UTF_8));
        out.reset();
        // A new server and a new mod load, so the edited file is read.
        server = new DedicatedServer();
        server.loadMod(BlockDumpMod.class.getName());
        assertTrue(out.toString().contains("File directory has spaces in the name."));
        assertFalse(out.toString().contains("No .caleb files"));
        String offered = run("/blockdump file ~ ~ ~ ~ ~ ~ \t");
        // Both the .caleb and .CLB names are offered and c.txt is not; either order is accepted.
        assertTrue(offered.equals("[a.caleb, b.CLB]\n") || offered.equals("[b.CLB, a.caleb]\n"));
        assertEquals("[a.caleb]\n", run("/blockdump exfile ~ ~ ~ ~ ~ ~ a\t"));
        assertEquals("[saveto.caleb]\n", run("/blockdump report ~ ~ ~ ~ ~ ~ \t"));
    }

    @Test
    public void playerReportDescribesEveryBlockOfTheBox() throws IOException {
        // From the player at 10 4 10, "~ 3 ~ ~2 4 ~" spans x 10..12, y 3..4 and z 10, which is six
        // blocks, each with one BlockID entry.
        run("setblock 11 4 10 chest", "setblock 12 4 10 wool 14", "/blockdump report ~ 3 ~ ~2 4 ~ out/r.caleb");
        String report = read("out/r.caleb");
        assertTrue(report.contains(CHEST_REPORT));
        assertTrue(report.contains("BlockID: minecraft:wool(35)\nBlock name: tile.cloth = Wool\nXYZ: 12 4 10\nMetadata: 14\n"));
        assertTrue(report.contains("BlockID: minecraft:air(0)\nBlock name: tile.air = Air\nXYZ: 10 4 10\n"));
        assertEquals(6, report.split("BlockID").length - 1);
    }

    @Test
    public void playerFileWritesAbsoluteSetblockLinesAndNoairSkipsAir() throws IOException {
        // The box holds three grass blocks, the chest and two air blocks; noair drops the air,
        // leaving four lines.
        run("setblock 11 4 10 chest", "/blockdump file ~ ~-1 ~ ~2 ~ ~ out/f.caleb noair");
        String lines = read("out/f.caleb");
        // In this form the NBT is compact and untyped, and a block without a tile entity ends
        // after "replace ".
        assertTrue(lines.contains("\n/setblock 11 4 10 minecraft:chest 0 replace {id:\"Chest\",x:11,y:4,z:10}\n"));
        assertTrue(lines.contains("\n/setblock 12 3 10 minecraft:grass 0 replace \n"));
        assertEquals(4, lines.split("/setblock").length - 1);
    }

    @Test
    public void playerExfileWritesOffsetsFromThePlayer() throws IOException {
        // Offsets are taken from the player at 10 4 10: the chest at 11 4 10 becomes ~1 ~0 ~0 and
        // the grass at 12 3 10 becomes ~2 ~-1 ~0.
        run("setblock 11 4 10 chest", "/blockdump exfile 10 3 10 12 4 10 out/e.caleb");
        String lines = read("out/e.caleb");
        assertTrue(lines.contains("\n/execute @p ~ ~ ~ setblock ~1 ~0 ~0 minecraft:chest 0 replace {id:\"Chest\",x:11,y:4,z:10}\n"));
        assertTrue(lines.contains("\n/execute @p ~ ~ ~ setblock ~2 ~-1 ~0 minecraft:grass 0 replace \n"));
        assertEquals(6, lines.split("/execute").length - 1);
    }

    @Test
    public void consoleDumpsTheTypedBoxAndRefusesTilde() throws IOException {
        // The console has no position to be relative to, so a "~" is refused and no file is made.
        assertEquals("blockdump real coords required on the server\n", run("blockdump file ~ 3 10 12 4 11 out/c0.caleb"));
        assertFalse(new File("out/c0.caleb").exists());
        // The corners may come in either order; each box is 3 by 2 by 2, which gives the twelve
        // lines counted below.
        run("setblock 11 4 10 chest", "blockdump file 12 4 11 10 3 10 out/c1.caleb",
                "blockdump report 10 3 10 12 4 11 out/c2.caleb", "blockdump exfile 10 4 11 12 3 10 out/c3.caleb");
        String file = read("out/c1.caleb");
        assertTrue(file.contains("\n/setblock 11 4 10 minecraft:chest 0 replace {id:\"Chest\",x:11,y:4,z:10}\n"));
        assertTrue(file.contains("\n/setblock 12 4 11 minecraft:air 0 replace \n"));
        assertEquals(12, file.split("/setblock").length - 1);
        assertTrue(read("out/c2.caleb").contains(CHEST_REPORT));
        String exfile = read("out/c3.caleb");
        // From the console, exfile lines carry absolute positions after the execute prefix.
        assertTrue(exfile.contains("\n/execute @p ~ ~ ~ setblock 10 3 10 minecraft:grass 0 replace \n"));
        assertEquals(12, exfile.split("/execute").length - 1);
    }

    @Test
    public void tooFewWordsAndFilesOutsideTheDirectoryAreRefused() {
        assertEquals("blockdump needs 6 coords\n", run("/blockdump file ~ ~ ~ ~ ~ ~"));
        // A path leaving the working directory is refused, and nothing is written there.
        assertEquals("cannot open file\n", run("/blockdump file ~ ~ ~ ~ ~ ~ ../x.caleb"));
        assertFalse(new File("../x.caleb").exists());
    }

    @Test
    public void tabCompletesEachPosition() {
        assertEquals("[ExFile, File, Report]\n", run("/blockdump \t"));
        assertEquals("[~]\n", run("/blockdump file ~ ~ \t"));
        assertEquals("[saveto.caleb]\n", run("/blockdump report ~ ~ ~ ~ ~ ~ \t"));
        assertEquals("[noair]\n", run("/blockdump file ~ ~ ~ ~ ~ ~ f.caleb n\t"));
    }

    @Test
    public void coordinatesAreAbsoluteOrRelativeToTheSender() {
        BlockDump command = new BlockDump(server);
        // "~" gives the base, a plain number stands alone and "~n" adds n: from 10, "~3" gives 13
        // and "~-3" gives 7.
        assertEquals(10, command.returnCoordinate("~", 10));
        assertEquals(5, command.returnCoordinate("5", 10));
        assertEquals(-5, command.returnCoordinate("-5", 10));
        assertEquals(13, command.returnCoordinate("~3", 10));
        assertEquals(7, command.returnCoordinate("~-3", 10));
        // "~+2" gives 0 rather than 12, and a null base also gives 0.
        assertEquals(0, command.returnCoordinate("~+2", 10));
        assertEquals(0, command.returnCoordinate("~", null));
    }

    @Test
    public void nbtRendersNestedListsCompoundsAndArraysInBothForms() {
        NBTTagCompound inner = new NBTTagCompound();
        inner.setTag("b", new NBTTagByte((byte) 1));
        NBTTagList ints = new NBTTagList();
        ints.appendTag(new NBTTagInt(5));
        ints.appendTag(new NBTTagInt(7));
        NBTTagList lists = new NBTTagList();
        lists.appendTag(ints);
        NBTTagList compounds = new NBTTagList();
        compounds.appendTag(inner);
        NBTTagCompound nbt = new NBTTagCompound();
        nbt.setTag("l", lists);
        nbt.setTag("lc", compounds);
        nbt.setTag("c", inner);
        nbt.setTag("ba", new NBTTagByteArray(new byte[] {1, 2}));
        nbt.setTag("ia", new NBTTagIntArray(new int[] {3, 4}));
        nbt.setTag("s", new NBTTagString("{\"text\":\"a\\\\b\"}"));
        // The setblock form writes list elements as index:value and arrays bare, and puts a string
        // in quotes with its quotes and backslashes escaped.
        assertEquals("l:[0:[0:5,1:7]],lc:[0:{b:1}],c:{b:1},ba:[1,2],ia:[3,4],s:\"{\\\"text\\\":\\\"a\\\\\\\\b\\\"}\"",
                BlockDump.getNBTString(OutputType.SET_BLOCK_TYPE, nbt, 1));
        // The report form names each tag's type, names a list by its elements' type, indents one
        // space per depth and leaves strings unescaped.
        assertEquals(" l: taglist-taglist:[\n  0: taglist-int:[\n   0: int:5,\n   1: int:7\n  ]\n ],\n"
                + " lc: taglist-compoundtag:[\n  0: compoundtag:{\n   b: byte:1\n  }\n ],\n"
                + " c: compoundtag:{\n  b: byte:1\n },\n ba: bytearray:[1, 2],\n ia: intarray:[3, 4],\n s: string:\"{\"text\":\"a\\\\b\"}\"\n",
                BlockDump.getNBTString(OutputType.REPORT_TYPE, nbt, 1));
        // At depth 512, nested lists and compounds come out empty, while arrays and strings are
        // still written.
        assertEquals("l:[],lc:[],c:{},ba:[1,2],ia:[3,4],s:\"{\\\"text\\\":\\\"a\\\\\\\\b\\\"}\"", BlockDump.getNBTString(OutputType.SET_BLOCK_TYPE, nbt, 512));
    }
}
