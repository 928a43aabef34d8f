/*
 * Runs each scenario in a fresh JVM. newGame prepares a game folder and its config file, play
 * starts net.minecraft.StandInClient in that folder and feeds it commands on standard input, and
 * the helpers below take the printed output apart. StandInClient echoes each command as a "> "
 * line followed by whatever that command printed, and printed relies on that layout to split the
 * output per command. Each test uses its own folder name, so one test's config never reaches
 * another, while whatOneStartSavedTheNextStartShows runs twice on one folder to check saving.
 */
package com.evvaro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;

import java.io.File;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Each job of the mod, played through the stand-in client as a player would: it starts the mod
 * from fabric.mod.json in a game folder under target/games and reads what is drawn.
 */
class StandInSessionTest {

    /**
     * Binds the open-config key to code 79, so a later "key 79" command opens the config screen;
     * every key starts unbound.
     */
    private static final String OPEN_CONFIG = "bind key.smartarmorrepair.open_config 79";

    private static Path newGame(String name, String config) throws Exception {
        // Resolved against the working directory, so reruns of a test land in the same folder.
        Path game = Path.of("games", name).toAbsolutePath();
        Files.createDirectories(game.resolve("config"));
        // A file left by an earlier run would otherwise be loaded, so deleting it makes a null
        // config mean a first start that writes the defaults.
        Files.deleteIfExists(configFile(game));
        if (config != null) {
            // A partial object is enough: a config such as {hudStyle: 'ICON'} leaves the other
            // fields at their defaults, as the positions at (10, 10) in the later frames show.
            Files.writeString(configFile(game), config);
        }
        return game;
    }

    private static Path configFile(Path game) {
        return game.resolve("config/smartarmorrepair.json");
    }

    private static void assertConfig(Path game, String expected) throws Exception {
        // Compares parsed JSON trees, so key order and the saved file's pretty-printing do not
        // matter, and the single-quoted expected text still parses.
        assertEquals(JsonParser.parseString(expected), JsonParser.parseString(Files.readString(configFile(game))));
    }

    private static String play(Path game, String... commands) throws Exception {
        // The client runs from the compiled classes folder plus the dependency classpath listed in
        // classpath.txt, both resolved against the test's working directory and not against the
        // game folder.
        String classpath = Path.of("classes").toAbsolutePath() + File.pathSeparator
                + Files.readString(Path.of("classpath.txt")).trim();
        // A new process per run gives each session fresh static state, such as the config instance
        // and the registered keys and HUD elements; standard error is merged in, so stack traces
        // appear in the failure message.
        Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", classpath, "net.minecraft.StandInClient")
                .directory(game.toFile()).redirectErrorStream(true).start();
        // Closing the writer ends standard input, which is what lets the client's read loop, and
        // so the process, finish.
        try (Writer in = process.outputWriter(StandardCharsets.UTF_8)) {
            in.write(String.join("\n", commands));
        }
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // Commands the client rejects only print "cannot do" or "bad number" and still exit with
        // 0, so only an uncaught exception fails here, with the whole transcript as the message.
        assertEquals(0, process.waitFor(), out);
        return out;
    }

    /** What each command whose line starts with the prefix printed, one list per command. */
    private static List<List<String>> printed(String out, String prefix) {
        // For output "> join", "> frame", "text A", "> f1", "> frame" and prefix "frame" the
        // result is [["text A"], []]; an empty block still records that a frame was drawn.
        List<List<String>> blocks = new ArrayList<>();
        List<String> current = null;
        for (String line : out.split("\n")) {
            if (line.startsWith("> ")) {
                // Every echoed command closes the current block, and a new block opens only for a
                // command that starts with the prefix, so lines printed by other commands are
                // dropped.
                current = line.startsWith("> " + prefix) ? new ArrayList<>() : null;
                if (current != null) {
                    blocks.add(current);
                }
            } else if (current != null) {
                current.add(line);
            }
        }
        return blocks;
    }

    private static List<String> lastFrame(String out) {
        List<List<String>> frames = printed(out, "frame");
        // Throws IndexOutOfBoundsException when no frame was drawn, so callers must send at least
        // one "frame" command.
        return frames.get(frames.size() - 1);
    }

