// Stand-in for the Paper server API: a player, who prints what it hears and sees.
package org.bukkit.entity;

import java.util.Set;

import net.kyori.adventure.audience.Audience;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;
import net.kyori.adventure.title.Title;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.SoundCategory;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Player implements HumanEntity, Audience {

    private final String name;
    private final Set<String> permissions;
    private final Inventory inventory = new Inventory(36);
    private ItemStack itemOnCursor;

    public Player(String name, String... permissions) {
        this.name = name;
        this.permissions = Set.of(permissions);
    }

    /**
     * Only names passed to the constructor count; Paper also weighs operator status and defaults.
     */
    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    public String getName() {
        return name;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public ItemStack getItemOnCursor() {
        return itemOnCursor;
    }

    public void setItemOnCursor(ItemStack item) {
        itemOnCursor = item;
    }

    public Location getLocation() {
        return new Location();
    }

    /**
     * Prints the sound instead of playing it, ignoring location, category, volume and pitch.
     */
    public void playSound(Location location, Sound sound, SoundCategory category, float volume, float pitch) {
        System.out.println(name + " hears " + sound);
    }

    @Override
    public void showTitle(Title title) {
        PlainTextComponentSerializer plain = PlainTextComponentSerializer.plainText();
        System.out.println(name + " sees the title '" + plain.serialize(title.title())
                + "' / '" + plain.serialize(title.subtitle()) + "'");
    }
}
