/*
 * Builds and opens the paged record inventory for one player. It checks that the day and page
 * exist in RecordFile, places navigation items described by ConfigFile, then renders each record
 * on the page in one of four states: no permission, already received, target not achieved or
 * target achieved. Progress comes from player statistics when a record's query table is
 * "minecraft", otherwise from MySQL through DB. Every navigation click or claim rebuilds the whole
 * GUI by calling openRecordGUIFor again.
 */
package space.solritec.record.managers;

import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;

import space.solritec.record.RecordPlugin;
import space.solritec.record.storage.ConfigFile;
import space.solritec.record.storage.RecordFile;
import space.solritec.record.storage.mysql.DB;
import space.solritec.record.structure.Permission;
import space.solritec.record.structure.Query;
import space.solritec.record.structure.QueryAddon;
import space.solritec.record.structure.gui.IGui;
import space.solritec.record.structure.gui.IGuiItem;
import space.solritec.record.structure.gui.IGuiItemClickHandler;
import space.solritec.record.structure.gui.objects.RecordItemType;
import space.solritec.record.structure.gui.objects.StorageItem;
import space.solritec.record.utils.Colorize;
import space.solritec.record.utils.ItemUtils;
import space.solritec.record.utils.StatsUtils;

public class GUIManager {

	private RecordFile recordFile;
	private ConfigFile configFile;

	private DB mysql;

	public GUIManager() {

		this.recordFile = RecordPlugin.getRecordFile();
		this.configFile = RecordPlugin.getConfigFile();

		// The DB instance is captured once here, so this manager keeps using it for its whole
		// lifetime.
		this.mysql = configFile.getMySQL();

	}

