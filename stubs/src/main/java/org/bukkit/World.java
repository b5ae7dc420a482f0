// Stand-in for the Bukkit API: one world of blocks (AIR where none was placed) and entities.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

public class World {
    private final Map<String, Block> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(x + " " + y + " " + z, key -> new Block(this, x, y, z));
    }

    public List<Entity> getEntities() {
        return new ArrayList<>(entities);
    }

    public List<Entity> getNearbyEntities(Location location, double x, double y, double z) {
        List<Entity> nearby = new ArrayList<>();
        for (Entity entity : entities) {
            Location at = entity.getLocation();
            // Compares entity positions only, edges included; Bukkit tests each entity's bounding
            // box against the box around the location.
            if (Math.abs(at.getX() - location.getX()) <= x && Math.abs(at.getY() - location.getY()) <= y
                    && Math.abs(at.getZ() - location.getZ()) <= z) {
                nearby.add(entity);
            }
        }
        return nearby;
    }

    public <T extends Entity> T spawn(Location location, Class<T> type) {
        try {
            // The entity class needs a public constructor taking a Location, which Bukkit's spawn
            // does not require.
            T entity = type.getConstructor(Location.class).newInstance(location);
            entities.add(entity);
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot spawn " + type.getSimpleName(), e);
        }
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity);
    }
}
