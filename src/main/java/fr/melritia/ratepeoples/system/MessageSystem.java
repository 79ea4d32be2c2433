/*
 * Looks up a text in the messages config, optionally puts its prefix in front, and translates &
 * colour codes; a missing key yields an empty text.
 */
package fr.melritia.ratepeoples.system;

import fr.melritia.ratepeoples.RatePeoples;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;

public class MessageSystem extends System {

	public String get(String key, boolean prefix) {
		FileConfiguration config = RatePeoples.getInstance().getSystem().getConfigSystem().get("messages").config;

		return ChatColor.translateAlternateColorCodes('&',
				(prefix ? config.getString("prefix") : "") + (config.getString(key) != null ? config.getString(key) : ""));
	}

}
