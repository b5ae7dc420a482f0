// Stand-in for the Bukkit API: a player clicks a slot of the inventory it has open; slots past
// the top inventory's are the player's own.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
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

    public Inventory getClickedInventory() {
        return slot < view.getTopInventory().getSize() ? view.getTopInventory() : view.getBottomInventory();
    }

    public ItemStack getCurrentItem() {
        int size = view.getTopInventory().getSize();
        return slot < size ? view.getTopInventory().getItem(slot) : view.getBottomInventory().getItem(slot - size);
    }
}
