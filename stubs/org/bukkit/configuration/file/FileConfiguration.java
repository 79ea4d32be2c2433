// Stand-in for the Bukkit API of a Minecraft server: only what RatePeoples calls.
// The YAML work is handed on to org.bspfsystems:yamlconfiguration.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.Set;

public abstract class FileConfiguration {

    final org.bspfsystems.yamlconfiguration.file.YamlConfiguration yaml;

    FileConfiguration(org.bspfsystems.yamlconfiguration.file.YamlConfiguration yaml) {
        this.yaml = yaml;
    }

    public FileConfigurationOptions options() {
        return new FileConfigurationOptions(this);
    }

    public Object get(String path, Object def) {
        return yaml.get(path, def);
    }

    public void set(String path, Object value) {
        yaml.set(path, value);
    }

    public boolean contains(String path) {
        return yaml.contains(path);
    }

    public String getString(String path) {
        return yaml.getString(path);
    }

    public long getLong(String path) {
        return yaml.getLong(path);
    }

    public Set<String> getKeys(boolean deep) {
        return yaml.getKeys(deep);
    }

    /** Writes the configuration to the file, making its folders first. */
    public void save(File file) throws IOException {
        file.getAbsoluteFile().getParentFile().mkdirs();
        yaml.save(file);
    }
}