	public void openRecordGUIFor(Player p, String day, int page) {

		/*
		 * If day doesn't exists in recordFile
		 * Exists if day record exist in records.yml
		 */
		if (!recordFile.recordsDayExists(day)) {

			p.sendMessage(configFile.getMessage("DAY_NOT_EXISTS"));
			return;

		}

		/*
		 * If record page doesn't exists in recordFile days list
		 */
		if (!recordFile.recordPageExists(day, page)) {

			p.sendMessage(configFile.getMessage("PAGE_NOT_EXISTS"));
			return;

		}

		/*
		 * Building GUI with edited GUI title and size
		 */
		int guiSize = configFile.getGuiSize();
		// The {0} in the configured title becomes the page number, e.g. page 2 puts 2 in place of
		// {0}.
		IGui gui = new IGui(configFile.getGuiTitle().replace("{0}", String.valueOf(page)), guiSize);

		/*
		 * Setting GUI systembar items
		 * Items like: Next/Back Page & Close
		 * 
		 * Adding items for concrete slot in GUI
		 * By their own systemItemType
		 * 
		 * @see SystemItemType
		 */
		configFile.getSystemItems().forEach((systemItemType, systemItem) -> {

			IGuiItemClickHandler handler = null;
			// A type left without a handler, such as back on page 1 or next on the last page, is
			// skipped by the null check below, so slot 0 is never filled by these defaults.
			int slot = 0;
			switch (systemItemType) {
			case BACK_PAGE:

				if (!recordFile.recordPageExists(day, page - 1)) {

					break;

				}
				// Navigation sits on the bottom row: with 54 slots, back is slot 45, close 49 and
				// next 53.
				slot = guiSize - 9;
				handler = clicker -> {
					openRecordGUIFor(clicker, day, page - 1);
				};

				break;
			case CLOSE:

				slot = guiSize - 5;
				handler = HumanEntity::closeInventory;

				break;
			case NEXT_PAGE:

				if (!recordFile.recordPageExists(day, page + 1)) {

					break;

				}
				slot = guiSize - 1;
				handler = clicker -> {

					openRecordGUIFor(clicker, day, page + 1);

				};
				break;
			default:

				break;
			}

			if (handler != null) {

				gui.setItem(slot, new IGuiItem(
						ItemUtils.create(systemItem.getMaterial(), systemItem.getSubId(), systemItem.getName(),
								systemItem.getLore()),
						handler));

			}

		});

		// Read once per render; the claim handler reads again so a claim made after this GUI
		// opened is still caught.
		List<String> receivedRecords = mysql.getReceivedRecords(p.getName());
		Map<RecordItemType, StorageItem> abstractRecordItems = configFile.getAbstractRecordItems();

		/*
		 * Setting records items for current records page
		 * 
		 * @see RecordItemType
		 * 
		 * @see Permission
		 * 
		 * @see QueryAddon
		 */
		recordFile.getRecords(day, page).forEach(record -> {

			// Record slots in records.yml count from 1 and GUI slots from 0, so slot 1 becomes
			// index 0.
			int slot = (record.getSlot() - 1);

			Permission permission = record.getPermission();
			// Records without a permission are shown to everyone; permission is checked before the
			// received state, so a claimed record the player can no longer access shows the
			// no-permission item.
			if (permission != null && !permission.hasPermission(p)) {

				StorageItem noPerm = abstractRecordItems.get(RecordItemType.NO_PERM);

				gui.setItem(slot,
						new IGuiItem(ItemUtils.create(noPerm.getMaterial(), noPerm.getSubId(),
								Colorize.var(noPerm.getName(), record.getName()),
								Colorize.var(noPerm.getLore(), record.getTarget(), permission.getAccessPrefix()))));

				return;

			}

			// Checked before progress so claimed records skip the statistic or database count
			// entirely.
			if (receivedRecords.contains(record.getName())) {

				StorageItem reward = abstractRecordItems.get(RecordItemType.REWARD_RECEIVE);

				gui.setItem(slot,
						new IGuiItem(ItemUtils.create(reward.getMaterial(), reward.getSubId(),
								Colorize.var(reward.getName(), record.getName()),
								Colorize.var(reward.getLore(), record.getTarget()))));

				return;

			}

			Query query = record.getQuery();
			QueryAddon addon = record.getAddon();

			// The table value "minecraft" switches to Bukkit statistics using the gettable and
			// user columns as arguments; any other table is counted in MySQL together with the
			// optional addon.
			int userCount = query.getTable().equals("minecraft")
					? StatsUtils.getStatisticCount(p, query.getGettableColumn(), query.getUserColumn())
					: mysql.getCount(p.getName(), query, addon);

			int needCount = record.getCount();

			// E.g. need 50, have 20: the lore placeholders receive the target, 40, 20 and 50 in
			// that order.
			if (userCount < needCount) {

				StorageItem notAchieve = abstractRecordItems.get(RecordItemType.TARGET_NOT_ACHIEVE);

				gui.setItem(slot,
						new IGuiItem(ItemUtils.create(notAchieve.getMaterial(), notAchieve.getSubId(),
								Colorize.var(notAchieve.getName(), record.getName()),
								Colorize.var(notAchieve.getLore(), record.getTarget(),
										String.valueOf(toPercents(needCount, userCount)), String.valueOf(userCount),
										String.valueOf(needCount)))));

				return;

			}

			StorageItem achieve = abstractRecordItems.get(RecordItemType.TARGET_ACHIEVE);

			gui.setItem(slot,
					new IGuiItem(ItemUtils.create(achieve.getMaterial(), achieve.getSubId(),
							Colorize.var(achieve.getName(), record.getName()),
							Colorize.var(achieve.getLore(), record.getTarget())), clicker -> {

								// The inventory may be stale, so the click recomputes received
								// state and progress from fresh data; each early exit only redraws
								// the GUI.
								if (mysql.getReceivedRecords(clicker.getName()).contains(record.getName())) {

									openRecordGUIFor(clicker, day, page);
									return;

								}

								int currentCount = query.getTable().equals("minecraft")
										? StatsUtils.getStatisticCount(clicker, query.getGettableColumn(), query.getUserColumn())
										: mysql.getCount(clicker.getName(), query, addon);

								if (currentCount < needCount) {

									openRecordGUIFor(clicker, day, page);
									return;

								}

								// Rewards run only after addRecord reports success, so the stored
								// claim gates the reward.
								if (!mysql.addRecord(clicker.getName(), record.getName())) {

									openRecordGUIFor(clicker, day, page);
									return;

								}

								record.getRewards().forEach(
										reward -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(), reward.replace("{0}", clicker.getName())));
								clicker.sendMessage(configFile.getMessage("RECEIVE"));

								List<String> receiveBroadcast = configFile.getMessages("RECEIVE_BROADCAST", p.getName(), record.getName());
								Bukkit.getOnlinePlayers().forEach(
										o -> receiveBroadcast.forEach(line -> o.sendMessage(line)));
								
								// Redrawing shows this record as received now that it is stored.
								openRecordGUIFor(clicker, day, page);

							}

			));

		});

		gui.openFor(p);

	}
	
	/*
	 * Calculate percents to max value from current
	 * Needs to show percents of achievement target to user in GUI
	 */
	private int toPercents(int max, int current) {
		
		// Multiplying before dividing keeps precision in integer math, which truncates: 2 of 3
		// gives 200 / 3 = 66.
		return (current * 100 / max);
		
	}

}
