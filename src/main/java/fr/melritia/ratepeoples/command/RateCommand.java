/*
 * Handles the /rate command for players only, taking exactly one argument. The words "admin" and
 * "reload" are checked before any player lookup and need rate.admin: "admin" opens the admin menu
 * and "reload" reloads every registered config. Any other argument is a target player, who must be
 * online, must not be the sender and must hold rate.receivevote. A per-pair timestamp in the
 * "logs" config, written when a vote is clicked in the rating menu, enforces the cooldown before
 * the rating menu opens.
 */
package fr.melritia.ratepeoples.command;

import fr.melritia.ratepeoples.RatePeoples;
import fr.melritia.ratepeoples.menu.RateAdminMenu;
import fr.melritia.ratepeoples.menu.RatePlayerMenu;
import fr.melritia.ratepeoples.system.CommandSystem;
import fr.melritia.ratepeoples.system.ConfigSystem;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class RateCommand extends CommandSystem {

    public RateCommand() {
        super("rate", "rate.rate", new ArrayList<>());
    }

    @Override
    public boolean execute(CommandSender sender, Command cmd, String label, String[] args) {
        // Both menus below are opened with the sender cast to Player, so the console is turned
        // away first.
        if (!(sender instanceof Player)) {
            sender.sendMessage(getPlugin().getSystem().getMessageSystem().get("must_be_player", true));
            return true;
        }
        // Any argument count other than one shows usage, and the admin line is shown only to
        // holders of rate.admin.
        if (args.length != 1) {
            sender.sendMessage(getPlugin().getSystem().getMessageSystem().get("usage", true) + "§c/rate <player>");
            if (sender.hasPermission("rate.admin")) {
                sender.sendMessage(getPlugin().getSystem().getMessageSystem().get("usage", true) + "§c/rate <admin>");
            }
            return true;
        }

        if ("admin".equalsIgnoreCase(args[0])) {
            if (!sender.hasPermission("rate.admin")) {
                sender.sendMessage(RatePeoples.getInstance().getSystem().getMessageSystem().get("no_permission", true));
                return true;
            }
            new RateAdminMenu((Player) sender);
        } else if ("reload".equalsIgnoreCase(args[0])) {
            if (!sender.hasPermission("rate.admin")) {
                sender.sendMessage(RatePeoples.getInstance().getSystem().getMessageSystem().get("no_permission", true));
                return true;
            }
            // Every config the system holds is reloaded in turn.
            for (ConfigSystem config : getPlugin().getSystem().getConfigSystem().values()) {
                config.reloadConfig();
            }
            sender.sendMessage(RatePeoples.getInstance().getSystem().getMessageSystem().get("config_reload", true));
            return false;
        } else {
            if (Bukkit.getPlayerExact(args[0]) == null) {
                sender.sendMessage(getPlugin().getSystem().getMessageSystem().get("user_no_online", true));
                return true;
            }
            else if (Bukkit.getPlayerExact(args[0]).getName().equalsIgnoreCase(sender.getName())) {
                sender.sendMessage(getPlugin().getSystem().getMessageSystem().get("rate_yourself", true));
                return true;
            }
            else if (!Bukkit.getPlayerExact(args[0]).hasPermission("rate.receivevote")) {
                sender.sendMessage(getPlugin().getSystem().getMessageSystem().get("cant_receive_rate", true));
                return true;
            }

            // Current time in epoch seconds, the unit stored in the logs config and compared
            // against below.
            long time = Calendar.getInstance(Locale.FRANCE).getTimeInMillis() / 1000L;
            long lastRated = 0;

            // The key is the sender name as-is plus the lowercased target, the same shape the
            // click listener writes. getLong yields 0 for a missing key, so a pair that never
            // rated starts at 0 and passes the cooldown.
            if (RatePeoples.getInstance().getSystem().getConfigSystem().get("logs").getConfig().getLong(sender.getName() + "." + args[0].toLowerCase()) != 0) {
                lastRated = RatePeoples.getInstance().getSystem().getConfigSystem().get("logs").getConfig().getLong(sender.getName() + "." + args[0].toLowerCase());
            }

            // A player may rate the same target once every 24 hours
            if (lastRated + 86400 > time) {
                Calendar c = Calendar.getInstance(Locale.FRANCE);
                // The shown date is the moment the cooldown ends: with lastRated 1000000 and time
                // 1050000, it shows the date of second 1086400.
                c.setTime(new Date((lastRated + 86400) * 1000L));
                // Calendar.MONTH counts from zero, hence the +1.
                String alreadyRate = format(c.get(Calendar.DAY_OF_MONTH)) + "/" + format(c.get(Calendar.MONTH)+1) + "/" + format(c.get(Calendar.YEAR))+ " " + format(c.get(Calendar.HOUR_OF_DAY)) + ":" + format(c.get(Calendar.MINUTE));
                sender.sendMessage(getPlugin().getSystem().getMessageSystem().get("already_rate", true).replace("%rate%", alreadyRate));
                return true;
            } else {
                new RatePlayerMenu((Player) sender, args[0]);
            }
        }
        return false;
    }

    /**
     * Pads single digits to two characters for the date text, so 7 becomes "07" and 12 stays "12".
     */
    private String format(int i) {
        return i < 10 && i >= 0 ? ("0" + i) : String.valueOf(i);
    }

}
