/*
 * Reacts to clicks in the two rating menus, which it recognises by title prefix. Any click in
 * either menu is cancelled so items stay put. In the player menu, the clicked item's display name
 * is mapped to a score key. The click then stamps the "logs" config with the voter, target and
 * time that the rate command's cooldown reads, saves it, adds one to that score's count for the
 * target, and closes the menu.
 */
package fr.melritia.ratepeoples.listener.inventory;

import fr.melritia.ratepeoples.RatePeoples;

import java.util.Calendar;
import java.util.Locale;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class InventoryClickListener implements Listener {

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        // Titles are read from the message system on each click, so reloaded messages take effect
        // at once.
        String[] validate = {
                RatePeoples.getInstance().getSystem().getMessageSystem().get("rate_player_menu", false),
                RatePeoples.getInstance().getSystem().getMessageSystem().get("rate_admin_menu", false)
        };

        // Stays empty when no prefix matches, so the switch below ignores clicks in other
        // inventories.
        String menuId = "";
        ItemStack item = event.getCurrentItem();

        // Identify the menu by comparing the inventory title with each menu title prefix
        for (int i = 0; i < validate.length; i++) {
            String valid = validate[i].replace("%player%", "");
            int length = valid.length();
            // The cut is clamped to the title length, so a title shorter than the prefix gives the
            // whole title instead of an out-of-range substring.
            String invName = event.getInventory().getName().substring(0, length <= event.getInventory().getName().length() ? length : event.getInventory().getName().length());
            if (valid.equals(invName)) {
                menuId = i == 0 ? "rate_player_menu" : "rate_admin_menu";
            }
        }

        switch (menuId) {
            case "rate_player_menu":
                // Cancelling comes before the item checks, so clicks on empty slots or unlabelled
                // items are blocked too.
                event.setCancelled(true);
                // The target is the title text after the prefix, lowercased: prefix "Rate " and
                // title "Rate Steve" give "steve".
                String player = event.getInventory().getName().substring(RatePeoples.getInstance().getSystem().getMessageSystem().get("rate_player_menu", false).replace("%player%", "").length()).toLowerCase();
                fr.melritia.ratepeoples.system.System system = RatePeoples.getInstance().getSystem();
                if (item == null || !item.hasItemMeta() || !item.getItemMeta().hasDisplayName()) {
                    return;
                }
                // A display name matching none of the five labels gives "", and the click then
                // records nothing.
                String score = getScore(item.getItemMeta().getDisplayName());
                if (score == "") {
                    return;
                }
                // The timestamp is saved before the count changes, so a vote starts the 24-hour
                // cooldown read by the rate command.
                RatePeoples.getInstance().getSystem().getConfigSystem().get("logs").getConfig().set(event.getWhoClicked().getName() + "." + player, Calendar.getInstance(Locale.FRANCE).getTimeInMillis() / 1000L);
                RatePeoples.getInstance().getSystem().getConfigSystem().get("logs").saveConfig();
                int rate = 0;
                // The stored count is read as an Integer and this vote adds one to it, so 3
                // becomes 4.
                if (((Integer) system.getRateStorage(player, player + "." + score, score)) != 0) {
                    rate = (Integer) system.getRateStorage(player, player + "." + score, score);
                }
                system.setRateStorage(rate + 1, player, player.toLowerCase() + "." + score, score);
                event.getWhoClicked().sendMessage(RatePeoples.getInstance().getSystem().getMessageSystem().get("rate_sended", true));
                event.getWhoClicked().closeInventory();
                break;
            case "rate_admin_menu":
                event.setCancelled(true);
                break;
        }
    }

    /**
     * Each label is compared exactly, colours included, and the first match wins.
     */
    private String getScore(String displayName) {
        if (displayName.equals(RatePeoples.getInstance().getSystem().getMessageSystem().get("rate_player_menu_very_bad", false))) {
            return "very_bad";
        } else if (displayName.equals(RatePeoples.getInstance().getSystem().getMessageSystem().get("rate_player_menu_bad", false))) {
            return "bad";
        } else if (displayName.equals(RatePeoples.getInstance().getSystem().getMessageSystem().get("rate_player_menu_bof", false))) {
            return "bof";
        } else if (displayName.equals(RatePeoples.getInstance().getSystem().getMessageSystem().get("rate_player_menu_good", false))) {
            return "good";
        } else if (displayName.equals(RatePeoples.getInstance().getSystem().getMessageSystem().get("rate_player_menu_very_good", false))) {
            return "very_good";
        }
        return "";
    }

}
