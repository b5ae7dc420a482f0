/*
 * Runs a head hunt from three server events. Breaking a listed head removes it from locations.yml.
 * Right-clicking one records the find under the player's UUID in players.yml, and completing the
 * list can run console commands. Clicking in the head menu either closes it or copies the clicked
 * item to the player. Heads are matched by an "x, y, z" string built from the block's double
 * coordinates, so a block at 10, 64, -3 gives "10.0, 64.0, -3.0". The stored entries must use
 * exactly that form.
 */
package me.garvefen.randomtomato;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class GarveFenListener implements Listener {
    /**
     * Resolved through JavaPlugin.getPlugin when the listener is built, so it points at the
     * running Main and its shared config objects.
     */
    private Main plugin = Main.getPlugin(Main.class);

    public GarveFenListener(Main pl) {
    }

    @EventHandler
    public void onPlayerBreak(BlockBreakEvent event) {
        // Both messages are read on every break, before checking whether the block is a head at
        // all.
        String successfulRemove = plugin.getConfig().getString("successful-remove");
        String noPermissionToRemove = plugin.getConfig().getString("action-permission");

        Player player = event.getPlayer();
        Block block = event.getBlock();
        Location location = block.getLocation();
        // Both floor heads and wall heads count, because a hunt head may be placed either way.
        if (block.getType() == Material.PLAYER_HEAD || block.getType() == Material.PLAYER_WALL_HEAD) {
            List<String> list = plugin.getLocationsConfig().getStringList("locations");
            String testString = (location.getX() + ", " + location.getY() + ", " + location.getZ());
            for (int i = 0; i < list.size(); i++) {
                String test = list.get(i);
                if (testString.equals(test)) {
                    // Removal needs both the simplelobbyhunt.remove permission and creative mode.
                    // If either is missing, the break is cancelled and the head stays in the world
                    // and in the list.
                    if (player.hasPermission("simplelobbyhunt.remove")) {
                        if (player.getGameMode() == GameMode.CREATIVE) {
                            GarveFen.msg(player, successfulRemove, plugin.getConfig());
                            list.remove(test);
                            // The shortened list is written back, saved to disk and then reloaded.
                            // This keeps the shared locationsConf in step with locations.yml for
                            // later lookups and placeholders.
                            plugin.getLocationsConfig().set("locations", list);
                            plugin.saveCustomYml(plugin.locationsConf, plugin.locationsYml);
                            plugin.reloadCustomYml(plugin.locationsConf, plugin.locationsYml);
                        } else {
                            GarveFen.msg(player, "You need to be in creative", plugin.getConfig());
                            event.setCancelled(true);
                        }
                    } else {
                        GarveFen.msg(player, noPermissionToRemove, plugin.getConfig());
                        event.setCancelled(true);
                    }
                }
            }
        }
    }

    @EventHandler
    public void OnPlayerInteract(PlayerInteractEvent event) {
        Player player = event.getPlayer();

        // Checking HAND skips the second interact event fired for the off hand, so one click
        // records a single find. RIGHT_CLICK_BLOCK ensures getClickedBlock has a block before its
        // type is read.
        if (event.getHand() == EquipmentSlot.HAND && event.getAction() == Action.RIGHT_CLICK_BLOCK && (event.getClickedBlock().getType() == Material.PLAYER_HEAD || event.getClickedBlock().getType() == Material.PLAYER_WALL_HEAD)) {
            String foundMessage = plugin.getConfig().getString("found-message");
            String alreadyFoundMessage = plugin.getConfig().getString("already-found-message");
            String foundAllMessage = plugin.getConfig().getString("found-all-message");
            // These are read only once a head is clicked. The found message is edited on a local
            // copy, so its %found% and %total% placeholders stay untouched in the config.
            boolean enableFireworks = plugin.getConfig().getBoolean("enable-fireworks");

            List<String> list = plugin.getLocationsConfig().getStringList("locations");
            Location location = event.getClickedBlock().getLocation();
            String testString = (location.getX() + ", " + location.getY() + ", " + location.getZ());

            for (int i = 0; i < list.size(); i++) {
                String test = list.get(i);
                if (testString.equals(test)) {
                    UUID uuid = player.getUniqueId();
                    String uuidString = uuid.toString();
                    // Each player is a top-level key of players.yml, named by their UUID string
                    // and holding the list of location strings they have found.
                    if (plugin.getPlayersConfig().contains(uuidString)) {
                        List<String> uuidSearchList = plugin.getPlayersConfig().getStringList(uuidString);
                        boolean foundInSearch = false;
                        for (int search = 0; search < uuidSearchList.size(); search++) {
                            String currentSearch = uuidSearchList.get(search);
                            if (testString.equals(currentSearch)) {
                                foundInSearch = true;
                                player.sendMessage(GarveFen.colorize(alreadyFoundMessage));
                                break;
                            }
                        }
                        // A repeat find only sends the already-found message and changes nothing
                        // else, so fireworks and completion commands never run twice for the same
                        // head.
                        if (foundInSearch == false) {
                            uuidSearchList.add(testString);
                            plugin.getPlayersConfig().set(uuidString, uuidSearchList);
                            // The save and reload happen before counting, so getPlayerFoundHeads
                            // reads the list that already includes this find.
                            plugin.saveCustomYml(plugin.playersConf, plugin.playersYml);
                            plugin.reloadCustomYml(plugin.playersConf, plugin.playersYml);
                            // Finds of heads since removed are not counted.
                            int found = Placeholders.getPlayerFoundHeads(player);
                            int total = list.size();
                            foundMessage = foundMessage.replace("%found%", Integer.toString(found));
                            foundMessage = foundMessage.replace("%total%", Integer.toString(total));
                            player.sendMessage(GarveFen.colorize(foundMessage));
                            if (enableFireworks) {
                                // The fireworks settings come from fireworks.yml and are shown at
                                // the clicked head's block location.
                                GarveFenFireworks.firework(location, plugin.getFireworksConfig());
                            }
                            // Completion is when every listed head is found; each completion
                            // command then runs as the console with %player_name% replaced.
                            if (list.size() == found) {
                                player.sendMessage(GarveFen.colorize(foundAllMessage));
                                List<String> cmds = plugin.getConfig().getStringList("commands-on-completion");
                                for (String command : cmds) {
                                    command = command.replace("%player_name%", player.getName());
                                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command);
                                }
                            }
                        }
                    } else {
                        // This is the player's first recorded find, so a new list holding only
                        // this location becomes their entry and the count shown is simply 1.
                        List<String> uuidList = new ArrayList<String>();
                        uuidList.add(testString);
                        plugin.getPlayersConfig().set(uuidString, uuidList);
                        plugin.saveCustomYml(plugin.playersConf, plugin.playersYml);
                        plugin.reloadCustomYml(plugin.playersConf, plugin.playersYml);
                        foundMessage = foundMessage.replace("%found%", "1");
                        foundMessage = foundMessage.replace("%total%", (list.size() + ""));
                        player.sendMessage(GarveFen.colorize(foundMessage));
                        if (enableFireworks) {
                            GarveFenFireworks.firework(location, plugin.getFireworksConfig());
                        }
                        // On a first find, completion happens only when the hunt has exactly one
                        // head. For example, with 5 listed heads a new player is told 1 of 5 and
                        // no commands run.
                        if (list.size() == 1) {
                            player.sendMessage(GarveFen.colorize(foundAllMessage));
                            for (String command : plugin.getConfig().getStringList("commands-on-completion")) {
                                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command.replace("%player_name%", player.getName()));
                            }
                        }
                    }
                    // The search stops after the first matching location, so a location listed
                    // twice still counts as only one find.
                    break;
                }
            }
        }
    }
    @EventHandler
    public void onMenuClick(InventoryClickEvent event) {
        // The clicker is cast to Player with no check, which depends on inventory clicks coming
        // from players.
        Player player = (Player) event.getWhoClicked();
        ItemStack clickedItem = event.getCurrentItem();
        String menuName = plugin.getConfig().getString("head-gui-name");
        // The menu is recognised only by its view title, compared with the colourised
        // head-gui-name from config. Renaming the menu in config renames it for this check too,
        // and any other inventory with the same title is handled the same way.
        if (event.getView().getTitle().equals(GarveFen.colorize(menuName))) {
            // Clicking an empty slot or outside the window gives a null item. This returns before
            // cancelling, so such clicks are left alone.
            if (clickedItem == null) {
                return;
            } else if(clickedItem.getType() == Material.SPRUCE_DOOR) {
                event.setCancelled(true); //Stops items being placed inside custom inv
                player.closeInventory();
                return;
            }
            // Any other menu item is copied into the clicker's inventory, and a click in their own
            // inventory copies nothing; cancelling keeps the original in place.
            Inventory inventory = player.getInventory();
            if (event.getClickedInventory() == event.getView().getTopInventory()) {
                inventory.addItem(clickedItem);
            }
            event.setCancelled(true); //Stops items being placed inside custom inv
        }
    }
}
