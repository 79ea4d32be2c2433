/*
 * Builds the rating inventory for one target player: the same 45-slot layout with randomly tinted
 * glass in the top and bottom rows, the target's head at slot 19, and five stained clay buttons at
 * slots 21 to 25 named from very bad to very good. One held item is reused for the five buttons,
 * with its data value and display name changed before each placement, so the order of these steps
 * matters.
 */
package fr.melritia.ratepeoples.menu;

import fr.melritia.ratepeoples.RatePeoples;
import fr.melritia.ratepeoples.system.MenuSystem;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class RatePlayerMenu extends MenuSystem {

public RatePlayerMenu(Player player, String target) {
		// %player% in the rate_player_menu message is replaced by the target name after its colour
		// codes are translated.
		super(RatePeoples.getInstance().getSystem().getMessageSystem().get("rate_player_menu", false).replace("%player%", target), player, target);
	}

	@Override
	public Inventory sendInventory(String name, String target) {
		Inventory inv = Bukkit.createInventory(null, 9 * 5, name);
		int[] durabilities = { 1, 3, 4, 5, 6, 9, 10, 11 };

		for (int i = 0; i < 9; i++) {
			setItem(new ItemStack(Material.STAINED_GLASS));
			getItem().setDurability((short) durabilities[new Random(new Random().nextInt(100)).nextInt(durabilities.length)]);
			ItemMeta iMeta = getItem().getItemMeta();
			iMeta.setDisplayName(getPlugin().getSystem().getMessageSystem().get("rate_player_menu_clay", false));
			getItem().setItemMeta(iMeta);
			setItemInInv(inv, getItem(), i);
		}

		for (int i = (inv.getSize() - 9); i < inv.getSize(); i++) {
			setItem(new ItemStack(Material.STAINED_GLASS));
			getItem().setDurability((short) durabilities[new Random(new Random().nextInt(100)).nextInt(durabilities.length)]);
			ItemMeta iMeta = getItem().getItemMeta();
			iMeta.setDisplayName(getPlugin().getSystem().getMessageSystem().get("rate_player_menu_clay", false));
			getItem().setItemMeta(iMeta);
			setItemInInv(inv, getItem(), i);
		}

		// Data value 3 is the player head, and its owner is set to the target so it shows that
		// player's skin.
		setItem(new ItemStack(Material.SKULL_ITEM, 1, (short) 3));

		SkullMeta meta = (SkullMeta) getItem().getItemMeta();

		meta.setDisplayName("§c" + target);
		meta.setOwner(target);

		getItem().setItemMeta(meta);
		// Slot 19 is the second column of the third row; the buttons share that row at slots 21 to
		// 25.
		setItemInInv(inv, getItem(), 19);

		setItem(new ItemStack(Material.STAINED_CLAY));
		getItem().setDurability((short) 14);
		ItemMeta iMeta = getItem().getItemMeta();
		iMeta.setDisplayName(getPlugin().getSystem().getMessageSystem().get("rate_player_menu_very_bad", false));
		getItem().setItemMeta(iMeta);
		setItemInInv(inv, getItem(), 21);

		// Each later button first changes the data value of the held stack, then reads fresh meta
		// and sets its own name.
		getItem().setDurability((short) 6);
		iMeta = getItem().getItemMeta();
		iMeta.setDisplayName(getPlugin().getSystem().getMessageSystem().get("rate_player_menu_bad", false));
		getItem().setItemMeta(iMeta);
		setItemInInv(inv, getItem(), 22);

		getItem().setDurability((short) 4);
		iMeta = getItem().getItemMeta();
		iMeta.setDisplayName(getPlugin().getSystem().getMessageSystem().get("rate_player_menu_bof", false));
		getItem().setItemMeta(iMeta);
		setItemInInv(inv, getItem(), 23);

		getItem().setDurability((short) 5);
		iMeta = getItem().getItemMeta();
		iMeta.setDisplayName(getPlugin().getSystem().getMessageSystem().get("rate_player_menu_good", false));
		getItem().setItemMeta(iMeta);
		setItemInInv(inv, getItem(), 24);

		getItem().setDurability((short) 13);
		iMeta = getItem().getItemMeta();
		iMeta.setDisplayName(getPlugin().getSystem().getMessageSystem().get("rate_player_menu_very_good", false));
		getItem().setItemMeta(iMeta);
		setItemInInv(inv, getItem(), 25);

		return inv;
	}

}
