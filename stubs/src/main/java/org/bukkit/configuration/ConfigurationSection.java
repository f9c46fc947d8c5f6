// Stand-in for Bukkit's ConfigurationSection: a YAML map read by dotted paths, keys read as strings
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {
	protected Map<?, ?> map;

	public ConfigurationSection(Map<?, ?> map) {
		this.map = map;
	}

	/*
	 * The section at path, the root for ""; null where there is none
	 */
	public ConfigurationSection getConfigurationSection(String path) {
		Object value = path.isEmpty() ? map : get(path);
		return value instanceof Map ? new ConfigurationSection((Map<?, ?>) value) : null;
	}

	public Set<String> getKeys(boolean deep) {
		Set<String> keys = new LinkedHashSet<>();
		map.keySet().forEach(key -> keys.add(String.valueOf(key)));
		return keys;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : String.valueOf(value);
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	/*
	 * A new modifiable list, empty where the path holds no list
	 */
	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		Object value = get(path);
		if (value instanceof List) {
			((List<?>) value).forEach(item -> list.add(String.valueOf(item)));
		}
		return list;
	}

	private Object get(String path) {
		Object value = map;
		for (String key : path.split("\\.")) {
			if (!(value instanceof Map)) {
				return null;
			}
			Map<?, ?> section = (Map<?, ?>) value;
			value = section.keySet().stream().filter(name -> String.valueOf(name).equals(key)).findFirst().map(section::get).orElse(null);
		}
		return value;
	}
}
