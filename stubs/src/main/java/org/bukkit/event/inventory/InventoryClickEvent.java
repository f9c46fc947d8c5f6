// Stand-in for Bukkit's InventoryClickEvent: a click on a raw slot of an open inventory
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;

public class InventoryClickEvent {
	private final Inventory inventory;
	private final HumanEntity whoClicked;
	private final int rawSlot;
	private boolean cancelled;

	/**
	 * Bukkit's takes an InventoryView, slot type, click and action instead.
	 */
	public InventoryClickEvent(Inventory inventory, HumanEntity whoClicked, int rawSlot) {
		this.inventory = inventory;
		this.whoClicked = whoClicked;
		this.rawSlot = rawSlot;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public HumanEntity getWhoClicked() {
		return whoClicked;
	}

	public int getRawSlot() {
		return rawSlot;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
