/*
 * Runs the plug-in end to end: each test builds a new server with two online players, writes
 * records.yml keyed by today's weekday into a temporary plugins folder, enables the plug-in from
 * the plugin.yml on the class path, then dispatches commands and inventory clicks. It then checks
 * printed output, open inventories and database rows. Tester holds records.vip and preset
 * statistics; Watcher holds neither and mostly receives broadcasts. Every sql or count call comes
 * after enable, since connect reads its settings through RecordPlugin.
 */
package space.solritec.record;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import space.solritec.record.commands.RecordCommand;
import space.solritec.record.utils.StatsUtils;

/*
 * Records enabled by the stand-in server's loader against MariaDB, as config.yml sets it
 */
class RecordPluginTest {

	/**
	 * Weekday at run time; records() keys the file by it, so those records are today's.
	 */
	private static final DayOfWeek TODAY = DayOfWeek.from(LocalDate.now());
	/**
	 * Needs a count of 1 for JUMP; Tester's preset 5 jumps exceed it.
	 */
	private static final String JUMPS = "jumps: {name: test-jumps, target: Jump, slot: 1, count: 1, query: minecraft;JUMP}";

	/**
	 * A fresh empty folder per test, so no config.yml or records.yml carries over.
	 */
	@TempDir
	File plugins;

	private Server server;
	private Player tester;
	private Player watcher;

	@BeforeEach
	void startServer() {
		server = new Server();
		Bukkit.setServer(server);
		// Statistic keys use Player's STATISTIC or STATISTIC;PARAMETER form; Tester lacks
		// records.admin, the permission the vip record in showsEachRecordInItsState asks for.
		tester = new Player("Tester", List.of("records.vip"), Map.of("JUMP", 5, "MINE_BLOCK;STONE", 20, "USE_ITEM;MINECART", 3));
		watcher = new Player("Watcher", List.of(), Map.of());
		server.getOnlinePlayers().addAll(List.of(tester, watcher));
	}

	@AfterEach
	void stopServer() {
		server.disablePlugins();
	}

	@Test
	void enablesWithItsFilesTableAndCommand() throws Exception {
		JavaPlugin plugin = enable(null);

		assertTrue(new File(plugins, "Records/config.yml").isFile());
		assertTrue(new File(plugins, "Records/records.yml").isFile());
		// Counts tables named records in the current schema; 1 means enabling created it.
		assertEquals(1, count("SELECT COUNT(*) FROM information_schema.tables WHERE table_schema = DATABASE() AND table_name = 'records'"));
		assertInstanceOf(RecordCommand.class, plugin.getCommand("record").getExecutor());
	}

	@Test
	void consoleIsRefused() throws Exception {
		enable(null);
		server.dispatchCommand(server.getConsoleSender(), "record");

		assertTrue(server.getOutput().contains("to console: This command can be execute only from Player"));
		assertNull(tester.getOpenInventory());
		assertNull(watcher.getOpenInventory());
	}

	@Test
	void opensPageOneOfTodayOnly() throws Exception {
		enable(records(TODAY, 1, JUMPS));
		server.dispatchCommand(tester, "/record");
		assertEquals("§8Records, page 1", tester.getOpenInventory().getTitle());
		// Four rows of nine slots.
		assertEquals(36, tester.getOpenInventory().getSize());

		// Needed first: dispatchCommand gives the command to the first enabled plug-in that
		// declares it, so the old instance would still answer.
		server.disablePlugins();
		enable(records(TODAY.plus(1), 1, JUMPS));
		server.dispatchCommand(watcher, "/record");
		assertTrue(server.getOutput().contains("to Watcher: §cThere are no records today"));

		server.disablePlugins();
		enable(records(TODAY, 2, JUMPS));
		server.dispatchCommand(watcher, "/record");
		assertTrue(server.getOutput().contains("to Watcher: §cThis page does not exist"));
		assertNull(watcher.getOpenInventory());
	}

