package space.solritec.record.listeners;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

import space.solritec.record.structure.gui.IGui;

public class GUIListener implements Listener {

	/*
	 * No item leaves a records GUI: the click goes to the GUI's item instead
	 */
	@EventHandler
	public void onClick(InventoryClickEvent event) {

		if (event.getInventory().getHolder() instanceof IGui && event.getWhoClicked() instanceof Player) {

			event.setCancelled(true);
			((IGui) event.getInventory().getHolder()).clickItem(event.getRawSlot(), (Player) event.getWhoClicked());

		}

	}

}
