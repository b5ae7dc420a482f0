// Stand-in for the Bukkit API: a player clicks a slot of the inventory it has open.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
    private final InventoryView view;
    private final int slot;
    private final Player whoClicked;

    public InventoryClickEvent(InventoryView view, int slot, Player whoClicked) {
        this.view = view;
        this.slot = slot;
        this.whoClicked = whoClicked;
    }

    public InventoryView getView() {
        return view;
    }

    public Player getWhoClicked() {
        return whoClicked;
    }

    public ItemStack getCurrentItem() {
        return view.getTopInventory().getItem(slot);
    }
}
