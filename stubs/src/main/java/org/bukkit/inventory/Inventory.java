// Stand-in for the Paper server API.
package org.bukkit.inventory;

public class Inventory {

    private final ItemStack[] items;

    public Inventory(int size) {
        items = new ItemStack[size];
    }

    public int getSize() {
        return items.length;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item) {
        // Keeps the passed stack itself; Paper stores a copy.
        items[slot] = item;
    }
}