	@Test
	void showsEachRecordInItsState() throws Exception {
		// The text block drops the common indent, so every record after the first keeps four
		// spaces and lines up under the indent records() adds.
		enable(records(TODAY, 1, """
				vip: {name: test-vip, target: Be an admin, slot: 1, count: 1, query: minecraft;JUMP, permission: {perm: records.admin, access: '&6Admin'}}
				    done: {name: test-done, target: Done before, slot: 2, count: 1, query: minecraft;JUMP}
				    kills: {name: test-kills, target: Kill zombies, slot: 3, count: 100, query: test_kills;amount;player, queryAddon: 'mob:zombie'}
				    jumps: {name: test-jumps, target: Jump, slot: 4, count: 10, query: minecraft;JUMP}
				    mine: {name: test-mine, target: Mine stone, slot: 5, count: 20, query: minecraft;MINE_BLOCK;STONE}"""));
		// Old Tester rows go first so reruns do not add up; only the zombie row matches
		// queryAddon, giving 30 of 100, and the records row marks test-done as received.
		sql("CREATE TABLE IF NOT EXISTS test_kills (player VARCHAR(16), mob VARCHAR(16), amount INT)",
				"DELETE FROM test_kills WHERE player = 'Tester'",
				"INSERT INTO test_kills VALUES ('Tester', 'skeleton', 500), ('Tester', 'zombie', 30)",
				"INSERT INTO records VALUES ('Tester', 'test-done')");
		server.dispatchCommand(tester, "record");

		// Config slot n lands in inventory index n - 1; '&6Admin' appears as §6Admin.
		assertEquals("§ctest-vip", tester.getOpenInventory().getItem(0).getItemMeta().getDisplayName());
		assertEquals(List.of("§7Be an admin", "§cOnly for §6Admin"), lore(0));
		assertEquals(List.of("§7Done before", "§bReward received"), lore(1));
		assertEquals(List.of("§7Kill zombies", "§eDone 30%: 30 of 100"), lore(2));
		assertEquals(List.of("§7Jump", "§eDone 50%: 5 of 10"), lore(3));
		assertEquals(List.of("§7Mine stone", "§aClick to receive the reward"), lore(4));
	}

	@Test
	void pagesForwardBackAndCloses() throws Exception {
		enable(records(TODAY, 1, JUMPS) + "  2:\n    " + JUMPS + "\n");
		server.dispatchCommand(tester, "record");
		// In 36 slots, 27 is bottom-left (back), 35 bottom-right (forward) and 31 bottom-middle
		// (close); page 1 has no back item.
		assertNull(tester.getOpenInventory().getItem(27));

		click(35);
		assertEquals("§8Records, page 2", tester.getOpenInventory().getTitle());
		assertNull(tester.getOpenInventory().getItem(35));

		click(27);
		assertEquals("§8Records, page 1", tester.getOpenInventory().getTitle());

		click(31);
		assertNull(tester.getOpenInventory());
	}

	@Test
	void claimsAnAchievedRecordOnce() throws Exception {
		// {0} becomes the player's name; the expected console ran lines are what Server prints for
		// commands that no plug-in declares.
		enable(records(TODAY, 1, "mine: {name: test-mine, target: Mine stone, slot: 1, count: 20, query: minecraft;MINE_BLOCK;STONE, rewards: ['give {0} stone 1', 'say {0} mined']}"));
		server.dispatchCommand(tester, "record");

		assertTrue(click(0).isCancelled());
		assertEquals(1, count("SELECT COUNT(*) FROM records WHERE username = 'Tester' AND record = 'test-mine'"));
		assertTrue(server.getOutput().containsAll(List.of("console ran: give Tester stone 1", "console ran: say Tester mined",
				"to Tester: §aYou have received the reward", "to Tester: §eTester §ahas achieved the record §etest-mine",
				"to Watcher: §eTester §ahas achieved the record §etest-mine")));
		assertEquals(List.of("§7Mine stone", "§bReward received"), lore(0));

		// Output so far, so only the second click's lines are checked.
		int printed = server.getOutput().size();
		click(0);
		assertEquals(1, count("SELECT COUNT(*) FROM records WHERE username = 'Tester' AND record = 'test-mine'"));
		assertTrue(server.getOutput().subList(printed, server.getOutput().size()).stream().noneMatch(line -> line.startsWith("console ran")));
	}

