// Stand-in for Bukkit's HumanEntity: a named sender with permissions that opens inventories, printed by the stand-in Server
package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class HumanEntity implements CommandSender {
	private final String name;
	private final Collection<String> permissions;
	private Inventory openInventory;

	public HumanEntity(String name, Collection<String> permissions) {
		this.name = name;
		this.permissions = permissions;
	}

	@Override
	public void sendMessage(String message) {
		Bukkit.getServer().print("to " + name + ": " + message);
	}

	/**
	 * Only an exact entry in the given list grants a permission, unlike Bukkit, where operators
	 * and permission defaults can also grant it.
	 */
	@Override
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	@Override
	public String getName() {
		return name;
	}

	/*
	 * The inventory open now, null where none is
	 */
	public Inventory getOpenInventory() {
		return openInventory;
	}

	public void openInventory(Inventory inventory) {
		this.openInventory = inventory;
		Bukkit.getServer().print(name + " opened " + inventory.getTitle() + " (" + inventory.getSize() + " slots)");
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			if (inventory.getItem(slot) != null) {
				Bukkit.getServer().print("  " + slot + ": " + inventory.getItem(slot));
			}
		}
	}

	public void closeInventory() {
		this.openInventory = null;
		Bukkit.getServer().print(name + " closed the inventory");
	}
}
