// Stand-in for Bukkit's Player: statistics keyed "STATISTIC" or "STATISTIC;MATERIAL_OR_ENTITY"
package org.bukkit.entity;

import java.util.Collection;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.Statistic;

public class Player extends HumanEntity {
	private final Map<String, Integer> statistics;

	public Player(String name, Collection<String> permissions, Map<String, Integer> statistics) {
		super(name, permissions);
		this.statistics = statistics;
	}

	public int getStatistic(Statistic statistic) {
		return getStatistic(statistic, statistic.getType() == Statistic.Type.UNTYPED, null);
	}

	/**
	 * Accepts any material for BLOCK or ITEM statistics; Bukkit throws IllegalArgumentException
	 * when it does not suit, such as a non-block for MINE_BLOCK.
	 */
	public int getStatistic(Statistic statistic, Material material) {
		return getStatistic(statistic, statistic.getType() == Statistic.Type.ITEM || statistic.getType() == Statistic.Type.BLOCK, material);
	}

	public int getStatistic(Statistic statistic, EntityType entityType) {
		return getStatistic(statistic, statistic.getType() == Statistic.Type.ENTITY, entityType);
	}

	/*
	 * Throws IllegalArgumentException where the parameter is missing or of another kind than the statistic needs
	 */
	private int getStatistic(Statistic statistic, boolean fits, Enum<?> parameter) {
		if (!fits || (statistic.getType() != Statistic.Type.UNTYPED && parameter == null)) {
			throw new IllegalArgumentException("Statistic " + statistic + " does not take " + (parameter == null ? "no parameter" : parameter));
		}
		return statistics.getOrDefault(parameter == null ? statistic.name() : statistic.name() + ';' + parameter.name(), 0);
	}
}