    private static void assertInOrder(String out, String... expected) {
        int from = 0;
        for (String line : expected) {
            // Each search starts where the previous match began, so the strings must occur in the
            // given order anywhere in the whole transcript, not within one frame.
            from = out.indexOf(line, from);
            assertTrue(from >= 0, "missing in order: " + line + "\n" + out);
        }
    }

    private static String[] frames(int count) {
        return Collections.nCopies(count, "frame").toArray(new String[0]);
    }

    private static String[] concat(String[]... parts) {
        return Arrays.stream(parts).flatMap(Arrays::stream).toArray(String[]::new);
    }

    @Test
    void startRunsBothEntrypointsAndWritesTheDefaults() throws Exception {
        Path game = newGame("start", null);
        String out = play(game, "join", "frame");
        assertTrue(out.contains("Smart Armor Repair initialized (common)"), out);
        // With no armour or bottles only the first row is checked: the title at the default
        // position (10, 10).
        assertEquals("text (10, 10) #FFFFFFFF Smart Armor Repair", lastFrame(out).get(0));
        assertConfig(game, "{hudX: 10, hudY: 10, hudStyle: 'TEXT', rowSpacing: 18, durabilityPerBottle: 6.0,"
                + " showFullyMaxedMessage: true, showBottleCount: true}");
    }

    @Test
    void theFourKeysAreRegisteredUnboundInTheModsCategory() throws Exception {
        // No "bind" commands are sent, so each of the four keys reports unbound, in registration
        // order, with its name and category taken from the mod's en_us.json.
        String out = play(newGame("keys", null), "keys");
        assertEquals(List.of(
                "Move HUD (Smart Armor Repair): unbound",
                "Recalculate Repair Target (Smart Armor Repair): unbound",
                "Toggle HUD Style (Smart Armor Repair): unbound",
                "Open Config (Smart Armor Repair): unbound"), printed(out, "keys").get(0));
    }

    @Test
    void textHudShowsEachPieceAndIsHiddenWithoutPlayerOrWithF1() throws Exception {
        // Frame 0 comes before join and is empty because no HUD is drawn without a player; f1 then
        // flips field_1842, and the third frame is empty again.
        String out = play(newGame("text-hud", null), "frame", "join", "wear head 363 100", "wear chest 528 0",
                "put 5 experience_bottle 20", "frame", "f1", "frame");
        List<List<String>> frames = printed(out, "frame");
        assertEquals(List.of(), frames.get(0));
        // Rows are rowSpacing 18 apart from hudY 10. The helmet at max 363 with damage 100 shows
        // 263 -> 363, and its 100 of room fits within 20 bottles x 6.0 = 120 durability, hence the
        // green fully-maxed line.
        assertEquals(List.of(
                "text (10, 10) #FFFFFFFF Smart Armor Repair",
                "text (10, 28) #FFFFFFFF Helmet 263 -> 363",
                "text (10, 46) #FFFFFFFF Chest 528 (OK)",
                "text (10, 64) #FFFFFFFF Leggings -- (no armor)",
                "text (10, 82) #FFFFFFFF Boots -- (no armor)",
                "text (10, 100) #FF55FF55 All pieces can be fully maxed!",
                "text (10, 118) #FFFFFFFF (Bottles: 20)"), frames.get(1));
        assertEquals(List.of(), frames.get(2));
    }

    @Test
    void iconHudShowsAnIconAndStatusPerPiece() throws Exception {
        String out = play(newGame("icon-hud", "{hudStyle: 'ICON'}"), "join", "wear head 363 100",
                "wear chest 528 0", "put 5 experience_bottle 20", "frame");
        // In icon style each row has an item icon at hudX and its status text 20 to the right and
        // 3 lower. A missing piece gets no icon, only "--", and an undamaged piece's status is
        // green here, though it is white in text style.
        assertEquals(List.of(
                "item (10, 10) armor_head",
                "text (30, 13) #FFFFFFFF 263 -> 363",
                "item (10, 28) armor_chest",
                "text (30, 31) #FF55FF55 528 (OK)",
                "text (30, 49) #FFFFFFFF --",
                "text (30, 67) #FFFFFFFF --",
                "text (10, 84) #FF55FF55 All pieces can be fully maxed!",
                "text (10, 102) #FFFFFFFF (Bottles: 20)"), lastFrame(out));
    }

