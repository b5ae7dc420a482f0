// Stand-in for the Bukkit API: an RGB colour, printed as #RRGGBB.
package org.bukkit;

public class Color {
    private final int rgb;

    private Color(int rgb) {
        this.rgb = rgb;
    }

    public static Color fromRGB(int rgb) {
        return new Color(rgb);
    }

    @Override
    public String toString() {
        return String.format("#%06X", rgb);
    }
}
