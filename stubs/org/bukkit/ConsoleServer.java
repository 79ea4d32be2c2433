// Stand-in for the Minecraft server that hosts the plug-in: it loads plugin.yml, enables the plug-in and lets
// typed lines act as players, and does no more of a server's work.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class ConsoleServer extends Server {

    private final PrintStream out;
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final JavaPlugin plugin;
    private final CommandSender console = new Sender("console", null);

    /** Loads the plug-in of plugin.yml with its data folder under plugins/ in the folder, then enables it. */
    public ConsoleServer(File folder, PrintStream out) throws ReflectiveOperationException {
        this.out = out;
        Bukkit.server = this;
        org.bspfsystems.yamlconfiguration.file.YamlConfiguration description = org.bspfsystems.yamlconfiguration.file.YamlConfiguration
                .loadConfiguration(new InputStreamReader(getClass().getResourceAsStream("/plugin.yml"), StandardCharsets.UTF_8));
        for (String name : description.getConfigurationSection("commands").getKeys(false)) {
            commands.put(name, new PluginCommand());
        }
        plugin = (JavaPlugin) Class.forName(description.getString("main")).getDeclaredConstructor().newInstance();
        plugin.initialize(this, new File(folder, "plugins/" + description.getString("name")), commands);
        plugin.onLoad();
        // Unlike a real server, which enables plug-ins only after every plug-in is loaded, this
        // calls onLoad and then onEnable at once for its single plug-in.
        plugin.onEnable();
    }

    /**
     * Acts on one console line: {@code join <name> [permission ...]}, {@code <name> <command> [args ...]} (the name
     * console types at the console), {@code click <name> <slot>} or {@code stop}. False once the server has stopped.
     */
    public boolean handle(String line) {
        String[] words = line.trim().split("\\s+");
        CommandSender sender = words[0].equals("console") ? console : getPlayerExact(words[0]);
        try {
            if (words[0].equals("stop")) {
                plugin.onDisable();
                return false;
            } else if (words[0].equals("join") && words.length > 1) {
                players.put(words[1].toLowerCase(), new ConsolePlayer(words[1], new HashSet<>(Arrays.asList(words).subList(2, words.length))));
            } else if (words[0].equals("click") && words.length == 3 && getPlayerExact(words[1]) != null) {
                click((ConsolePlayer) getPlayerExact(words[1]), Integer.parseInt(words[2]));
            } else if (sender != null && words.length > 1 && commands.containsKey(words[1])) {
                commands.get(words[1]).execute(sender, words[1], Arrays.copyOfRange(words, 2, words.length));
            } else {
                out.println("Unknown player, command or line: " + line);
            }
        } catch (RuntimeException e) {
            out.println("Error in the plug-in on: " + line);
            e.printStackTrace(out);
        }
        return true;
    }

    private void click(ConsolePlayer player, int slot) {
        if (player.open == null) {
            out.println("[" + player.getName() + "] has no inventory open");
            return;
        }
        // A real server fires this event when a player clicks in an open window and gives it a
        // click type and action. Here a typed click line builds it from only the player, the
        // inventory and the slot, and the outcome is printed rather than applied.
        InventoryClickEvent event = new InventoryClickEvent(player, player.open, slot);
        getPluginManager().callEvent(event);
        out.println("[" + player.getName() + "] click on slot " + slot + (event.isCancelled() ? " cancelled" : " allowed"));
    }

    public static void main(String[] args) throws Exception {
        ConsoleServer server = new ConsoleServer(new File("."), System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (!server.handle(line)) {
                return;
            }
        }
        server.handle("stop");
    }

    /** The console (no permissions given: it has them all) or a player. */
    private class Sender implements CommandSender {

        private final String name;
        private final Set<String> permissions;

        Sender(String name, Set<String> permissions) {
            this.name = name;
            this.permissions = permissions;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public void sendMessage(String message) {
            out.println("[" + name + "] " + message);
        }

        @Override
        public boolean hasPermission(String permission) {
            return permissions == null || permissions.contains(permission);
        }
    }

    private class ConsolePlayer extends Sender implements Player {

        private Inventory open;

        ConsolePlayer(String name, Set<String> permissions) {
            super(name, permissions);
        }

        @Override
        public void openInventory(Inventory inventory) {
            // Instead of showing a window, the stub prints each slot that holds an item, with its
            // type, durability, display name and lore.
            open = inventory;
            out.println("[" + getName() + "] opens " + inventory.getName());
            for (int slot = 0; slot < inventory.getSize(); slot++) {
                ItemStack item = inventory.getItem(slot);
                if (item != null) {
                    out.println("  " + slot + " " + item.getType() + ":" + item.getDurability() + " "
                            + (item.hasItemMeta() ? item.getItemMeta().getDisplayName() : "")
                            + (item.hasItemMeta() && item.getItemMeta().getLore() != null ? " " + item.getItemMeta().getLore() : ""));
                }
            }
        }

        @Override
        public void closeInventory() {
            open = null;
            out.println("[" + getName() + "] closes the inventory");
        }
    }
}
