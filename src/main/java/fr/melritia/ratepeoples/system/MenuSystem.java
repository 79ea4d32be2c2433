/*
 * Base for menus: the constructor has the subclass's sendInventory build an inventory for the name
 * and target, then opens it for the player immediately.
 */
package fr.melritia.ratepeoples.system;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public abstract class MenuSystem extends System {

	protected ItemStack item;

	public MenuSystem(String name, Player player, String target) {
		// Runs inside this constructor, before subclass fields are assigned.
		Inventory inv = sendInventory(name, target);

		player.openInventory(inv);
	}

	public abstract Inventory sendInventory(String name, String target);

	public ItemStack getItem() {
		return item;
	}

	public void setItem(ItemStack item) {
		this.item = item;
	}

	public void setItemInInv(Inventory inv, ItemStack item, int slot) {
		inv.setItem(slot, item);
	}

}
