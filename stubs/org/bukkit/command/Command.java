// Stand-in for the Bukkit API of a Minecraft server: only what RatePeoples calls.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public class Command {

    private List<String> aliases = new ArrayList<>();

    public Command setAliases(List<String> aliases) {
        this.aliases = new ArrayList<>(aliases);
        return this;
    }
}
