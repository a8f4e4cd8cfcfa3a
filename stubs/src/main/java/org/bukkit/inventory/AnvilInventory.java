// Stand-in for the Paper server API.
package org.bukkit.inventory;

public class AnvilInventory extends Inventory {

    public AnvilInventory() {
        super(3);
    }
}
