// Stand-in for the Bukkit API of a Minecraft server: only what RatePeoples calls.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public class Server {

    /** Online players by lower-case name. */
    final Map<String, Player> players = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /** The online player of that name, whatever its case, or null. */
    public Player getPlayerExact(String name) {
        return players.get(name.toLowerCase());
    }
}
