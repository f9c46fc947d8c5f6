/*
 * Parses records.yml once into an in-memory index of day, then page number, then the records on
 * that page, and answers existence and lookup queries from it. Each entry carries name, target
 * text, slot, required count, a query split on semicolons, an optional addon split on a colon, an
 * optional permission and reward commands. Callers must check recordsDayExists before the page
 * methods, since those read the day map without a null check.
 */
package space.solritec.record.storage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.configuration.ConfigurationSection;

import space.solritec.record.RecordPlugin;
import space.solritec.record.structure.Permission;
import space.solritec.record.structure.Query;
import space.solritec.record.structure.QueryAddon;
import space.solritec.record.structure.Record;
import space.solritec.record.utils.Colorize;

public class RecordFile extends StorageAble {

	/*
	 * Storage with record data
	 * First it's days
	 * 
	 * Get days from week
	 * CONCURRENT_HASH_MAP<DAY_OF_WEEK, REFER_TO_PAGE>
	 * 
	 * Get pages for recods
	 * HASH_MAP<PAGES, RECORDS>
	 * 
	 * Get list from records
	 * ARRAYLIST<RECORD>
	 * 
	 * @see Record
	 */
	private Map<String, Map<Integer, List<Record>>> records;

	public RecordFile() {
		super("records.yml", RecordPlugin.getInstance());

		initialize();
	}

	private void initialize() {

		this.records = new ConcurrentHashMap<>();

		// The empty path selects the file root, so each top-level key becomes a day, such as
		// MONDAY from RecordCommand.
		ConfigurationSection daySection = getStorage().getConfigurationSection("");
		if (daySection != null) {

			Set<String> days = daySection.getKeys(false);
			if (days != null) {

				days.forEach(day -> {

					// Every day key gets a map even with no pages, so recordsDayExists can be true
					// while every page check fails.
					records.put(day, new HashMap<>());

					ConfigurationSection pageSection = getStorage().getConfigurationSection(day);
					if (pageSection != null) {

						Set<String> pages = pageSection.getKeys(false);
						if (pages != null) {

							pages.forEach(page -> {

								// Page keys must be numeric; a non-numeric key throws
								// NumberFormatException and stops loading.
								int naturalPage = Integer.parseInt(page);
								Map<Integer, List<Record>> daysRecordMap = records.get(day);
								daysRecordMap.put(naturalPage, new ArrayList<>());

								List<Record> pageRecords = daysRecordMap.get(naturalPage);

								ConfigurationSection recordSection = getStorage()
										.getConfigurationSection(day + '.' + page);

								if (recordSection != null) {

									Set<String> recordKeys = recordSection.getKeys(false);
									if (recordKeys != null) {

										recordKeys.forEach(record -> {

											String path = day + '.' + page + '.' + record + '.';

											String name = getStorage().getString(path + "name");
											String target = getStorage().getString(path + "target");
											// getInt returns 0 for a missing key; a count of 0
											// makes the target count as achieved at once.
											int slot = getStorage().getInt(path + "slot");
											int count = getStorage().getInt(path + "count");

											// The query needs at least two semicolon-separated
											// parts; a third is passed on when present, otherwise
											// null, e.g. "a;b" gives a null third value.
											String[] queryElements = getStorage().getString(path + "query").split(";");
											// The addon is optional; only its first two
											// colon-separated parts are used.
											String[] queryAddonElements = getStorage().getString(path + "queryAddon") != null
													? getStorage().getString(path + "queryAddon").split(":")
													: null;

											// A Permission is built only when both perm and access
											// come back non-null; otherwise the record is shown to
											// everyone.
											String perm = getStorage().getString(path + "permission.perm");
											String accessPrefix = Colorize
													.line(getStorage().getString(path + "permission.access"));

											List<String> rewards = getStorage().getStringList(path + "rewards");

											pageRecords.add(new Record(name, target, slot, count,
													new Query(queryElements[0], queryElements[1],
															queryElements.length == 3 ? queryElements[2] : null),
													queryAddonElements == null ? null
															: new QueryAddon(queryAddonElements[0],
																	queryAddonElements[1]),
													perm != null && accessPrefix != null
															? new Permission(perm, accessPrefix)
															: null,
													rewards));

										});

									}

								}

							});

						}

					}

				});

			}

		}

	}

	/*
	 * If day is exist in records file
	 */
	public boolean recordsDayExists(String day) {
		return records.containsKey(day);
	}

	/*
	 * If page is exists in target day
	 */
	public boolean recordPageExists(String day, int page) {

		// The day must exist; GUIManager also probes page 0 and the page after the last to decide
		// on navigation buttons, which simply returns false.
		return records.get(day).containsKey(page);

	}

	/*
	 * Records list from target day and page
	 */
	public List<Record> getRecords(String day, int page) {

		// Returns the list held in the index, or null for a page that is not present.
		return records.get(day).get(page);

	}

}
