// Stand-in for the Paper server API.
package org.bukkit.inventory.view;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.AnvilInventory;

public class AnvilView {

    private final HumanEntity player;
    private final AnvilInventory inventory;
    private final String renameText;

    public AnvilView(HumanEntity player, AnvilInventory inventory, String renameText) {
        this.player = player;
        this.inventory = inventory;
        this.renameText = renameText;
    }

    public HumanEntity getPlayer() {
        return player;
    }

    public AnvilInventory getTopInventory() {
        return inventory;
    }

    /**
     * This is fixed at construction, whereas Paper reports the anvil's current rename field.
     */
    public String getRenameText() {
        return renameText;
    }
}
