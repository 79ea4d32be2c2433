// Stand-in for the Bukkit API of a Minecraft server: only what RatePeoples calls.
package org.bukkit.configuration.file;

import java.util.Arrays;

public class FileConfigurationOptions {

    private final FileConfiguration configuration;

    FileConfigurationOptions(FileConfiguration configuration) {
        this.configuration = configuration;
    }

    /** Sets the comment written at the top of the file, one line of it for each line of the text. */
    public FileConfigurationOptions header(String value) {
        configuration.yaml.getOptions().setHeader(Arrays.asList(value.split("\n")));
        return this;
    }
}
