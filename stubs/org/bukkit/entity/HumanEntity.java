// Stand-in for the Bukkit API of a Minecraft server: only what RatePeoples calls.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public interface HumanEntity extends CommandSender {

    void openInventory(Inventory inventory);

    void closeInventory();
}
