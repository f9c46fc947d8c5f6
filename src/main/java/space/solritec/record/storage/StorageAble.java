package space.solritec.record.storage;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

import space.solritec.record.utils.Colorize;
import space.solritec.record.utils.Logger;

public class StorageAble {

	private Plugin plugin;
	private String fileName;
	private File file;
	private FileConfiguration storage;

	public StorageAble(String fileName, Plugin instance) {

		this.plugin = instance;
		this.fileName = fileName;

		initializeStorage();

	}

	public FileConfiguration getStorage() {

		return storage;

	}

	/*
	 * Creating storage file from plugin resource if it doesn't exist, then loading it from the data folder
	 */
	private void initializeStorage() {

		File folder = plugin.getDataFolder();
		if (!folder.exists()) {

			folder.mkdirs();

		}
		// saveResource runs only when the file is absent, and with false it never overwrites an
		// existing file.
		this.file = new File(folder + File.separator + fileName);
		if (!file.exists()) {

			plugin.saveResource(fileName, false);

		}

		this.storage = YamlConfiguration.loadConfiguration(file);

	}

	/*
	 * Save storage settings to their file
	 */
	public void saveStorage() {

		try {

			storage.save(file);

		} catch (IOException e) {
			Logger.error("Ошибка при сохранении §b" + fileName + "§c:");
			e.printStackTrace();
		}

	}

	/*
	 * Formatting values for placeholders in storage file
	 */
	public List<String> acceptPlaceholders(List<String> s, String... placeholders) {

		if (placeholders == null) {

			return s;

		}

		for (int i = 0; i < s.size(); i++) {

			// Lines are replaced in place, so the list passed in is changed as well as returned.
			// Each line is also coloured here.
			s.set(i, Colorize.line(acceptPlaceholders(s.get(i), placeholders)));

		}

		return s;
	}

	/*
	 * Formatting values for placeholders in storage file
	 */
	public String acceptPlaceholders(String s, String... placeholders) {

		if (placeholders == null) {

			return s;

		}

		for (int i = 0; i < placeholders.length; i++) {

			// Every "{i}" becomes placeholders[i], e.g. "{0} got {1}" with ("A", "B") gives "A got
			// B". A "{2}" with no third value stays as written.
			s = s.replace("{" + i + "}", placeholders[i]);

		}

		return s;
	}

	/*
	 * Reloading storage settings
	 */
	public void reloadStorage() {

		// Only reloads the raw configuration. Values that subclasses parsed in their constructors
		// keep their old contents.
		this.storage = YamlConfiguration.loadConfiguration(file);

	}

}
