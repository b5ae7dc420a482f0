/*
 * Checks the plug-in end to end by feeding console lines to one shared Server and reading back
 * what it printed and what the plug-in saved to its YAML files. The server, output buffer and data
 * folder are static and are set up once in enable. run resets the buffer, so each call returns
 * only the output of its own lines. listHead, listed and finds wrap listing a head and reading
 * locations.yml and players.yml; withFile edits a data file, reloads, runs lines and then restores
 * it. Heads and finds from earlier tests stay on disk, so counts are checked against
 * listed().size() rather than against fixed numbers.
 */
package me.garvefen.randomtomato;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Drives the plug-in as the stand-in server loads it from target/classes, once for all tests (as
 * Placeholders keeps the first enabled plug-in); each test has its own players and blocks.
 */
class HeadHuntTest {
    /**
     * Because the field is static, one temporary folder serves every test as the plugins folder,
     * so files saved by one test are still there for the next.
     */
    @TempDir
    static Path plugins;
    static final ByteArrayOutputStream output = new ByteArrayOutputStream();
    static Server server;
    static Path data;

    @BeforeAll
    static void enable() throws Exception {
        // The constructor also makes this server the one that Bukkit's static methods return, so
        // it has to exist before the plug-in loads.
        server = new Server(plugins.toFile(), new PrintStream(output, true, UTF_8));
        // This loads the compiled classes, so the main classes and plugin.yml must be built before
        // the tests run.
        server.load(new File("target/classes"));
        // This must match the name in plugin.yml, since load names the data folder after it.
        data = plugins.resolve("RandomTomato");
    }

    /** Runs console lines and returns what the server printed meanwhile. */
    static String run(String... lines) {
        output.reset();
        for (String line : lines) {
            server.run(line);
        }
        // The buffer is decoded with the same charset the print stream encodes with, so the §
        // colour signs survive.
        return output.toString(UTF_8);
    }

    static void listHead(String xyz) {
        // This leaves Admin as the current player and looking at the head; a place line without a
        // material puts a PLAYER_HEAD.
        run("player Admin", "perm simplelobbyhunt.add", "place " + xyz, "look " + xyz, "/garvefen add");
    }

    static List<String> listed() {
        // The file is read from disk on each call, so it shows what the plug-in last saved;
        // entries look like 10.0, 64.0, -3.0.
        return YamlConfiguration.loadConfiguration(data.resolve("locations.yml").toFile()).getStringList("locations");
    }

    static List<String> finds(String player) {
        // The player must first have been created by a player line, or getPlayer gives null here.
        return YamlConfiguration.loadConfiguration(data.resolve("players.yml").toFile())
                .getStringList(server.getPlayer(player).getUniqueId().toString());
    }

    /** Runs the lines with a file changed on disk and reloaded, then puts it back. */
    static String withFile(String file, String from, String to, String... lines) throws IOException {
        Path path = data.resolve(file);
        // The original text is kept so the file can be restored, since later tests share the data
        // folder.
        String before = Files.readString(path);
        try {
            Files.writeString(path, before.replace(from, to));
            // The wait lets the reload message, which comes 30 ticks later, print before the lines
            // run instead of mixing into their output.
            run("player Reloader", "perm simplelobbyhunt.reload", "/garvefen reload", "wait 30");
            return run(lines);
        } finally {
            // Restoring in finally puts the file back, and reloads it, even when running the lines
            // throws.
            Files.writeString(path, before);
            // Reloader still has its permission from the first reload, because players persist
            // between calls.
            run("player Reloader", "/garvefen reload", "wait 30");
        }
    }

    @Test
    void enablePutsTheBundledFilesInTheDataFolder() throws IOException {
        for (String file : List.of("config.yml", "locations.yml", "players.yml")) {
            assertTrue(Files.isRegularFile(data.resolve(file)), file);
        }
        assertEquals(Files.readString(Path.of("target/classes/fireworks.yml")), Files.readString(data.resolve("fireworks.yml")));
    }

    @Test
    void helpNeedsItsPermission() {
        assertTrue(run("player Helper", "/garvefen").contains("[Helper] §6[Heads] §e§cYou do not have permission"));
        String help = run("perm simplelobbyhunt.help", "/garvefen");
        assertTrue(help.contains("[Helper] §6/garvefen add §7- list the head") && help.contains("/garvefen reload"));
    }

    @Test
    void addListsTheLookedAtHead() {
        String out = run("player Adder", "perm simplelobbyhunt.add", "place 10 64 -3 PLAYER_WALL_HEAD", "look 10 64 -3",
                "/garvefen add");
        assertTrue(out.contains("[Adder] §6[Heads] §eHead added."));
        assertTrue(listed().contains("10.0, 64.0, -3.0"));
    }

