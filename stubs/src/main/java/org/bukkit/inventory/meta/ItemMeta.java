// Stand-in for the Paper server API.
package org.bukkit.inventory.meta;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import net.kyori.adventure.text.Component;

import org.bukkit.enchantments.Enchantment;

public class ItemMeta {

    private final Map<Enchantment, Integer> enchants = new HashMap<>();
    private Component displayName;

    public Map<Enchantment, Integer> getEnchants() {
        // A mutable copy; Bukkit hands back an unmodifiable map.
        return new HashMap<>(enchants);
    }

    // Any level is stored: every caller lifts the restriction.
    public void addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
        enchants.put(ench, level);
    }

    public boolean removeEnchant(Enchantment ench) {
        return enchants.remove(ench) != null;
    }

    public void displayName(Component displayName) {
        this.displayName = displayName;
    }

    public Component displayName() {
        return displayName;
    }

    @Override
    public ItemMeta clone() {
        ItemMeta copy = new ItemMeta();
        copy.enchants.putAll(enchants);
        copy.displayName = displayName;
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ItemMeta meta && enchants.equals(meta.enchants)
                && Objects.equals(displayName, meta.displayName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(enchants, displayName);
    }
}
