// Stand-in for the Bukkit API: a plain entity standing in a world; removal is printed.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;

public class Entity {
    private final Location location;

    public Entity(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }

    public void remove() {
        location.getWorld().removeEntity(this);
        Bukkit.getServer().print("removed " + getClass().getSimpleName() + " at " + location);
    }
}
