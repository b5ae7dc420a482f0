// Stand-in for the Bukkit API: a firework's power and effects.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.FireworkEffect;

public class FireworkMeta {
    private final List<FireworkEffect> effects = new ArrayList<>();
    private int power;

    /**
     * Accepts any number, where Bukkit rejects a negative power.
     */
    public void setPower(int power) {
        this.power = power;
    }

    public void addEffect(FireworkEffect effect) {
        effects.add(effect);
    }

    @Override
    public String toString() {
        return "power " + power + " " + effects;
    }
}
