// Stand-in for the Bukkit API of a Minecraft server: only what RatePeoples calls.
package org.bukkit.event;

public interface Listener {
}
