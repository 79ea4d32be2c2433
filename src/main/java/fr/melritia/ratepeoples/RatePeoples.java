/*
 * Plugin entry point for the rate feature. onLoad stores the singleton and builds the System
 * holder. onEnable then initializes those systems, binds the "rate" command, registers the
 * listeners and starts metrics. onDisable stops metrics again.
 */
package fr.melritia.ratepeoples;

import fr.melritia.ratepeoples.command.RateCommand;
import fr.melritia.ratepeoples.listener.inventory.InventoryClickListener;

import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class RatePeoples extends JavaPlugin {

    private static RatePeoples instance;

    private fr.melritia.ratepeoples.system.System system;

    private Metrics metrics;

    private Listener[] listeners = new Listener[]{
            new InventoryClickListener()
    };

    @Override
    public void onLoad() {
        // Set in onLoad, before any onEnable code runs, so getInstance() already returns this
        // plugin while systems and listeners start.
        instance = this;

        this.system = new fr.melritia.ratepeoples.system.System();
    }

    @Override
    public void onEnable() {
        // Runs first, so the systems are ready before the command or any listener can use them.
        getSystem().initializeSystems();

        /*
        Registering commands
         */
        getCommand("rate").setExecutor(new RateCommand());

        /*
        Registering listeners
         */
        for (Listener listener : this.listeners) {
            getServer().getPluginManager().registerEvents(listener, getInstance());
        }

        this.metrics = new Metrics(this);
        this.metrics.onEnable();
    }

    @Override
    public void onDisable() {
        // metrics is only assigned in onEnable, so this relies on onEnable having completed.
        this.metrics.onDisable();
    }

    public static RatePeoples getInstance() {
        return instance;
    }

    public fr.melritia.ratepeoples.system.System getSystem() {
        return this.system;
    }

}