    @Test
    void recalculateKeySetsANewTargetOnlyWithAPlayer() throws Exception {
        // frames.get(0) is the frame after the first join, and frames.get(10) is the last of the
        // ten frames drawn after rejoining and before the second "key 82".
        String out = play(newGame("recalculate", null), concat(
                new String[] {"bind key.smartarmorrepair.recalculate 82", "join", "wear head 363 163",
                        "wear chest 363 263", "put 0 experience_bottle 10", "frame", "leave", "key 82", "join",
                        "wear head 363 313", "wear chest 363 263", "put 0 experience_bottle 10"},
                frames(10), new String[] {"key 82"}, frames(10)));
        List<List<String>> frames = printed(out, "frame");
        // Ten bottles give 60 durability, all of it for the chest at 100, so the target is 160;
        // the helmet at 200 is already above it.
        assertEquals(List.of("text (10, 28) #FFFFFFFF Helmet 200 (OK)", "text (10, 46) #FFFFFFFF Chest 100 -> 160"),
                frames.get(0).subList(1, 3));
        // After leave, a "key 82" with no player, and a rejoin with the helmet at 50, the target
        // is still 160, although reaching it would take 110 + 60 = 170 durability.
        assertEquals(List.of("text (10, 28) #FFFFFFFF Helmet 50 -> 160", "text (10, 46) #FFFFFFFF Chest 100 -> 160"),
                frames.get(10).subList(1, 3));
        // The second "key 82" spreads the 60 durability over the new pieces: 55 to the helmet and
        // 5 to the chest meet at 105.
        assertEquals(List.of("text (10, 28) #FFFFFFFF Helmet 50 -> 105", "text (10, 46) #FFFFFFFF Chest 100 -> 105"),
                lastFrame(out).subList(1, 3));
    }

    @Test
    void toggleStyleKeySwitchesTheHudAndSavesTheChoice() throws Exception {
        Path game = newGame("toggle", null);
        // The next frame after "key 84" already starts with an item icon, and ICON is written to
        // the config file without any screen being closed.
        String out = play(game, "bind key.smartarmorrepair.toggle_style 84", "join", "wear head 363 100",
                "frame", "key 84", "frame");
        assertEquals("text (10, 10) #FFFFFFFF Smart Armor Repair", printed(out, "frame").get(0).get(0));
        assertEquals("item (10, 10) armor_head", lastFrame(out).get(0));
        assertEquals("ICON", JsonParser.parseString(Files.readString(configFile(game)))
                .getAsJsonObject().get("hudStyle").getAsString());
    }

    @Test
    void moveHudKeyOpensTheEditScreenWhereTheHudIsDragged() throws Exception {
        Path game = newGame("move", null);
        // Frame 0, taken after "key 77" while the config screen is open, still shows that screen's
        // title; the edit screen opens only on the "key 77" sent after esc.
        String out = play(game, OPEN_CONFIG, "bind key.smartarmorrepair.move_hud 77", "key 79", "key 77", "frame",
                "esc", "key 77", "mouse 20 20 down", "mouse 120 220 down", "mouse 300 300 up",
                "click Reset HUD Position", "frame", "mouse 20 20 down", "mouse 70 40 down", "mouse 70 40 up", "esc");
        assertTrue(printed(out, "frame").get(0).contains(
                "centred text (480, 95) #FFFFFFFF Smart Armor Repair - Config"));
        List<List<String>> mouse = printed(out, "mouse");
        // The highlight box reaches 4 px beyond the HUD at (10, 10), so its corner is (6, 6); the
        // press at (20, 20) lands inside it and starts a drag.
        assertEquals(List.of(
                "button (380, 495) 200x20 [Reset HUD Position] active",
                "fill (6, 6) to (170, 65) #5500FF00",
                "text (10, 520) #FFFFFFFF Drag the highlighted box to move - Esc to save & close"), mouse.get(0));
        // A second "down" at (120, 220) while the button is still held moves the box by (100, 200)
        // to (106, 206), and the "up" at (300, 300) releases it without moving it further.
        assertEquals("fill (106, 206) to (270, 265) #5500FF00", mouse.get(1).get(1));
        assertEquals("fill (106, 206) to (270, 265) #5500FF00", mouse.get(2).get(1));
        assertEquals("fill (6, 6) to (170, 65) #5500FF00", lastFrame(out).get(1));
        // Reset HUD Position puts the HUD back at (10, 10); the later drag from (20, 20) to (70,
        // 40) moves it by (50, 20), so esc saves hudX 60 and hudY 30.
        assertConfig(game, "{hudX: 60, hudY: 30, hudStyle: 'TEXT', rowSpacing: 18, durabilityPerBottle: 6.0,"
                + " showFullyMaxedMessage: true, showBottleCount: true}");
    }

