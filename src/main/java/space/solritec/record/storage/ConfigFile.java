/*
 * Loads config.yml into typed values once at construction: item appearance per record state and
 * per navigation button, the GUI title and slot count, and the MySQL connection. Messages are read
 * from the live YAML on every call, with numbered placeholders filled in and colour codes applied.
 * Values parsed at construction are not refreshed by a later reloadStorage on the base class.
 */
package space.solritec.record.storage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;

import space.solritec.record.RecordPlugin;
import space.solritec.record.storage.mysql.DB;
import space.solritec.record.structure.gui.objects.RecordItemType;
import space.solritec.record.structure.gui.objects.StorageItem;
import space.solritec.record.structure.gui.objects.SystemItemType;
import space.solritec.record.utils.Colorize;

public class ConfigFile extends StorageAble {

	private DB sql;

	private Map<RecordItemType, StorageItem> recordItems;
	private Map<SystemItemType, StorageItem> systemItems;

	private String guiTitle;
	private int guiSize;

	public ConfigFile() {
		// The base constructor copies config.yml from the plugin jar if absent and loads it, so
		// getStorage() is ready before initialize runs.
		super("config.yml", RecordPlugin.getInstance());

		initialize();
		initializeSQL();
	}

	private void initialize() {

		initializeRecordItems();
		initializeSystemItems();
		initializeGuiSettings();

	}

	private void initializeGuiSettings() {

		this.guiTitle = Colorize.line(getStorage().getString("guiSettings.title"));
		// Rows become slots, e.g. 6 rows give 54, which GUIManager uses to place the bottom-row
		// buttons.
		this.guiSize = getStorage().getInt("guiSettings.rows") * 9;

	}

	private void initializeSystemItems() {
		this.systemItems = new HashMap<>();

		ConfigurationSection section = getStorage().getConfigurationSection("systemItems");
		if (section != null) {

			Set<String> keys = section.getKeys(false);
			if (keys != null) {
				keys.forEach(key -> {

					String path = "systemItems." + key + '.';

					String name = Colorize.line(getStorage().getString(path + "name"));
					List<String> lore = Colorize.list(getStorage().getStringList(path + "lore"));
					String id = getStorage().getString(path + "id");

					// An id is either NAME or NAME;subId, e.g. NAME;3 gives sub id 3; without a
					// semicolon the sub id is 0.
					String[] IDs = id.contains(";") ? id.split(";") : null;

					// Keys must match SystemItemType constants and the id must name a Material
					// exactly, otherwise valueOf throws and construction fails.
					systemItems.put(SystemItemType.valueOf(key),
							new StorageItem(name, lore, Material.valueOf(IDs == null ? id : IDs[0]),
									(IDs == null ? 0 : Short.parseShort(IDs[1]))));

				});
			}

		}

	}

	private void initializeRecordItems() {
		this.recordItems = new HashMap<>();

		ConfigurationSection recordSection = getStorage().getConfigurationSection("recordItems");
		if (recordSection != null) {

			Set<String> recordKeys = recordSection.getKeys(false);
			if (recordKeys != null) {

				recordKeys.forEach(key -> {

					String path = "recordItems." + key + '.';

					String name = Colorize.line(getStorage().getString(path + "name"));
					List<String> lore = Colorize.list(getStorage().getStringList(path + "lore"));
					String id = getStorage().getString(path + "id");
					String[] IDs = id.contains(";") ? id.split(";") : null;

					// GUIManager reads the NO_PERM, REWARD_RECEIVE, TARGET_NOT_ACHIEVE and
					// TARGET_ACHIEVE entries from this map when rendering records.
					recordItems.put(RecordItemType.valueOf(key),
							new StorageItem(name, lore, Material.valueOf(IDs == null ? id : IDs[0]),
									(IDs == null ? 0 : Short.parseShort(IDs[1]))));

				});
			}

		}

	}

	/*
	 * Loading MySQL auth data from config
	 */
	private void initializeSQL() {

		// Connection settings are read once and the DB object built last, then shared with
		// GUIManager through getMySQL.
		this.sql = new DB(getStorage().getString("mysql.host"), getStorage().getString("mysql.db"),
				getStorage().getString("mysql.login"), getStorage().getString("mysql.pass"),
				getStorage().getInt("mysql.port"));

	}

	public Map<RecordItemType, StorageItem> getAbstractRecordItems() {
		return recordItems;
	}

	public Map<SystemItemType, StorageItem> getSystemItems() {
		return systemItems;
	}

	public int getGuiSize() {
		return guiSize;
	}

	public String getGuiTitle() {
		return guiTitle;
	}

	/*
	 * Get message from config with static Colorized text
	 */
	public String getMessage(String key, String... placeholders) {

		// Placeholders {0}, {1} and so on are replaced by the arguments in order before colouring,
		// e.g. one argument fills only {0}.
		return Colorize.line(acceptPlaceholders(getStorage().getString("messages." + key), placeholders));

	}

	/*
	 * Get message list from config with static Colorized text
	 */
	public List<String> getMessages(String key, String... placeholders) {

		// Same as getMessage but for multi-line messages; the base class also colours each line
		// while substituting.
		return Colorize.list(acceptPlaceholders(getStorage().getStringList("messages." + key), placeholders));

	}

	/*
	 * Get MySQL data manager
	 */
	public DB getMySQL() {
		return sql;
	}

}
