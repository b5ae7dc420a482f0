/*
 * Spawns a firework at a location and bursts it at once with colours from one randomly chosen
 * entry of the fireworks config. Entries sit under fireworks keyed 1, 2, 3 and so on, and only
 * those before the first missing number can be picked. RGB turns colour names into packed RGB
 * ints.
 */
package me.garvefen.randomtomato;

import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Firework;
import org.bukkit.inventory.meta.FireworkMeta;

public class GarveFenFireworks {
	
	/**
	 * Holds the last value RGB computed and is shared by all callers.
	 */
	public static int rgb;
	
	public static void firework(Location location, FileConfiguration fireworksConfig) {
		// Location.add changes the passed location itself, so the caller's object ends up shifted
		// to the block centre.
		Firework firework = location.getWorld().spawn(location.add(0.5,0,0.5), Firework.class);
		FireworkMeta meta = firework.getFireworkMeta();
		FireworkEffect.Builder effect = FireworkEffect.builder();
		
        // Count the consecutively numbered fireworks, stopping at the first gap
        int totalFireworks = 0;
		// Keys are read in file order and must be numbers; with keys 1, 2, 4 the third fails the
		// check, the count drops back to 2 and only entries 1 and 2 stay usable.
		for( String key : fireworksConfig.getConfigurationSection( "fireworks" ).getKeys( false ) ) {
			totalFireworks++;
			int number = Integer.parseInt(key);
			if(number != totalFireworks) {
				Bukkit.getConsoleSender().sendMessage(GarveFen.colorize("&cError: Number " + totalFireworks
						+ " could not be found in the config, all fireworks after this will not be loaded until this is fixed!"));
				Bukkit.getConsoleSender().sendMessage(GarveFen.colorize("&cPlease order your fireworks correctly."));
				totalFireworks--;
				break;
			}
		}
		
		// With no usable entry the spawned firework is removed so nothing is shown.
		if(totalFireworks == 0) {
			firework.remove();
			return;
		}
		
		Random random = new Random();
        int rangemin = 1; int rangemax = totalFireworks;
        // Picks uniformly from 1 to totalFireworks inclusive; with 3 entries nextInt(3) gives 0 to
        // 2, shifted to 1 to 3.
        int fireworkNumber = random.nextInt((rangemax - rangemin) + 1) + rangemin;
        
        List<String> fireworkColors = fireworksConfig.getStringList("fireworks." + fireworkNumber + ".color");
        List<String> fireworkFade = fireworksConfig.getStringList("fireworks." + fireworkNumber + ".fade");
        
        for(String s : fireworkColors) {
			effect.withColor(Color.fromRGB(RGB(s)));
		}
		
		for(String s : fireworkFade) {
			effect.withFade(Color.fromRGB(RGB(s)));
		}
		
		// Power 0 plus an immediate detonate makes the burst happen at the spawn point rather than
		// after a flight.
		meta.setPower(0);
		meta.addEffect(effect.build());
		firework.setFireworkMeta(meta);
		firework.detonate();
	}
	
	/**
	 * Unknown names, including lowercase forms, map to 0, the same as BLACK.
	 */
	public static int RGB(String color) {
		if(color.equals("WHITE")) {
			rgb = 16777215;
		}
		else if(color.equals("SILVER")) {
			rgb = 12632256;
		}
		else if(color.equals("GRAY")) {
			rgb = 8421504;
		}
		else if(color.equals("BLACK")) {
			rgb = 0;
		}
		else if(color.equals("RED")) {
			rgb = 16711680;
		}
		else if(color.equals("MAROON")) {
			rgb = 8388608;
		}
		else if(color.equals("YELLOW")) {
			rgb = 16776960;
		}
		else if(color.equals("OLIVE")) {
			rgb = 8421376;
		}
		else if(color.equals("LIME")) {
			rgb = 65280;
		}
		else if(color.equals("GREEN")) {
			rgb = 32768;
		}
		else if(color.equals("AQUA")) {
			rgb = 65535;
		}
		else if(color.equals("TEAL")) {
			rgb = 32896;
		}
		else if(color.equals("BLUE")) {
			rgb = 255;
		}
		else if(color.equals("NAVY")) {
			rgb = 128;
		}
		else if(color.equals("FUCHSIA")) {
			rgb = 16711935;
		}
		else if(color.equals("PURPLE")) {
			rgb = 8388736;
		}
		else if(color.equals("ORANGE")) {
			rgb = 16753920;
		}
		else {
			rgb = 0;
		}
		return rgb;
	}
}
