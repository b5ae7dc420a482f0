// Stand-in for the Bukkit API: the hand an action is made with.
package org.bukkit.inventory;

public enum EquipmentSlot {
    HAND, OFF_HAND
}
