// Stand-in for the Paper server API: an anvil, its inputs in slots 0 and 1 and its output in slot 2.
package org.bukkit.inventory;

public class AnvilInventory extends Inventory {

    public AnvilInventory() {
        super(3);
    }
}
