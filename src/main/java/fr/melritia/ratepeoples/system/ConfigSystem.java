/*
 * Keeps one YAML file from the plug-in's data folder in memory. The constructor loads it, set and
 * get act on the loaded copy, and nothing reaches the disk until saveConfig is called.
 */
package fr.melritia.ratepeoples.system;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigSystem extends System {

	private File file;
	FileConfiguration config;

	public ConfigSystem(String name) {
		file = new File(getPlugin().getDataFolder(), name + ".yml");

		reloadConfig();
	}

	public FileConfiguration getConfig() {
		return config;
	}

	public void reloadConfig() {
		// A missing file gives an empty configuration, so set and saveConfig still work and
		// saveConfig writes the file.
		config = file.exists() ? YamlConfiguration.loadConfiguration(file) : new YamlConfiguration();
	}

	public void saveConfig() {
		try {
			config.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void set(String key, Object value) {
		config.set(key, value);
	}

	// The stored value, or 0 where none is stored
	public Object get(String key) {
		return config.get(key, 0);
	}

}
