// Stand-in for Bukkit's JavaPlugin: set up by JavaPluginLoader
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	Server server;
	File dataFolder;
	Map<String, PluginCommand> commands;

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Server getServer() {
		return server;
	}

	/*
	 * A command that plugin.yml declares, null for any other
	 */
	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	@Override
	public File getDataFolder() {
		return dataFolder;
	}

	/*
	 * Copies the file bundled in the plug-in into its data folder
	 */
	@Override
	public void saveResource(String resourcePath, boolean replace) {
		File file = new File(dataFolder, resourcePath);
		if (file.exists() && !replace) {
			return;
		}
		try (InputStream in = getClass().getClassLoader().getResourceAsStream(resourcePath)) {
			if (in == null) {
				throw new IllegalArgumentException("The plug-in holds no " + resourcePath);
			}
			file.getParentFile().mkdirs();
			Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			throw new IllegalStateException("Cannot save " + file, e);
		}
	}
}
