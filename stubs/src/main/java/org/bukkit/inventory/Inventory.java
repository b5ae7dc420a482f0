// Stand-in for the Bukkit API: numbered slots under a title; items added are printed.
package org.bukkit.inventory;

import org.bukkit.Bukkit;

public class Inventory {
    private final ItemStack[] items;
    private final String title;

    public Inventory(int size, String title) {
        this.items = new ItemStack[size];
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public int getSize() {
        return items.length;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }

    /**
     * Uses only the first empty slot and drops the item when full; Bukkit merges like stacks and
     * returns leftovers.
     */
    public void addItem(ItemStack item) {
        for (int slot = 0; slot < items.length; slot++) {
            if (items[slot] == null) {
                items[slot] = item;
                Bukkit.getServer().print("[" + title + "] received " + item);
                return;
            }
        }
    }
}
