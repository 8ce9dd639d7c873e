/*
 * Runs SkillManager through Console in a fresh temporary RisingSkills folder and feeds it scripted
 * action lines. Each action's printed output is captured for assertions. Results are checked three
 * ways: through player attributes, through that output, and by opening the plugin's skills.db
 * directly over JDBC. The running flag follows each action's return value, so the After method
 * sends a final stop only when the plugin is still enabled. The last test calls SkillLevelHelper
 * directly and never starts a server.
 */
package briteria;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.sql.DriverManager;
import java.sql.Connection;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.rules.TemporaryFolder;

import net.risingworld.api.Console;
import net.risingworld.api.Server;

import briteria.SkillManager.SkillEnum;

/**
 * Drives the plugin through the stand-in server's console, as a person at the console would.
 */
public class SkillManagerTest {
	@Rule
	public TemporaryFolder temp = new TemporaryFolder();
	private File folder;
	private boolean running;

	/**
	 * Points System.out at an in-memory buffer, with autoflush so each println lands at once, and
	 * returns what was printed. The finally block restores the real stream even when the action
	 * throws, so later tests and JUnit output are not swallowed.
	 */
	private String printed(ThrowingRunnable run) throws Throwable {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			run.run();
		} finally {
			System.setOut(out);
		}
		return printed.toString();
	}
	/**
	 * The folder field is set here because stored() later opens the database in it. Running is set
	 * before starting, so the After method still disables the plugin if start itself fails.
	 */
	private String start(Server.Type type) throws Throwable {
		folder = new File(temp.getRoot(), "RisingSkills");
		running = true;
		return printed(() -> Console.start(SkillManager.class.getName(), folder, type));
	}
	private String play(String... lines) throws Throwable {
		// After a stop line, running becomes false, which keeps the After method from stopping
		// twice.
		return printed(() -> { for (String line : lines) running = Console.action(line); });
	}
	@After
	public void stop() throws Throwable {
		if (running) play("stop");
	}
	/**
	 * Opens its own connection to the plugin's database file and reads the first column. It suits
	 * queries that yield a single value, such as COUNT or SUM. The connection closes when the try
	 * block ends.
	 */
	private int stored(String query) throws Exception {
		try (Connection db = DriverManager.getConnection("jdbc:sqlite:" + folder + "/skills.db")) {
			return db.createStatement().executeQuery(query).getInt(1);
		}
	}
	/**
	 * Takes the first online player, so it assumes exactly one player is connected.
	 */
	private int experience(SkillEnum skill) {
		return (int) Server.getAllPlayers().iterator().next().getAttribute(skill.name());
	}

	@Test
	public void enableCreatesTheTableAndStopDisables() throws Throwable {
		assertTrue(start(Server.Type.Multiplayer).contains("RisingSkills version 0.0.1 has been initialized"));
		assertEquals(1, stored("SELECT COUNT(*) FROM sqlite_master WHERE name = 'SkillTable'"));
		assertTrue(play("stop").contains("Rising Skills Plugin disabled"));
	}
	@Test
	public void newPlayerStartsAtZeroWithKeysAndAHiddenPanel() throws Throwable {
		start(Server.Type.Multiplayer);
		// A new player's panel exists but is hidden. Escape then reaches the plugin only because
		// Console fires key events just for keys the player registered while listening, so the
		// printed onKeyInput line proves that registration.
		assertEquals("(nothing on screen)\n", play("connect bob new", "show bob"));
		for (SkillEnum skill : SkillEnum.values()) assertEquals(0, experience(skill));
		assertEquals("RisingSkills:  onKeyInput\n", play("key bob Escape"));
	}
	@Test
	public void vegetationAndTerrainHitsGiveExperience() throws Throwable {
		start(Server.Type.Multiplayer);
		// Two vegetation hits with different ids count once each, giving 2 logging experience and
		// 1 mining.
		play("connect bob new", "hitvegetation bob 1", "hitvegetation bob 2", "hitterrain bob");
		assertEquals(2, experience(SkillEnum.RISING_SKILLS_LOGGING));
		assertEquals(1, experience(SkillEnum.RISING_SKILLS_MINING));
	}
	@Test
	public void jTogglesThePanelAndEscapeHidesIt() throws Throwable {
		start(Server.Type.Multiplayer);
		// The render output indents two spaces per nesting level, which is why the row texts sit
		// four spaces deep under the Skills title. The mining row reads 1 / 100 XP because level 1
		// needs 100 experience and starts at 0.
		String panel = play("connect bob new", "hitterrain bob", "key bob J", "show bob");
		assertTrue(panel.contains("\n  Skills\n    RISING_SKILLS_LOGGING\n    Level 1\n    0 / 100 XP\n"));
		assertTrue(panel.contains("\n    RISING_SKILLS_MINING\n    Level 1\n    1 / 100 XP\n"));
		// A second J hides the panel again. The next line shows it with J and then closes it with
		// Escape.
		assertTrue(play("key bob J", "show bob").endsWith("onKeyInput\n(nothing on screen)\n"));
		assertTrue(play("key bob J", "key bob Escape", "show bob").endsWith("onKeyInput\n(nothing on screen)\n"));
	}
	@Test
	public void resetSkillsSetsEverySkillBackToZero() throws Throwable {
		start(Server.Type.Multiplayer);
		play("connect bob new", "hitvegetation bob 1", "hitterrain bob", "command bob /resetskills");
		for (SkillEnum skill : SkillEnum.values()) assertEquals(0, experience(skill));
	}
	@Test
	public void worldActionsAreTraced() throws Throwable {
		start(Server.Type.Multiplayer);
		// The expected text pins every trace message exactly as printed, in event order, so
		// editing a log line in the plugin breaks this test. The new player's connect contributes
		// no line.
		assertEquals("onPlayerGameObjectHitEvent id: 1 (main)\nonPlayerHitItemEvent id:2 (main)\nonPlayerHitObjectEvent id:3 (main)\n"
				+ "onPlayerHitTerrainEven (main)\nonVegetationHit id: 4 (main)\nonPlayerRemoveVegetationEvent id:5 (main)\n"
				+ "onPlayerPickupItemEvent (main)\nonPlayerCraftItemEvent (main)\nonPlayerCommand command: /home\n",
				play("connect bob new", "hitgameobject bob 1", "hititem bob 2", "hitobject bob 3", "hitterrain bob",
						"hitvegetation bob 4", "removevegetation bob 5", "pickup bob", "craft bob", "command bob /home")
						.replace("RisingSkills:  ", ""));
	}
	@Test
	public void experienceIsSavedOnDisconnectAndStopAndRestored() throws Throwable {
		start(Server.Type.Multiplayer);
		// Console.start clears players and listeners, so the second start shares nothing with the
		// first except the database file in the same folder.
		play("connect bob new", "hitvegetation bob 1", "hitvegetation bob 2", "hitterrain bob", "disconnect bob", "stop");
		start(Server.Type.Multiplayer);
		// Connecting without the word new takes the returning-player path, which prints each
		// loaded skill.
		assertTrue(play("connect bob").contains("RisingSkills:  skill RISING_SKILLS_LOGGING: 2\n"));
		assertEquals(2, experience(SkillEnum.RISING_SKILLS_LOGGING));
		assertEquals(1, experience(SkillEnum.RISING_SKILLS_MINING));
		play("hitterrain bob", "stop");
		assertEquals(6, stored("SELECT COUNT(*) FROM SkillTable"));
		// The sum of 4 is logging 2 plus mining 1 restored plus 1 new hit, so the stop after the
		// restart saved the latest hit.
		assertEquals(4, stored("SELECT SUM(experience) FROM SkillTable"));
	}
	@Test
	public void singlePlayerSavesEachGainAtOnce() throws Throwable {
		// The hit shows in the database with no disconnect or stop, so a single-player server
		// saved it at the moment of the hit.
		start(Server.Type.Singleplayer);
		play("connect bob new", "hitterrain bob");
		assertEquals(1, stored("SELECT experience FROM SkillTable WHERE skillid = 'RISING_SKILLS_MINING'"));
	}
	@Test
	public void levelsTakeOneHundredTimesTheLevel() {
		SkillEnum skill = SkillEnum.RISING_SKILLS_MINING;
		assertEquals(1, SkillLevelHelper.getSkillLevel(skill, 99));
		assertEquals(99, SkillLevelHelper.getXPInLevel(skill, 99));
		assertEquals(2, SkillLevelHelper.getSkillLevel(skill, 100));
		assertEquals(2, SkillLevelHelper.getSkillLevel(skill, 299));
		assertEquals(199, SkillLevelHelper.getXPInLevel(skill, 299));
		assertEquals(200, SkillLevelHelper.getXPForLevel(skill, 2));
		assertEquals(3, SkillLevelHelper.getSkillLevel(skill, 300));
		assertEquals(0, SkillLevelHelper.getXPInLevel(skill, 300));
	}
}
