/*
 * Checks the plug-in's commands end to end. Before each test a new server is built on an empty
 * temporary folder and the plug-in is loaded into it. Each test makes a player operator, runs
 * command lines as that player or the console, and compares the printed lines and the player's
 * state. Changing config.yml needs the server to be stopped, the file written and the plug-in
 * loaded again, in that order. The cooldown test writes end times straight into the plug-in's
 * cooldown maps.
 */
package com.ralronex.basiccommands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralronex.basiccommands.Utility.Util;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the plug-in on the stand-in server, loaded from the test class path as the server loads a jar.
 */
class BasicCommandsTest {
    /**
     * JUnit gives each test a fresh empty folder, so every test starts from the config.yml that
     * the plug-in writes when it is enabled.
     */
    @TempDir
    File folder;
    private Server server;
    private BasicCommands basicCommands;

    /**
     * Also called by restartWith after a stop. The cast keeps the loaded instance so tests can
     * reach its cooldown maps.
     */
    @BeforeEach
    void enable() throws Exception {
        server = new Server(folder);
        basicCommands = (BasicCommands) server.load(getClass().getClassLoader());
    }

    /**
     * Files.write creates no folders, so writing here needs plugins/BasicCommands to exist
     * already, which an earlier enable provides.
     */
    private Path config() {
        return new File(folder, "plugins/BasicCommands/config.yml").toPath();
    }

    /**
     * After the restart, basicCommands points at the new instance, and players are opped again
     * after this call.
     */
    private void restartWith(String config) throws Exception {
        server.stop();
        Files.write(config(), config.getBytes(StandardCharsets.UTF_8));
        enable();
    }

    /** Runs a line and gives what the server printed for it. */
    private List<String> run(String line) {
        // Only lines added after this size belong to the command. The copy is needed because a
        // subList view becomes unusable once the log grows.
        int from = server.log.size();
        server.run(line);
        return new ArrayList<String>(server.log.subList(from, server.log.size()));
    }

    /**
     * Uses server.run rather than run, so the op output is not part of any result a test checks.
     */
    private Player op(String name) {
        server.run("op " + name);
        return server.player(name);
    }

    @Test
    void enablingWritesConfigAndAChangedValueIsUsed() throws Exception {
        // Reads the defaults written on enable and changes one message, so the assertion proves
        // the text comes from the file.
        String written = new String(Files.readAllBytes(config()), StandardCharsets.UTF_8);
        restartWith(written.replace("You have been healed!", "Good as new!"));
        op("Steve");
        // Player messages read "[name] " plus the colour codes and "(!)" before the configured
        // text.
        assertTrue(run("Steve /heal").contains("[Steve] §a§l(!) §aGood as new!"));
    }

    @Test
    void nightVisionByAliasTogglesFromTheFirstUse() {
        Player p = op("Steve");
        assertTrue(run("Steve /nv").contains("[Steve] §a§l(!) §aNight vision enabled!"));
        assertTrue(p.hasPotionEffect(PotionEffectType.NIGHT_VISION));
        assertTrue(run("Steve /nv").contains("[Steve] §a§l(!) §aNight vision disabled!"));
        assertFalse(p.hasPotionEffect(PotionEffectType.NIGHT_VISION));
    }

    @Test
    void hasteTogglesFromTheFirstUse() {
        Player p = op("Steve");
        assertTrue(run("Steve /haste").contains("[Steve] §a§l(!) §aHaste enabled!"));
        // FAST_DIGGING is Bukkit's name for Haste.
        assertTrue(p.hasPotionEffect(PotionEffectType.FAST_DIGGING));
        assertTrue(run("Steve /haste").contains("[Steve] §a§l(!) §aHaste disabled!"));
        assertFalse(p.hasPotionEffect(PotionEffectType.FAST_DIGGING));
    }