    @Test
    void addRefusesNoPermissionABlockThatIsNoHeadAndARepeat() {
        // A place line without a material puts a player head, so only the missing permission can
        // refuse this add.
        assertTrue(run("player Stranger", "place 20 64 0", "look 20 64 0", "/garvefen add").contains("You do not have permission"));
        // Stranger now has the permission, so this refusal comes from the stone block.
        assertTrue(run("perm simplelobbyhunt.add", "place 21 64 0 STONE", "look 21 64 0", "/garvefen add")
                .contains("Look at a player head first."));
        run("look 20 64 0", "/garvefen add");
        assertTrue(run("/garvefen add").contains("This head is already listed."));
        assertEquals(1, listed().stream().filter("20.0, 64.0, 0.0"::equals).count());
    }

    @Test
    void removeNeedsItsPermissionAndUnlistsTheHeadAndTheEntitiesAtIt() {
        listHead("30 64 0");
        assertTrue(run("player Stranger", "look 30 64 0", "/garvefen remove").contains("You do not have permission"));
        assertTrue(listed().contains("30.0, 64.0, 0.0"));
        // Admin still looks at 30 64 0 from listHead; of the two entities, only the one at the
        // head's location should be removed.
        String out = run("player Admin", "perm simplelobbyhunt.remove", "spawn 30 64 0", "spawn 31 64 0", "/garvefen remove");
        // The entity at 31 64 0 is one block away, so 31.0 must not appear anywhere in the output.
        assertTrue(out.contains("Head removed.") && out.contains("removed Entity at 30.0, 64.0, 0.0") && !out.contains("31.0"));
        assertFalse(listed().contains("30.0, 64.0, 0.0"));
        assertTrue(run("place 32 64 0 STONE", "look 32 64 0", "/garvefen remove").contains("Look at a player head first."));
    }

    @Test
    void guiOpensTheHeadMenu() {
        String out = run("player Browser", "perm simplelobbyhunt.gui", "/garvefen gui");
        assertTrue(out.startsWith("[Browser] opened §8Heads\n"));
        // Splitting on the slot prefix gives one piece more than there are slot lines, so 24
        // filled slots make 25 pieces.
        assertEquals(24, out.split("\n  slot ").length - 1);
        assertTrue(out.contains("slot 0: 1 §b§lBlue Present") && out.contains("slot 13: 1 §6§lJar of Blood")
                && out.contains("slot 18: 1 §a§lRainbow Egg") && out.contains("slot 26: 1 §a§lRed Egg")
                && out.contains("slot 49: 1 §7Close Menu"));
    }

    @Test
    void clickingInTheMenuGivesItsHeadAndTheDoorClosesIt() {
        // Server.call prints click cancelled or click done after the listeners run, so the menu
        // cancels even a click that hands out a head.
        String out = run("player Taker", "perm simplelobbyhunt.gui", "/garvefen gui", "slot 1");
        assertTrue(out.endsWith("[Taker] received 1 §c§lRed Present\nclick cancelled\n"));
        assertEquals("click cancelled\n", run("slot 54"));
        assertEquals("[Taker] closed the inventory\nclick cancelled\n", run("slot 49"));
        // Once the menu is closed, the next click is no longer cancelled.
        assertEquals("click done\n", run("slot 0"));
    }

    @Test
    void reloadRereadsTheFilesAndSaysSoThirtyTicksLater() throws IOException {
        assertTrue(run("player Unreloaded", "/garvefen reload", "wait 30").contains("You do not have permission"));
        // The changed message proves the file was really reread; the 29-tick wait plus the console
        // say mark the moment the message arrives.
        String out = withFile("config.yml", "Files reloaded.", "Read again.", "/garvefen reload", "wait 29",
                "console say 29 ticks", "wait 1");
        // The say line comes before the message, so the message arrives on tick 30 and not
        // earlier, followed by a lever click sound.
        assertEquals("[Server] ran /say 29 ticks\n[Reloader] §6[Heads] §eRead again.\n[Reloader] hears BLOCK_LEVER_CLICK\n", out);
        listHead("54 64 0");
        int heads = listed().size();
        out = withFile("locations.yml", "locations:\n", "locations:\n- 99.0, 64.0, 99.0\n", "player Rereader", "click 54 64 0");
        // Rereader's first find reads 1 out of heads + 1; for example, with seven heads listed it
        // reads (1/8).
        assertTrue(out.contains("(1/" + (heads + 1) + ")"));
    }

    @Test
    void otherArgumentsAndTheConsoleAreRefused() {
        assertTrue(run("player Typist", "/garvefen fly").contains("[Typist] §6[Heads] §eUnknown argument, see /garvefen."));
        assertEquals("[Server] §c§lYou need to be a player in-game to execute this command\n", run("console garvefen add"));
    }

    @Test
    void tabCompletesTheFirstArgumentOnly() {
        // The tab line drops the slash, so the args are [a], and completions are offered only for
        // that first argument.
        assertEquals("tab: [add]\n", run("player Typist", "tab /garvefen a"));
        assertEquals("tab: []\n", run("tab /garvefen add x"));
    }

