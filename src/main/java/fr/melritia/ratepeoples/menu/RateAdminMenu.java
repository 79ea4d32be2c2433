/*
 * Builds the staff overview: a 45-slot inventory with randomly tinted stained glass in its top and
 * bottom rows and one player head per rated player in the three rows between. The players come
 * from the rate keys of System, and each head's lore reads that player's five values through
 * getRateStorage, so the menu works with file or MySQL storage.
 */
package fr.melritia.ratepeoples.menu;

import fr.melritia.ratepeoples.RatePeoples;
import fr.melritia.ratepeoples.system.MenuSystem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class RateAdminMenu extends MenuSystem {

	public RateAdminMenu(Player player) {
		// The title is the rate_admin_menu message without prefix; the target is empty because
		// this menu is not about one player.
		super(RatePeoples.getInstance().getSystem().getMessageSystem().get("rate_admin_menu", false), player, "");
	}

	@Override
	public Inventory sendInventory(String name, String target) {
		Inventory inv = Bukkit.createInventory(null, 9 * 5, name);
		int[] durabilities = { 1, 3, 4, 5, 6, 9, 10, 11 };

		for (int i = 0; i < 9; i++) {
			setItem(new ItemStack(Material.STAINED_GLASS));
			// The inner Random is seeded with a value from 0 to 99 and then picks one of the eight
			// data values in durabilities.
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

		// Names are 2 to 16 letters, digits or underscores, so the dot in a nested file key such
		// as Steve.bad splits it into two matches.
		Pattern pattern = Pattern.compile("([a-zA-Z0-9\\_]{2,16})");
		Matcher matcher;

		int index = 9;

		// Heads fill slots 9 to 35; the loop stops at the bottom border row, so at most 27 players
		// are shown.
		for (Iterator<String> iterator = RatePeoples.getInstance().getSystem().getRateKeys().iterator(); iterator.hasNext() && index < inv.getSize() - 9;) {
			String str = iterator.next();
			matcher = pattern.matcher(str);

			// Counting matches filters keys: a one-character name gives zero matches and an
			// 18-character name gives two (16 then 2), so neither is shown.
			int size = 0;
			while (matcher.find())
				size++;

			// A single match means a top-level key, i.e. a player name
			if (size == 1) {
				setItem(new ItemStack(Material.SKULL_ITEM, 1, (short) 3));

				SkullMeta meta = (SkullMeta) getItem().getItemMeta();

				meta.setDisplayName("§c" + str);
				meta.setOwner(str);

				ArrayList<String> lore = new ArrayList<String>();

				lore.add("§1");

				// Each line reads the nested file key name.very_bad or the SQL column very_bad,
				// and the value is appended as it comes back.
				lore.add(getPlugin().getSystem().getMessageSystem().get("rate_player_menu_very_bad", false) + ": §f"
						+ getPlugin().getSystem().getRateStorage(str, str + ".very_bad", "very_bad"));
				lore.add(getPlugin().getSystem().getMessageSystem().get("rate_player_menu_bad", false) + ": §f"
						+ getPlugin().getSystem().getRateStorage(str, str + ".bad", "bad"));
				lore.add(getPlugin().getSystem().getMessageSystem().get("rate_player_menu_bof", false) + ": §f"
						+ getPlugin().getSystem().getRateStorage(str, str + ".bof", "bof"));
				lore.add(getPlugin().getSystem().getMessageSystem().get("rate_player_menu_good", false) + ": §f"
						+ getPlugin().getSystem().getRateStorage(str, str + ".good", "good"));
				lore.add(getPlugin().getSystem().getMessageSystem().get("rate_player_menu_very_good", false)
						+ ": §f"
						+ getPlugin().getSystem().getRateStorage(str, str + ".very_good", "very_good"));

				lore.add("§1");

				meta.setLore(lore);
				getItem().setItemMeta(meta);
				setItemInInv(inv, getItem(), index);
				index++;
			}
		}

		return inv;
	}

}
