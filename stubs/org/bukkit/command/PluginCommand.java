// Stand-in for the Bukkit API of a Minecraft server: only what RatePeoples calls.
package org.bukkit.command;

public class PluginCommand extends Command {

    private CommandExecutor executor;

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /** Runs the command typed by the sender; false when nothing handles it. */
    public boolean execute(CommandSender sender, String label, String[] args) {
        // A false result sends no usage text here, unlike Bukkit.
        return executor != null && executor.onCommand(sender, this, label, args);
    }
}
