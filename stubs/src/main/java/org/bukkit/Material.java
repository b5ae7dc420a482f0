// Stand-in for the Bukkit API: the block and item types used here.
package org.bukkit;

public enum Material {
    AIR, STONE, PLAYER_HEAD, PLAYER_WALL_HEAD, SPRUCE_DOOR
}
