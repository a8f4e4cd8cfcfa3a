// Stand-in for the Paper server API: the class a plug-in's main class extends.
package org.bukkit.plugin.java;

public abstract class JavaPlugin {

    public void onEnable() {
    }

    public void onDisable() {
    }
}
