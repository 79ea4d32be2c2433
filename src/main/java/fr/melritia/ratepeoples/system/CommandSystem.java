/*
 * Base for plugin commands: onCommand refuses senders lacking the permission with the message
 * system's "no_permission" text, otherwise delegates to the subclass's execute, whose result
 * becomes the command result.
 */
package fr.melritia.ratepeoples.system;

import fr.melritia.ratepeoples.RatePeoples;

import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public abstract class CommandSystem extends System implements CommandExecutor {

	private String name, permission;
	private List<String> aliases;

	public CommandSystem(String name, String permission, List<String> aliases) {
		this.name = name;
		this.permission = permission;
		this.aliases = aliases;

		getPlugin().getCommand(name);
	}

	public String getName() {
		return name;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Aliases are reapplied on every invocation, even for refused senders.
		cmd.setAliases(aliases);

		if (!sender.hasPermission(permission)) {
			sender.sendMessage(RatePeoples.getInstance().getSystem().getMessageSystem().get("no_permission", true));
			// True marks the command handled, so no usage text follows the refusal.
			return true;
		}

		return execute(sender, cmd, label, args);
	}

	public abstract boolean execute(CommandSender sender, Command cmd, String label, String[] args);
}
