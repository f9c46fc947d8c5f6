// Stand-in for Bukkit's materials: only those the shipped files and tests name
package org.bukkit;

public enum Material {
	ARROW, BARRIER, MINECART, STAINED_GLASS_PANE, STONE
}