    @Test
    void configScreenButtonsChangeAndSaveEachSetting() throws Exception {
        Path game = newGame("config", "{durabilityPerBottle: 19.5, rowSpacing: 12, hudX: 50, hudY: 60}");
        // The minus, reset and plus buttons of the durability-per-bottle row (y 179) and of the
        // row-spacing row (y 233). Each press is sent as a down then an up, because StandInClient
        // presses a button only on a down that follows a release.
        String rateMinus = "mouse 380 179 ", rateReset = "mouse 430 179 ", ratePlus = "mouse 540 179 ";
        String spacingMinus = "mouse 380 233 ", spacingReset = "mouse 430 233 ", spacingPlus = "mouse 540 233 ";
        List<String> commands = new ArrayList<>(List.of(OPEN_CONFIG, "key 79", "click HUD Style: Text"));
        for (String button : List.of(ratePlus, ratePlus, rateReset, rateMinus,
                spacingMinus, spacingMinus, spacingReset, spacingPlus)) {
            commands.add(button + "down");
            commands.add(button + "up");
        }
        commands.addAll(List.of("click Reset HUD Position", "click \"Fully Maxed\" Message: ON",
                "click Bottle Count Display: ON", "frame", "click Done", "frame", "key 79",
                "click Move HUD Position", "frame"));
        String out = play(game, commands.toArray(new String[0]));

        // Each mouse command prints a frame, so every intermediate label reaches the transcript.
        // The rate goes from 19.5 to 20.0, a second plus leaves it there, reset gives 6.0 and
        // minus 5.5; spacing goes from 12 to 10, stays there, then reset gives 18 and plus 20.
        assertInOrder(out, "[Durability per Bottle: 20.0]", "[Durability per Bottle: 6.0]",
                "[Durability per Bottle: 5.5]", "[HUD Row Spacing: 10px]", "[HUD Row Spacing: 18px]",
                "[HUD Row Spacing: 20px]");
        // The absence of these labels shows that plus stops at 20.0 and minus stops at 10px.
        assertFalse(out.contains("[Durability per Bottle: 20.5]") || out.contains("[HUD Row Spacing: 8px]"), out);
        List<List<String>> frames = printed(out, "frame");
        assertTrue(frames.get(0).containsAll(List.of(
                "button (380, 125) 200x20 [HUD Style: Icon] active",
                "button (380, 317) 200x20 [\"Fully Maxed\" Message: OFF] active",
                "button (380, 341) 200x20 [Bottle Count Display: OFF] active")), out);
        // After Done closes the screen nothing is drawn, since no player has joined.
        assertEquals(List.of(), frames.get(1));
        assertEquals(List.of(
                "button (380, 495) 200x20 [Reset HUD Position] active",
                "fill (6, 6) to (170, 65) #5500FF00",
                "text (10, 520) #FFFFFFFF Drag the highlighted box to move - Esc to save & close"), frames.get(2));
        // Reset HUD Position replaced the stored (50, 60), and every other change was saved as
        // well.
        assertConfig(game, "{hudX: 10, hudY: 10, hudStyle: 'ICON', rowSpacing: 20, durabilityPerBottle: 5.5,"
                + " showFullyMaxedMessage: false, showBottleCount: false}");
    }

    @Test
    void whatOneStartSavedTheNextStartShows() throws Exception {
        Path game = newGame("persist", null);
        // The first run leaves the config screen open; the second starts a new process on the same
        // folder, so its icon style and missing bottle line can only come from the saved file.
        play(game, "bind key.smartarmorrepair.toggle_style 84", "key 84", OPEN_CONFIG, "key 79",
                "click Bottle Count Display: ON");
        String out = play(game, "join", "frame");
        // With no armour each icon row shows only "--", and with nothing to repair the message is
        // green; no bottle line follows because the count display was turned off.
        assertEquals(List.of("text (30, 13) #FFFFFFFF --", "text (30, 31) #FFFFFFFF --",
                "text (30, 49) #FFFFFFFF --", "text (30, 67) #FFFFFFFF --",
                "text (10, 84) #FF55FF55 All pieces can be fully maxed!"), lastFrame(out));
    }
}