	@Test
	void claimsNothingWhileTheDatabaseIsUnreachable() throws Exception {
		// Port 1 makes the database unreachable; enable() is avoided because its sql cleanup would
		// fail there.
		new File(plugins, "Records").mkdirs();
		Files.writeString(new File(plugins, "Records/config.yml").toPath(),
				new String(getClass().getResourceAsStream("/config.yml").readAllBytes()).replace("port: 3306", "port: 1"));
		Files.writeString(new File(plugins, "Records/records.yml").toPath(), records(TODAY, 1, JUMPS));
		server.enablePlugin(getClass().getClassLoader(), plugins);
		server.dispatchCommand(tester, "record");

		click(0);
		click(0);
		assertTrue(server.getOutput().stream().noneMatch(line -> line.startsWith("console ran") || line.startsWith("to Tester")));
	}

	@Test
	void statisticsCountByTheKindOfTheirParameterOrZero() {
		assertEquals(3, StatsUtils.getStatisticCount(tester, "USE_ITEM", "MINECART"));
		assertEquals(0, StatsUtils.getStatisticCount(tester, "FLY", null));
		// Player.getStatistic throws for MINE_BLOCK with no parameter, yet StatsUtils is expected
		// to give 0.
		assertEquals(0, StatsUtils.getStatisticCount(tester, "MINE_BLOCK", null));
		assertEquals(0, StatsUtils.getStatisticCount(tester, "MINE_BLOCK", "ZOMBIE"));
		assertEquals(0, StatsUtils.getStatisticCount(tester, "MINE_BLOCK", "NOTHING"));
	}

	/*
	 * records.yml with one page of records on that day
	 */
	private String records(DayOfWeek day, int page, String records) {
		// Day name, then the page two spaces in, then the records four spaces in.
		return day + ":\n  " + page + ":\n    " + records + "\n";
	}

	/*
	 * Enables the plug-in with that records.yml, or the bundled one for null; the test players have received nothing
	 */
	private JavaPlugin enable(String records) throws Exception {
		if (records != null) {
			new File(plugins, "Records").mkdirs();
			Files.writeString(new File(plugins, "Records/records.yml").toPath(), records);
		}
		JavaPlugin plugin = server.enablePlugin(getClass().getClassLoader(), plugins);
		// Rows left by earlier runs in the shared database would otherwise show rewards as
		// received.
		sql("DELETE FROM records WHERE username IN ('Tester', 'Watcher')");
		return plugin;
	}

	/**
	 * Passes the click through the plugin manager to every registered listener and returns the
	 * event so callers can check whether it was cancelled.
	 */
	private InventoryClickEvent click(int slot) {
		InventoryClickEvent event = new InventoryClickEvent(tester.getOpenInventory(), tester, slot);
		server.getPluginManager().callEvent(event);
		return event;
	}

	private List<String> lore(int slot) {
		return tester.getOpenInventory().getItem(slot).getItemMeta().getLore();
	}

	/**
	 * A new connection per call, from the mysql.* keys of the plug-in's loaded config.yml.
	 */
	private Connection connect() throws Exception {
		FileConfiguration config = RecordPlugin.getConfigFile().getStorage();
		return DriverManager.getConnection("jdbc:mysql://" + config.getString("mysql.host") + ":" + config.getInt("mysql.port") + "/"
				+ config.getString("mysql.db"), config.getString("mysql.login"), config.getString("mysql.pass"));
	}

	/**
	 * Runs the statements in order; the first that fails throws and skips the rest.
	 */
	private void sql(String... statements) throws Exception {
		try (Connection connection = connect(); Statement statement = connection.createStatement()) {
			for (String sql : statements) {
				statement.execute(sql);
			}
		}
	}

	private int count(String query) throws Exception {
		try (Connection connection = connect(); ResultSet result = connection.createStatement().executeQuery(query)) {
			result.next();
			return result.getInt(1);
		}
	}

}
