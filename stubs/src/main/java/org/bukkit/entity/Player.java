// Stand-in for the Bukkit API: a player in the one world, with a game mode, the block it looks at,
// its inventory and the inventory it has open; what it sees and hears is printed.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.UUID;
import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class Player extends CommandSender {
    private final UUID uuid;
    private final World world;
    private final Inventory inventory;
    private GameMode gameMode = GameMode.SURVIVAL;
    private Block target;
    private InventoryView openView;

    public Player(String name, World world) {
        super(name);
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        this.world = world;
        this.inventory = new Inventory(36, name);
        this.target = world.getBlockAt(0, 0, 0);
    }

    public UUID getUniqueId() {
        return uuid;
    }

    public World getWorld() {
        return world;
    }

    /**
     * Always 0, 0, 0, where Bukkit gives the player's own position.
     */
    public Location getLocation() {
        return new Location(world, 0, 0, 0);
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    /**
     * Ignores both arguments and returns the block last set, at first the one at 0, 0, 0, where
     * Bukkit traces the player's line of sight.
     */
    public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
        return target;
    }

    public void setTargetBlock(Block target) {
        this.target = target;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public InventoryView getOpenInventory() {
        return openView == null ? new InventoryView(inventory, inventory) : openView;
    }

    public void openInventory(Inventory opened) {
        openView = new InventoryView(opened, inventory);
        sendMessage("opened " + opened.getTitle());
        for (int slot = 0; slot < opened.getSize(); slot++) {
            if (opened.getItem(slot) != null) {
                Bukkit.getServer().print("  slot " + slot + ": " + opened.getItem(slot));
            }
        }
    }

    public void closeInventory() {
        openView = null;
        sendMessage("closed the inventory");
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        sendMessage("hears " + sound);
    }
}
