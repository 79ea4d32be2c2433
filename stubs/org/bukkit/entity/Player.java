// Stand-in for the Bukkit API of a Minecraft server: only what RatePeoples calls.
package org.bukkit.entity;

public interface Player extends HumanEntity {
}
