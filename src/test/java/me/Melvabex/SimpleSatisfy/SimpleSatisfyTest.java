/*
 * Runs the plugin end to end through StandInServer.main and checks the text it prints. Each test
 * passes players as NAME[:HEALTH:FOOD[:op]] and a script on standard input. In the script, "wait
 * N" advances N scheduler ticks, and "NAME /cmd args" or "console /cmd" issues a command. Only op
 * players pass permission checks.
 */
package me.Melvabex.SimpleSatisfy;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import java.util.Collections;

import org.junit.*;

import standin.StandInServer;

public class SimpleSatisfyTest {
	/**
	 * JavaPlugin keeps config.yml under plugins/<plugin name>, so this path matches only while
	 * plugin.yml names the plugin SimpleSatisfy.
	 */
	static final Path CONFIG = Paths.get("plugins/SimpleSatisfy/config.yml");

	// What the stand-in server prints, colours left out
	static String run(String script, String... players) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// main reads its commands from System.in, so the script has to be installed as input
		// before the call.
		System.setIn(new ByteArrayInputStream(script.getBytes()));
		System.setOut(new PrintStream(buffer, true));
		// finally puts System.out back even when the plugin throws.
		try { StandInServer.main(players); } finally { System.setOut(out); }
		// Drops each § code together with the character after it, so ChatColor.GREEN + "Hi"
		// compares as "Hi".
		return buffer.toString().replaceAll("\u00A7.", "");
	}

	static void assertBetween(String out, String change, double low, double high) {
		// Reads the number after the first "change " up to the line end, so "Alex health 7.5\n"
		// gives 7.5.
		double value = Double.parseDouble(out.split(change + " ")[1].split("\n")[0]);
		assertTrue(change + " " + value, value >= low && value <= high);
	}

	/**
	 * Without a file, FileConfiguration falls back to the bundled defaults, so each test starts
	 * from them.
	 */
	@Before
	public void removeConfig() throws IOException { Files.deleteIfExists(CONFIG); }

	@Test
	public void enableWritesDefaultsAndHonoursEditedConfig() throws Exception {
		String out = run("");
		assertEquals("SimpleSatisfy Version 2.0 Has Been Enabled!\nSimpleSatisfy Version 2.0 Has Been Disabled!\n", out);
		assertTrue(new String(Files.readAllBytes(CONFIG)).contains("max_heal: 20"));
		// Edited values must win over the defaults: with max_heal 10, Alex at 15 health is set to
		// 10.0 and no random feeding appears.
		Files.write(CONFIG, "max_heal: 10\nrandom_auto_feed: false\n".getBytes());
		out = run("wait 12000\nAlex /healrandom\nAlex /sheal\n", "Alex:15:2:op");
		assertTrue(out.contains("Alex health 10.0"));
		assertFalse(out.contains("randomly fed!"));
		assertTrue(out.contains("randomly healed!"));
	}

	@Test
	public void autoHealAndFeedRunEveryTimer() throws Exception {
		String out = run("wait 240000\n", "Steve:19.5", "Alex:4:2");
		// split yields one more piece than there are matches, so each count is exactly 20 over
		// 240000 ticks.
		assertEquals(20, out.split("healed!").length - 1);
		assertEquals(20, out.split("fed!").length - 1);
		// setHealth prints "NAME health", so Steve's 19.5 was never set.
		assertFalse(out.contains("Steve health"));
		assertBetween(out, "Alex health", 4, 20);
		assertBetween(out, "Alex food", 2, 20);
	}

	@Test
	public void playerCommands() throws Exception {
		String out = run("console /sheal\nAlex /simpleinfo\nAlex /simplefuture\nAlex /sheal\nAlex /sfeed\nAlex /stopburn\n"
				+ "Alex /satisfy\nSteve /simpleinfo\nSteve /simplefuture\nSteve /sheal Nobody\nSteve /sheal\n"
				+ "Steve /sfeed Alex\nSteve /stopburn\nSteve /satisfy Alex\n", "Steve:20:20:op", "Alex:4:2");
		// The console refusal runs straight into Steve's reply, so Alex, who is not op, got no
		// output from any of his six commands.
		assertTrue(out.contains("Enabled!\n[console] You must be a player to use this command!\n[Steve] [SimplePluginHelper] SimpleSatisfy"));
		// Fixes the order: /sheal Nobody adds nothing, a targeted command tells Steve and then the
		// target, and /satisfy sets health, then fire ticks, then food.
		assertTrue(out.endsWith("feedback/ !\n[Steve] You have been healed!\nSteve health 20.0\n"
				+ "[Steve] They have been fed!\n[Alex] You have been fed!\nAlex food 20\n"
				+ "[Steve] You have stopped burning!\nSteve fireTicks 0\n[Steve] They have been satisfied!\n"
				+ "[Alex] You have been healed!\nAlex health 20.0\nAlex fireTicks 0\nAlex food 20\n"
				+ "SimpleSatisfy Version 2.0 Has Been Disabled!\n"));
	}

	@Test
	public void randomHealAndFeedNeedPermission() throws Exception {
		String out = run("Alex /healrandom\nSteve /feedrandom\n" + String.join("", Collections.nCopies(20, "Steve /healrandom\n")), "Steve:19.5:20:op", "Alex:4:2");
		assertFalse(out.contains("by Alex!"));
		assertTrue(out.contains("extra random heal by Steve!"));
		assertTrue(out.contains("extra random feeding by Steve!"));
		assertBetween(out, "Alex health", 4, 20);
		assertBetween(out, "Alex food", 2, 20);
	}
}
