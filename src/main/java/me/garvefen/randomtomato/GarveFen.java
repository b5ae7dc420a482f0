/*
 * Handles the garvefen command for players. With no argument it shows the configured help lines.
 * With add or remove it records or drops the coordinates of the player head the player looks at in
 * the plugin's locations file. With gui it opens a chest menu filled with heads, and with reload
 * it rereads every config file. Message texts are read from the main config on each call and sent
 * through msg, which adds the configured prefix and colour. Location edits save the file and then
 * reload it, and tab completion offers the four subcommand names.
 */
package me.garvefen.randomtomato;

import com.google.common.collect.Lists;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class GarveFen implements CommandExecutor, TabCompleter {
	/**
	 * Set from the plugin's static instance lookup, not from the constructor argument; every
	 * branch of onCommand reads config and the custom YAML files through it.
	 */
	private Main plugin;

    public GarveFen (Main pl) {
        this.plugin = Main.getPlugin(Main.class);
    }
    
    /**
     * Linear, case-insensitive search over every Heads constant; returns null when no name
     * matches, so callers must check before use.
     */
    public static ItemStack getHead(String name) {
		for (Heads head : Heads.values()) {
			if (head.getName().equalsIgnoreCase(name)) {
				return head.getItemStack();
			}
		}
		return null;
	}
    
    /**
     * Builds one player head whose texture comes from a profile holding url as its textures
     * property; the profile gets a random UUID on each call.
     */
    public static ItemStack createSkull(String url, String name) {
        ItemStack head = new ItemStack(Material.PLAYER_HEAD, 1);
        // With an empty url the plain, untextured head is returned and no reflection is attempted.
        if (url.isEmpty()) return head;
        
        SkullMeta headMeta = (SkullMeta) head.getItemMeta();
        GameProfile profile = new GameProfile(UUID.randomUUID(), null);
        profile.getProperties().put("textures", new Property("textures", url));
        // If the field lookup or write fails, the trace is printed and the head still gets its
        // meta, just without the texture.
        try {
            // The skull meta keeps its profile in a private field
            Field profileField = headMeta.getClass().getDeclaredField("profile");
            profileField.setAccessible(true);
            profileField.set(headMeta, profile);
        } catch (IllegalArgumentException | NoSuchFieldException | SecurityException | IllegalAccessException error) {
            error.printStackTrace();
        }
        head.setItemMeta(headMeta);
        return head;
    }
    
    static char leftarrow = '▶';
    char rightarrow = '◀';

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// All message texts are fetched up front so any branch can use them; a missing key gives
		// null, which string concatenation in msg turns into the word null.
		List<String> garveFen = plugin.getConfig().getStringList("garvefen-message");
		String permission = plugin.getConfig().getString("permission");
		String sameLocation = plugin.getConfig().getString("same-location");
		String successfulAdd = plugin.getConfig().getString("successful-add");
		String successfulRemove = plugin.getConfig().getString("successful-remove");
		String playerHead = plugin.getConfig().getString("player-head");
		String invalidArgs = plugin.getConfig().getString("invalid-args");
		String reload = plugin.getConfig().getString("reload");
		
		// Any non-player sender is refused here because every branch needs a Player for
		// permissions, block targeting or the menu.
		if(!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.RED.toString() + ChatColor.BOLD.toString()
			+ "You need to be a player in-game to execute this command");
			return true;
		}
		Player player = (Player) sender;
		
		String menuName = plugin.getConfig().getString("head-gui-name");
		// The 54-slot menu, six rows of nine, is built on every call but only opened by the gui
		// branch.
		Inventory inv = Bukkit.createInventory(null, 54, colorize(menuName));
		
		// Each branch returns false when the player lacks its permission node and true once it has
		// acted.
		if(args.length == 0) {
			if(!player.hasPermission("simplelobbyhunt.help")) {
				msg(player , permission , plugin.getConfig());
				return false;
			}
			for(String garveFenMessage : garveFen) {
				player.sendMessage(colorize(garveFenMessage));
			}
			return true;
		}
		else if(args.length > 0 && args[0].equalsIgnoreCase("add")) {
			if(!player.hasPermission("simplelobbyhunt.add")) {
				msg(player , permission , plugin.getConfig());
				return false;
			}
        	
			// Looks up to 10 blocks along the player's line of sight; passing null treats only air
			// as see-through.
			Block targetedBlock = player.getTargetBlock(null, 10);
			Location location = targetedBlock.getLocation();
			
			if(targetedBlock.getType() != Material.PLAYER_HEAD && 
					targetedBlock.getType() != Material.PLAYER_WALL_HEAD) {
				msg(player , playerHead , plugin.getConfig());
				return true;
			}
			else if(targetedBlock.getType() == Material.PLAYER_HEAD || 
					targetedBlock.getType() == Material.PLAYER_WALL_HEAD) {
				List<String> list = plugin.getLocationsConfig().getStringList("locations");
				// Block locations are whole numbers held as doubles, so a head at 10, 64, -3
				// becomes the key "10.0, 64.0, -3.0"; add and remove must build this string the
				// same way to match.
				String testString = location.getX() + ", " + location.getY() + ", " + location.getZ();
				
				// A location already in the list is reported and rejected, so the list holds each
				// position at most once.
				for(int i = 0; i < list.size(); i++) {
					String test = list.get(i);
					if(testString.equals(test)) {
						msg(player , sameLocation , plugin.getConfig());
						return false;
					}
				}
				msg(player, successfulAdd, plugin.getConfig());
				list.add(location.getX() + ", " + location.getY() + ", " + location.getZ());
				plugin.getLocationsConfig().set("locations", list);
				// Saving writes the edited list to disk, and the reload right after refreshes the
				// in-memory copy from that file so later reads see the change.
				plugin.saveCustomYml(plugin.locationsConf, plugin.locationsYml);
				plugin.reloadCustomYml(plugin.locationsConf, plugin.locationsYml);
				return true;
			}
		}
        else if(args.length > 0 && args[0].equalsIgnoreCase("remove")){
			if(!player.hasPermission("simplelobbyhunt.remove")) {
				msg(player , permission , plugin.getConfig());
				return false;
			}
            Block targetBlock = player.getTargetBlock(null, 10);
            Location location = targetBlock.getLocation();
            
            if(targetBlock.getType() != Material.PLAYER_HEAD && 
					targetBlock.getType() != Material.PLAYER_WALL_HEAD) {
				msg(player , playerHead , plugin.getConfig());
				return true;
			}
            else if(targetBlock.getType() == Material.PLAYER_HEAD || 
					targetBlock.getType() == Material.PLAYER_WALL_HEAD) {
            	List<String> list = plugin.getLocationsConfig().getStringList("locations");
				String testString = location.getX() + ", " + location.getY() + ", " + location.getZ();
	            
				// Only the first matching entry is removed; when none matches the loop ends with
				// no message and control reaches the final return true.
				for(int i = 0; i < list.size(); i++) {
					String test = list.get(i);
					if(testString.equals(test)) {
						msg(player, successfulRemove, plugin.getConfig());
						list.remove(test);
						plugin.getLocationsConfig().set("locations", list);
						plugin.saveCustomYml(plugin.locationsConf, plugin.locationsYml);
						plugin.reloadCustomYml(plugin.locationsConf, plugin.locationsYml);
						// The search box is centred on the block's lower corner, where a block
						// location points, and reaches 0.3 blocks each way; every entity of the
						// player's world found in it is removed.
						List<Entity> nearbyEntities = (List<Entity>) location.getWorld().getNearbyEntities(location, 0.3, 0.3, 0.3);
    					for(Entity e: player.getWorld().getEntities())
    					{
    						if (nearbyEntities.contains(e))
    						{
    							e.remove();
    						}
    					}
						return true;
					}
				}
            }
        }
		else if(args.length > 0 && args[0].equalsIgnoreCase("gui")) {
        	if(!player.hasPermission("simplelobbyhunt.gui")) {
				msg(player , permission , plugin.getConfig());
				return false;
			}
            
        	// Slots 0 to 13 fill the first row and part of the second, 18 to 26 fill the third row
        	// with eggs, and 49, the middle of the bottom row, holds the close item.
        	inv.setItem(0, GarveFenItems.bluePresent());
            inv.setItem(1, GarveFenItems.redPresent());
            inv.setItem(2, GarveFenItems.greenPresent());
            inv.setItem(3, GarveFenItems.purplePresent());
            inv.setItem(4, GarveFenItems.yellowPresent());
            inv.setItem(5, GarveFenItems.pinkPresent());
            inv.setItem(6, GarveFenItems.cyanPresent());
            inv.setItem(7, GarveFenItems.tealPresent());
            inv.setItem(8, GarveFenItems.orangePresent());
            inv.setItem(9, GarveFenItems.candy());
            inv.setItem(10, GarveFenItems.trickOrTreat());
            inv.setItem(11, GarveFenItems.flavouredBeans());
            inv.setItem(12, GarveFenItems.jarOfGumballs());
            inv.setItem(13, GarveFenItems.jarOfBlood());
            inv.setItem(18, GarveFenItems.rainbowEgg());
            inv.setItem(19, GarveFenItems.pinkEgg());
            inv.setItem(20, GarveFenItems.orangeEgg());
            inv.setItem(21, GarveFenItems.purpleEgg());
            inv.setItem(22, GarveFenItems.blueEgg());
            inv.setItem(23, GarveFenItems.yellowEgg());
            inv.setItem(24, GarveFenItems.lightBlueEgg());
            inv.setItem(25, GarveFenItems.greenEgg());
            inv.setItem(26, GarveFenItems.redEgg());
            inv.setItem(49, GarveFenItems.closeMenu());
            player.openInventory(inv);
            return true;
        }
		else if(args.length > 0 && args[0].equalsIgnoreCase("reload")) {
			if(!sender.hasPermission("simplelobbyhunt.reload")) {
				msg(player, permission, plugin.getConfig());
				return false;
			}
			// saveDefaultConfig only writes the bundled default when no config file exists, so
			// existing edits are kept before the reload reads them.
			plugin.saveDefaultConfig();
			plugin.reloadConfig();
			plugin.reloadCustomYml(plugin.locationsConf, plugin.locationsYml);
			plugin.reloadCustomYml(plugin.playersConf, plugin.playersYml);
			plugin.reloadCustomYml(plugin.fireworksConf, plugin.fireworksYml);
			// Runs 30 ticks later, about 1.5 seconds at the normal 20 ticks per second. The reload
			// text was read before the reload, while prefix, colour and the reload-sound flag come
			// from the reloaded config.
			Bukkit.getScheduler().runTaskLater(plugin, new Runnable() {
				@Override
				public void run() {
					msg(player, reload, plugin.getConfig());
					if((plugin.getConfig().getBoolean("reload-sound")) && (sender instanceof Player)) {
						player.playSound(player.getLocation(), Sound.BLOCK_LEVER_CLICK, 10, 1);
					}
				}
			}, 30);
        	return true;
        }
        else {
        	msg(player, invalidArgs, plugin.getConfig());
        	return false;
        }
        // Reached only when add or remove falls through its inner checks, such as remove finding
        // no stored match.
        return true;
    }
	
	/**
	 * Completes only the first argument by case-sensitive prefix match, so "re" yields remove and
	 * reload.
	 */
	public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        List<String> firstArg = Arrays.asList("gui", "add", "remove", "reload");
        List<String> finalList = Lists.newArrayList();

        if (command.getName().equalsIgnoreCase("garvefen")) {
            if (args.length == 1) {
                for (String s : firstArg) {
                    if (s.startsWith(args[0]))
                        finalList.add(s);
                }
                return finalList;
            } else if (args.length >= 2 && args[0].equalsIgnoreCase("gui")) {
                // For later arguments of a known subcommand the empty list suppresses suggestions;
                // any other case returns null, leaving completion to the server's default.
                return finalList;
            } else if (args.length >= 2 && args[0].equalsIgnoreCase("add")) {
                return finalList;
            } else if (args.length >= 2 && args[0].equalsIgnoreCase("remove")) {
                return finalList;
            } else if (args.length >= 2 && args[0].equalsIgnoreCase("reload")) {
                return finalList;
            }
        }
        return null;
    }

	/**
	 * Joins prefix, one space, text colour and message before translating, so & codes in any part
	 * are converted; for example prefix "[Hunt]", colour "&7" and message "Added" become "[Hunt]
	 * &7Added" first.
	 */
	public static void msg(Player player, String message, FileConfiguration config) {
		String prefix = config.getString("prefix");
		String textColor = config.getString("text-color");
		player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + " " + textColor + message));
	}
	
	/**
	 * Converts & colour codes into the section-sign form the client renders.
	 */
	public static String colorize(String message) {
		return ChatColor.translateAlternateColorCodes('&', message);
	}
}
