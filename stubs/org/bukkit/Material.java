// Stand-in for the Bukkit API of a Minecraft server: only what RatePeoples calls.
package org.bukkit;

public enum Material {
    STAINED_GLASS, SKULL_ITEM, STAINED_CLAY
}
