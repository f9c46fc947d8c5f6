/*
 * Bootstraps the plugin: on enable it stores itself in a static field, then builds the config,
 * record and GUI components and registers the listener and the record command. Other classes reach
 * these shared objects through the static getters instead of passed references.
 */
package space.solritec.record;

import org.bukkit.plugin.java.JavaPlugin;

import space.solritec.record.commands.RecordCommand;
import space.solritec.record.listeners.GUIListener;
import space.solritec.record.managers.GUIManager;
import space.solritec.record.storage.ConfigFile;
import space.solritec.record.storage.RecordFile;
import space.solritec.record.utils.Logger;

public class RecordPlugin extends JavaPlugin {

	private static RecordPlugin instance;
	private static ConfigFile configFile;
	private static RecordFile recordFile;
	private static GUIManager guiManager;

	@Override
	public void onEnable() {

		instance = this;
		// Order matters: ConfigFile and RecordFile read getInstance(), and GUIManager's
		// constructor pulls both files from the static getters, so moving any line up would hand
		// them null.
		configFile = new ConfigFile();
		recordFile = new RecordFile();
		guiManager = new GUIManager();

		registerHandlers();

		Logger.info("Plugin has successful enabled");

	}

	@Override
	public void onDisable() {

		Logger.info("Plugin has successful disabled");

	}

	private void registerHandlers() {

		// Registering events
		getServer().getPluginManager().registerEvents(new GUIListener(), this);
		// Commands exectors
		getCommand("record").setExecutor(new RecordCommand());

	}

	public static RecordPlugin getInstance() {
		return instance;
	}

	public static GUIManager getGUIManager() {
		return guiManager;
	}

	public static ConfigFile getConfigFile() {
		return configFile;
	}

	public static RecordFile getRecordFile() {
		return recordFile;
	}

}
