// Stand-in for Bukkit's statistics: only those the shipped files and tests name, with the kind of parameter each needs
package org.bukkit;

import org.bukkit.entity.EntityType;

public enum Statistic {
	JUMP(null), PLAY_ONE_TICK(null), MINE_BLOCK(Material.class), KILL_ENTITY(EntityType.class);

	private final Class<?> parameter;

	Statistic(Class<?> parameter) {
		this.parameter = parameter;
	}

	public Class<?> getParameter() {
		return parameter;
	}
}
