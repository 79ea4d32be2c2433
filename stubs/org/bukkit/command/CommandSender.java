// Stand-in for the Bukkit API of a Minecraft server: only what RatePeoples calls.
package org.bukkit.command;

public interface CommandSender {

    String getName();

    void sendMessage(String message);

    boolean hasPermission(String name);
}
