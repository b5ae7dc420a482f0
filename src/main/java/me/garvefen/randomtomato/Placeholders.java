/*
 * Supplies the counts used by the found message and by placeholders: total listed heads, heads a
 * player has found, heads still missing and players on record. Every count reads the shared
 * locations and players configs held by Main, so it reflects the last reload of those files.
 */
package me.garvefen.randomtomato;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Placeholders {
    //Instance of the main class.
    static Main instance = JavaPlugin.getPlugin(Main.class);

    public static int getTotalHeads(){
        int totalLocations;
        try {
            List<String> locations = instance.getLocationsConfig().getStringList("locations");
            totalLocations = locations.size();
        } catch (Exception exception) {
            totalLocations = 0;
        }
        return totalLocations;
    }
    public static int getPlayerFoundHeads(Player player) {
        int totalPlayerHeads;
        try {
            List<String> playerFoundHeads = instance.getPlayersConfig().getStringList(player.getUniqueId().toString());
            // Keeping only entries still in the locations list drops finds of removed heads. For
            // example, found [A, B, C] against locations [A, C, D] leaves 2.
            playerFoundHeads.retainAll(instance.getLocationsConfig().getStringList("locations"));
            totalPlayerHeads = playerFoundHeads.size();
        } catch (Exception exception) {
            totalPlayerHeads = 0;
        }
        return totalPlayerHeads;
    }
    public static int getPlayerNotFoundHeads(Player player) {
        int totalPlayerNotFound;
        try {
            int totalHeads = getTotalHeads();
            int totalFound = getPlayerFoundHeads(player);
            // Plain difference: 10 heads with 3 found gives 7.
            totalPlayerNotFound = totalHeads - totalFound;
        } catch (Exception exception) {
            totalPlayerNotFound = 0;
        }
        return totalPlayerNotFound;
    }
    /**
     * getKeys(true) also counts nested keys. With players.yml holding only UUID-to-list entries,
     * this comes to one key per player who has found any head.
     */
    public static int getTotalPlayerCount() {
        int counter = 0;
        for (String key : instance.getPlayersConfig().getKeys(true)) {
            counter++;
        }

        return counter;
    }
}