    @Test
    void blessRemovesSlownessAndMiningFatigue() {
        Player p = op("Steve");
        // SLOW is Slowness and SLOW_DIGGING is Mining Fatigue; each lasts 200 ticks, at amplifier
        // 0.
        p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 200, 0, false));
        p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW_DIGGING, 200, 0, false));
        assertTrue(run("Steve /bless").contains("[Steve] §a§l(!) §aYou have been blessed!"));
        assertFalse(p.hasPotionEffect(PotionEffectType.SLOW));
        assertFalse(p.hasPotionEffect(PotionEffectType.SLOW_DIGGING));
    }

    @Test
    void feedFillsTheHungerBar() {
        Player p = op("Steve");
        p.setFoodLevel(3);
        assertTrue(run("Steve /feed").contains("[Steve] §a§l(!) §aYou have been fed!"));
        // 20 is a full hunger bar.
        assertEquals(20, p.getFoodLevel());
    }

    @Test
    void healRestoresHealthAndRemovesSlowness() {
        Player p = op("Steve");
        p.setHealth(4);
        p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 200, 0, false));
        assertTrue(run("Steve /heal").contains("[Steve] §a§l(!) §aYou have been healed!"));
        assertEquals(20, p.getHealth());
        assertFalse(p.hasPotionEffect(PotionEffectType.SLOW));
    }

    @Test
    void suicideKills() {
        Player p = op("Steve");
        assertTrue(run("Steve /suicide").contains("[Steve] §a§l(!) §aYou took your own life."));
        assertEquals(0, p.getHealth());
    }

    @Test
    void gmSetsTheModeByNumberOrNameAndRefusesOthers() {
        Player p = op("Steve");
        assertTrue(run("Steve /gm 1").contains("[Steve] §a§l(!) §aYour game mode has been changed!"));
        assertEquals(GameMode.CREATIVE, p.getGameMode());
        // Mixed case still gives spectator, so mode names are matched ignoring case.
        run("Steve /gm SpecTator");
        assertEquals(GameMode.SPECTATOR, p.getGameMode());
        // 4 is outside 0 to 3, so the usage text is the only line printed.
        assertEquals(Collections.singletonList("[Steve] §c§l(!) §cIncorrect Usage!\n/gm <0|1|2|3>"), run("Steve /gm 4"));
    }

    @Test
    void sharedErrorPaths() {
        op("Steve");
        // Alex is never opped, so he is refused permission. Two arguments give the usage text. The
        // console gets exactly two lines: the players-only notice, then a usage line naming the
        // command.
        for (String command : new String[] {"nightvision", "haste", "bless", "feed", "heal", "suicide", "gm"}) {
            assertEquals(Collections.singletonList("[Alex] §c§l(!) §cYou do not have permission to use /" + command + "!"), run("Alex /" + command));
            assertTrue(run("Steve /" + command + " a b").get(0).startsWith("[Steve] §c§l(!) §cIncorrect Usage!\n/"), command);
            List<String> console = run("/" + command);
            assertTrue(console.get(0).startsWith("[console] Only players can execute"), command);
            assertEquals(2, console.size(), command);
            assertTrue(console.get(1).startsWith("[console] /") && console.get(1).contains("/" + command), command);
        }
        // The first run starts the cooldown, and the second run, at once, is refused in one line.
        for (String command : new String[] {"bless", "feed", "heal", "suicide"}) {
            run("Steve /" + command);
            List<String> refused = run("Steve /" + command);
            assertEquals(1, refused.size(), command);
            // The first digit after "another " is 1 to 9, so the time left shown just after a use
            // is never zero.
            assertTrue(refused.get(0).matches("\\[Steve] §c§l\\(!\\) §cYou cannot use this command again for another [1-9].*"), refused.get(0));
        }
    }

    @Test
    void sendMessageFalseLeavesCommandsSilent() throws Exception {
        // All seven message switches are off. gm 1 still changes the mode, which shows the command
        // ran without printing to Steve.
        restartWith("sendmessagenv: false\nsendmessagehaste: false\nsendmessagebless: false\nsendmessagefeed: false\n"
                + "sendmessageheal: false\nsendmessagesuicide: false\nsendmessagegm: false\n");
        Player p = op("Steve");
        for (String command : new String[] {"nv", "haste", "bless", "feed", "heal", "suicide", "gm 1"}) {
            for (String line : run("Steve /" + command)) {
                assertFalse(line.startsWith("[Steve]"), line);
            }
        }
        assertEquals(GameMode.CREATIVE, p.getGameMode());
    }

    @Test
    void commandIsRefusedUntilTheCooldownHasRunOut() {
        UUID id = op("Steve").getUniqueId();
        // The order of this list matches commands, and each map holds a player's cooldown end in
        // epoch milliseconds.
        List<HashMap<UUID, Long>> cooldowns = Arrays.asList(basicCommands.blessCooldown, basicCommands.feedCooldown, basicCommands.healCooldown, basicCommands.suicideCooldown);
        String[] commands = {"bless", "feed", "heal", "suicide"};
        for (int i = 0; i < commands.length; i++) {
            // The cooldown ends 800 ms from now, so the command is still refused. The message says
            // 0 seconds, so the part under a second is dropped, not rounded up.
            cooldowns.get(i).put(id, System.currentTimeMillis() + 800);
            assertTrue(run("Steve /" + commands[i]).contains("[Steve] §c§l(!) §cYou cannot use this command again for another 0 seconds"), commands[i]);
            // The end is 1.5 s past, so the command runs, and the new stored end lies after now,
            // restarting the cooldown.
            cooldowns.get(i).put(id, System.currentTimeMillis() - 1500);
            run("Steve /" + commands[i]);
            assertTrue(cooldowns.get(i).get(id) > System.currentTimeMillis(), commands[i]);
        }
    }

    @Test
    void convertGivesTheTimeInWords() {
        Util util = new Util();
        assertEquals("4 seconds", util.Convert(4));
        assertEquals("1 second", util.Convert(1));
        assertEquals("1 minute 15 seconds", util.Convert(75));
        assertEquals("1 hour", util.Convert(3600));
        // 7260 is 2 × 3600 + 60, giving 2 hours, 1 minute and 0 seconds; the zero seconds are left
        // out.
        assertEquals("2 hours 1 minute", util.Convert(7260));
    }
}
