// Stand-in for the server's start: enables the jars in plugins/, takes players from players.yml and commands from its input
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;

public class Main {

	/*
	 * Input lines: "<player> <command line>", "console <command line>", "<player> click <slot>", "stop"
	 */
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		Bukkit.setServer(server);

		// Players are read from players.yml and are online from the start, where a real server has
		// them join over the network.
		YamlConfiguration players = YamlConfiguration.loadConfiguration(new File("players.yml"));
		for (String name : players.getKeys(false)) {
			Map<String, Integer> statistics = new HashMap<>();
			ConfigurationSection section = players.getConfigurationSection(name + ".statistics");
			if (section != null) {
				section.getKeys(false).forEach(statistic -> statistics.put(statistic, section.getInt(statistic)));
			}
			server.getOnlinePlayers().add(new Player(name, players.getStringList(name + ".permissions"), statistics));
		}

		File plugins = new File("plugins");
		File[] jars = plugins.listFiles((folder, file) -> file.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			server.enablePlugin(new URLClassLoader(new URL[] { jar.toURI().toURL() }), plugins);
		}

		BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = input.readLine()) != null && !line.trim().equals("stop");) {
			String[] words = line.trim().split(" +", 2);
			CommandSender sender = words[0].equals("console") ? server.getConsoleSender() : server.getPlayer(words[0]);
			if (sender == null || words.length < 2) {
				System.out.println("Expected: <player> <command line>, console <command line>, <player> click <slot> or stop");
			} else if (sender instanceof Player && words[1].matches("click +\\d+")) {
				Player player = (Player) sender;
				if (player.getOpenInventory() == null) {
					System.out.println(player.getName() + " has no inventory open");
				} else {
					server.getPluginManager().callEvent(new InventoryClickEvent(player.getOpenInventory(), player,
							Integer.parseInt(words[1].replaceAll("\\D", ""))));
				}
			} else {
				server.dispatchCommand(sender, words[1]);
			}
		}
		server.disablePlugins();
	}
}
