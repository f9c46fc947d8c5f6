// Stand-in for Bukkit's statistics: only those the shipped files and tests name, with the kind of parameter each needs
package org.bukkit;

public enum Statistic {
	JUMP(Type.UNTYPED), PLAY_ONE_TICK(Type.UNTYPED), MINE_BLOCK(Type.BLOCK), USE_ITEM(Type.ITEM), KILL_ENTITY(Type.ENTITY);

	private final Type type;

	Statistic(Type type) {
		this.type = type;
	}

	public Type getType() {
		return type;
	}

	public enum Type {
		UNTYPED, ITEM, BLOCK, ENTITY
	}
}