    @Test
    void breakingAListedHeadInCreativeUnlistsIt() {
        listHead("40 64 0");
        // break done means the event went through, and the server then set the block to air.
        String out = run("player Builder", "perm simplelobbyhunt.remove", "gamemode CREATIVE", "break 40 64 0");
        assertTrue(out.contains("[Builder] §6[Heads] §eHead removed.") && out.endsWith("break done\n"));
        assertFalse(listed().contains("40.0, 64.0, 0.0"));
    }

    @Test
    void breakingIsCancelledWithoutPermissionOrCreativeButNotForAnUnlistedBlock() {
        listHead("41 64 0");
        assertTrue(run("player Griefer", "break 41 64 0").contains("You may not break this head.\nbreak cancelled"));
        // With the permission but outside creative mode, the break is still cancelled.
        assertTrue(run("perm simplelobbyhunt.remove", "break 41 64 0").contains("You need to be in creative\nbreak cancelled"));
        assertTrue(listed().contains("41.0, 64.0, 0.0"));
        // 42 64 0 was never listed, so breaking it is left alone even though it is a player head.
        assertEquals("break done\n", run("place 42 64 0", "break 42 64 0"));
    }

    @Test
    void clickingAListedHeadRecordsTheFind() {
        listHead("50 64 0");
        String out = run("player Finder", "click 50 64 0");
        // The total is whatever is listed now, since earlier tests leave their heads listed.
        assertTrue(out.contains("[Finder] §aYou found a head! §7(1/" + listed().size() + ")"));
        assertEquals(List.of("50.0, 64.0, 0.0"), finds("Finder"));
    }

    @Test
    void anOffHandClickAndARepeatedFindCountForNothing() {
        listHead("51 64 0");
        assertEquals("", run("player Repeater", "click 51 64 0 off"));
        run("click 51 64 0");
        assertTrue(run("click 51 64 0").contains("[Repeater] §cYou have already found this head."));
        assertEquals(List.of("51.0, 64.0, 0.0"), finds("Repeater"));
    }

    @Test
    void findingTheLastHeadRunsTheCompletionCommandsForThePlayer() {
        listHead("55 64 0");
        // Completer finds 55 64 0, then Admin, still looking at it from listHead, unlists it,
        // which leaves a recorded find for an unlisted head.
        run("player Completer", "click 55 64 0", "player Admin", "perm simplelobbyhunt.remove", "/garvefen remove");
        listHead("52 64 0");
        listHead("53 64 0");
        String out = "";
        for (String head : listed()) {
            // This turns 52.0, 64.0, 0.0 into 52 64 0 for the place and click lines.
            String block = head.replace(".0", "").replace(",", "");
            // A head is placed at each listed spot before it is clicked; out keeps only the last
            // click's output.
            out = run("player Completer", "place " + block, "click " + block);
        }
        // The last click must report N/N despite the earlier find of the now unlisted head, and
        // the completion command reaches the server as a console /give.
        assertTrue(out.contains("(" + listed().size() + "/" + listed().size() + ")\n")
                && out.contains("[Completer] §6You found every head!\n[Server] ran /give Completer diamond 1"));
    }

    @Test
    void aFindSetsOffOneOfTheNumberedFireworks() {
        listHead("60 64 0");
        String out = run("player Watcher", "click 60 64 0");
        // The burst is at the block's centre, with 0.5 added to x and z; either of two effects is
        // accepted.
        assertTrue(out.contains("firework detonated at 60.5, 64.0, 0.5: power 0 [colours [#FF0000, #FFFF00] fade [#FFA500]]")
                || out.contains("firework detonated at 60.5, 64.0, 0.5: power 0 [colours [#0000FF, #00FFFF] fade [#FFFFFF]]"));
    }

    @Test
    void aGapInTheFireworksNumberingIsReportedAndLeavesOnlyThoseBefore() throws IOException {
        listHead("61 64 0");
        // Renaming entry 2 to 3 breaks the numbering right after entry 1.
        String out = withFile("fireworks.yml", "  2:", "  3:", "player Gazer", "click 61 64 0");
        assertTrue(out.contains("[Server] §cError: Number 2 could not be found in the config"));
        // Entry 1's colours still go off.
        assertTrue(out.contains("[colours [#FF0000, #FFFF00] fade [#FFA500]]"));
    }

    @Test
    void placeholdersCountHeadsAndFinds() {
        listHead("70 64 0");
        listHead("71 64 0");
        // Admin, still looking at 71 64 0 from listHead, unlists it, so Counter's second find no
        // longer counts.
        run("player Counter", "click 70 64 0", "click 71 64 0", "player Admin", "perm simplelobbyhunt.remove", "/garvefen remove");
        Player counter = server.getPlayer("Counter");
        // These are compared with live counts because the shared folder keeps other tests' heads
        // and players.
        assertEquals(listed().size(), Placeholders.getTotalHeads());
        assertEquals(1, Placeholders.getPlayerFoundHeads(counter));
        assertEquals(listed().size() - 1, Placeholders.getPlayerNotFoundHeads(counter));
        assertEquals(YamlConfiguration.loadConfiguration(data.resolve("players.yml").toFile()).getKeys(false).size(),
                Placeholders.getTotalPlayerCount());
    }
}
