// Stand-in for Bukkit's entity types: only those the shipped files and tests name
package org.bukkit.entity;

public enum EntityType {
	MINECART, ZOMBIE
}
