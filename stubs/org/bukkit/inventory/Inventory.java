// Stand-in for the Bukkit API of a Minecraft server: only what RatePeoples calls.
package org.bukkit.inventory;

public class Inventory {

    private final String name;
    private final ItemStack[] items;

    public Inventory(int size, String name) {
        this.name = name;
        this.items = new ItemStack[size];
    }

    public String getName() {
        return name;
    }

    public int getSize() {
        return items.length;
    }

    public ItemStack getItem(int index) {
        return items[index];
    }

    /** Puts a copy of the item in the slot: later changes to the item leave the slot as it is. */
    public void setItem(int index, ItemStack item) {
        items[index] = item == null ? null : new ItemStack(item);
    }
}
