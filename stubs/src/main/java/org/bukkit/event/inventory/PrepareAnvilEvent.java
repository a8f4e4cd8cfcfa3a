// Stand-in for the Paper server API: whoever fires it hands in vanilla's result.
package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.inventory.AnvilInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.view.AnvilView;

public class PrepareAnvilEvent extends Event {

    private final AnvilView view;
    private ItemStack result;

    public PrepareAnvilEvent(AnvilView view, ItemStack result) {
        this.view = view;
        this.result = result;
    }

    public AnvilInventory getInventory() {
        return view.getTopInventory();
    }

    public AnvilView getView() {
        return view;
    }

    public ItemStack getResult() {
        return result;
    }

    /**
     * Only stores the item here, whereas a Paper server also places the final result in the output
     * slot.
     */
    public void setResult(ItemStack result) {
        this.result = result;
    }
}
