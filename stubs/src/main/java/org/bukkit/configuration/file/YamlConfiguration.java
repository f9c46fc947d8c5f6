// Stand-in for Bukkit's YamlConfiguration: reads a YAML file with SnakeYAML
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	private YamlConfiguration(Map<?, ?> map) {
		super(map);
	}

	/*
	 * An empty configuration where the file is missing or unreadable
	 */
	public static YamlConfiguration loadConfiguration(File file) {
		Map<?, ?> map = null;
		try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
			map = new Yaml().load(reader);
		} catch (IOException | RuntimeException e) {
			System.err.println("Cannot load " + file + ": " + e);
		}
		return new YamlConfiguration(map == null ? new LinkedHashMap<>() : map);
	}
}
