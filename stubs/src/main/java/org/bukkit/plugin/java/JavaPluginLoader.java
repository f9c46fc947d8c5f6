// Stand-in for Bukkit's plug-in loader: reads plugin.yml (name, main, commands) and sets the plug-in up
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

public final class JavaPluginLoader {

	/*
	 * The plug-in whose plugin.yml the class loader holds, with the data folder plugins/<name>/, not yet enabled
	 */
	public static JavaPlugin load(Server server, ClassLoader loader, File pluginsFolder) throws Exception {
		ConfigurationSection description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			if (in == null) {
				throw new IllegalArgumentException("No plugin.yml");
			}
			description = new ConfigurationSection(new Yaml().<Map<?, ?>>load(in));
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getString("main"), true, loader)
				.getDeclaredConstructor().newInstance();
		plugin.server = server;
		plugin.dataFolder = new File(pluginsFolder, description.getString("name"));
		plugin.commands = new HashMap<>();
		ConfigurationSection commands = description.getConfigurationSection("commands");
		if (commands != null) {
			commands.getKeys(false).forEach(name -> plugin.commands.put(name, new PluginCommand(name)));
		}
		return plugin;
	}
}
