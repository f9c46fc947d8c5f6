// Stand-in for a Minecraft server: its plug-ins, online players and console; prints all that they show
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final List<Player> onlinePlayers = new ArrayList<>();
	private final List<String> output = new ArrayList<>();
	private final CommandSender console = new CommandSender() {
		@Override
		public void sendMessage(String message) {
			print("to console: " + message);
		}

		@Override
		public boolean hasPermission(String permission) {
			return true;
		}

		@Override
		public String getName() {
			return "console";
		}
	};

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/*
	 * Modifiable: players join by being added
	 */
	public List<Player> getOnlinePlayers() {
		return onlinePlayers;
	}

	public Player getPlayer(String name) {
		return onlinePlayers.stream().filter(player -> player.getName().equals(name)).findFirst().orElse(null);
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	/*
	 * Enables the plug-in whose plugin.yml the class loader holds
	 */
	public JavaPlugin enablePlugin(ClassLoader loader, File pluginsFolder) throws Exception {
		JavaPlugin plugin = JavaPluginLoader.load(this, loader, pluginsFolder);
		plugins.add(plugin);
		plugin.onEnable();
		return plugin;
	}

	public void disablePlugins() {
		plugins.forEach(JavaPlugin::onDisable);
		plugins.clear();
	}

	/*
	 * Runs a plug-in's command through its executor; prints any other as the sender ran it
	 */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().replaceFirst("^/", "").split(" +");
		for (JavaPlugin plugin : plugins) {
			PluginCommand command = plugin.getCommand(words[0].toLowerCase());
			if (command != null) {
				return command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
			}
		}
		print(sender.getName() + " ran: " + commandLine);
		return false;
	}

	public void print(String line) {
		output.add(line);
		System.out.println(line);
	}

	/*
	 * Every line printed so far
	 */
	public List<String> getOutput() {
		return output;
	}
}
