// Stand-in for the Bukkit API of a Minecraft server: only what RatePeoples calls.
package org.bukkit.configuration.file;

import java.io.File;

public class YamlConfiguration extends FileConfiguration {

    public YamlConfiguration() {
        super(new org.bspfsystems.yamlconfiguration.file.YamlConfiguration());
    }

    private YamlConfiguration(org.bspfsystems.yamlconfiguration.file.YamlConfiguration yaml) {
        super(yaml);
    }

    public static YamlConfiguration loadConfiguration(File file) {
        return new YamlConfiguration(org.bspfsystems.yamlconfiguration.file.YamlConfiguration.loadConfiguration(file));
    }
}
