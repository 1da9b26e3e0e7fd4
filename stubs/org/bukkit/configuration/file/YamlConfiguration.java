package org.bukkit.configuration.file;

import java.io.File;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** Stand-in for the Bukkit API's YamlConfiguration (not the real class): a FileConfiguration read and written by SnakeYAML. */
public class YamlConfiguration extends FileConfiguration {

	/** A missing or unreadable file gives an empty configuration; an unreadable one is logged. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (file.exists()) {
			try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
				Object root = new Yaml().load(reader);
				if (root instanceof Map) {
					copy((Map<?, ?>) root, config.map);
				}
			} catch (Exception e) {
				Logger.getLogger("Minecraft").log(Level.SEVERE, "Cannot load " + file, e);
			}
		}
		return config;
	}

	/** Copies nested maps, with every key as text. */
	private static void copy(Map<?, ?> from, Map<String, Object> to) {
		for (Map.Entry<?, ?> e : from.entrySet()) {
			if (e.getValue() instanceof Map) {
				Map<String, Object> section = new LinkedHashMap<String, Object>();
				copy((Map<?, ?>) e.getValue(), section);
				to.put(String.valueOf(e.getKey()), section);
			} else {
				to.put(String.valueOf(e.getKey()), e.getValue());
			}
		}
	}

	@Override
	public String saveToString() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		return map.isEmpty() ? "" : new Yaml(options).dump(map);
	}
}
