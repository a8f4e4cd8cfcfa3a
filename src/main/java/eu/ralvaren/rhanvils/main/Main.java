/*
 * Bukkit plugin entry point: on enable it stores itself in a static field, registers the anvil
 * listener and logs a styled console line, while disabling only logs.
 */
package eu.ralvaren.rhanvils.main;

import eu.ralvaren.rhanvils.listeners.AnvilListener;

import net.kyori.adventure.text.minimessage.MiniMessage;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public final class Main extends JavaPlugin {

    private static Main instance;

    @Override
    public void onEnable() {
        // Set before registering, since the listener schedules its delayed tasks through
        // getInstance.
        instance = this;
        Bukkit.getPluginManager().registerEvents(new AnvilListener(), this);
        Bukkit.getConsoleSender().sendMessage(MiniMessage.miniMessage().deserialize(
                "<dark_gray>Enabling <b><gradient:#E9FF62:#F662FF>RHAnvils</gradient></b>"
        ));
    }

    @Override
    public void onDisable() {
        Bukkit.getConsoleSender().sendMessage(MiniMessage.miniMessage().deserialize(
                "<dark_gray>Disabling <b><gradient:#E9FF62:#F662FF>RHAnvils</gradient></b>"
        ));
    }

    public static Main getInstance() {
        return instance;
    }
}
