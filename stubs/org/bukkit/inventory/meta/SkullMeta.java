// Stand-in for the Bukkit API of a Minecraft server: only what RatePeoples calls.
package org.bukkit.inventory.meta;

public class SkullMeta extends ItemMeta {

    private String owner;

    public boolean setOwner(String owner) {
        // Always true; Bukkit gives false for names over 16 characters.
        this.owner = owner;
        return true;
    }
}
