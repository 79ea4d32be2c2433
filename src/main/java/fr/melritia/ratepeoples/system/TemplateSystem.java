/*
 * Writes default settings and message texts into the config files at start-up. Each default is
 * added only when its key is absent, so edited values survive, and every file is then saved with a
 * header. System calls init right after putting each file in its map.
 */
package fr.melritia.ratepeoples.system;

import fr.melritia.ratepeoples.RatePeoples;

public class TemplateSystem extends System {

	/**
	 * Each entry is key:value, and only the text up to the next colon is kept as the value, so
	 * values must not contain a colon.
	 */
	private String[] messages = {
			"prefix:&f[&6&lRate&f] &7", "no_permission:&cYou don't have the permission to perform this command !",
			"must_be_player:&cYou must be a player to perform this command !", "rate_admin_menu:Staff's reputation",
			"rate_player_menu:&7Reputation from&c %player%", "rate_player_menu_very_bad:&4Very bad",
			"rate_player_menu_bad:&cBad", "rate_player_menu_bof:&eBof", "rate_player_menu_good:&aGood",
			"rate_player_menu_very_good:&aVery good", "rate_player_menu_clay:&7&k---",
			"user_no_online:&cThe selected user is not online, please wait",
			"cant_receive_rate:&cThe selected user can't receive rate",
			"rate_sended:&aYour rate has been send. Thank you",
			"already_rate:&cYou can't rate for now. Next rate -> &7%rate%", "config_reload:&aConfigs reloaded",
			"rate_yourself:&cYou can't vote for yourself", "usage:&7Usage -> "
	};
	
	/**
	 * Dotted keys such as mysql.host create nested sections in the config file.
	 */
	private String[] configs = {
		"storage:file", "mysql.host:127.0.0.1", "mysql.user:root", "mysql.password:password", "mysql.database:ratepeoples"
	};

	public void init(String key) {
		switch (key) {
		case "config":
			RatePeoples.getInstance().getSystem().getConfigSystem().get("config").config.options()
					.header("Plugin created by SampleDev for mc-server.example");

			for (String msg : configs) {
				// For mysql.password:password the key is mysql.password and the value is password.
				String[] keyValue = msg.split(":");

				if (!RatePeoples.getInstance().getSystem().getConfigSystem().get("config").config.contains(keyValue[0])) {
					RatePeoples.getInstance().getSystem().getConfigSystem().get("config").set(keyValue[0], keyValue[1]);
				}
			}

			RatePeoples.getInstance().getSystem().getConfigSystem().get("config").saveConfig();
			break;
		case "messages":
			RatePeoples.getInstance().getSystem().getConfigSystem().get("messages").config.options()
					.header("Plugin created by SampleDev for mc-server.example");

			for (String msg : messages) {
				String[] keyValue = msg.split(":");

				if (!RatePeoples.getInstance().getSystem().getConfigSystem().get("messages").config.contains(keyValue[0])) {
					RatePeoples.getInstance().getSystem().getConfigSystem().get("messages").set(keyValue[0], keyValue[1]);
				}
			}

			RatePeoples.getInstance().getSystem().getConfigSystem().get("messages").saveConfig();
			break;
		// Other files, such as logs and rates, get only the header and a save, with no defaults.
		default:
			RatePeoples.getInstance().getSystem().getConfigSystem().get(key).config.options()
					.header("Plugin created by SampleDev for mc-server.example");
			RatePeoples.getInstance().getSystem().getConfigSystem().get(key).saveConfig();
			break;
		}
	}

}
