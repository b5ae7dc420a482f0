// Stand-in for the Bukkit API: a firework's burst, with its colours and fade colours.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

public class FireworkEffect {
    private final List<Color> colors;
    private final List<Color> fades;

    private FireworkEffect(List<Color> colors, List<Color> fades) {
        this.colors = colors;
        this.fades = fades;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String toString() {
        return "colours " + colors + " fade " + fades;
    }

    public static class Builder {
        private final List<Color> colors = new ArrayList<>();
        private final List<Color> fades = new ArrayList<>();

        public Builder withColor(Color color) {
            colors.add(color);
            return this;
        }

        public Builder withFade(Color color) {
            fades.add(color);
            return this;
        }

        /**
         * Builds even with no colour, whereas Bukkit's build rejects an effect without one.
         */
        public FireworkEffect build() {
            return new FireworkEffect(new ArrayList<>(colors), new ArrayList<>(fades));
        }
    }
}
