// Stand-in for the Paper server API.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

    /**
     * The stub keeps fixed instances; Paper gets these from the running server.
     */
    private static final PluginManager PLUGIN_MANAGER = new PluginManager();
    private static final ConsoleCommandSender CONSOLE = new ConsoleCommandSender();
    private static final BukkitScheduler SCHEDULER = new BukkitScheduler();

    public static PluginManager getPluginManager() {
        return PLUGIN_MANAGER;
    }

    public static ConsoleCommandSender getConsoleSender() {
        return CONSOLE;
    }

    public static BukkitScheduler getScheduler() {
        return SCHEDULER;
    }
}
