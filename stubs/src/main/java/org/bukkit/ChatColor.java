// Stand-in for the Bukkit API: the chat formatting codes the plug-in names.
package org.bukkit;

public enum ChatColor {
    RED('c'), BOLD('l');

    private static final String CODES = "0123456789AaBbCcDdEeFfKkLlMmNnOoRr";
    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    public static String translateAlternateColorCodes(char altColorChar, String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i + 1 < chars.length; i++) {
            if (chars[i] == altColorChar && CODES.indexOf(chars[i + 1]) >= 0) {
                // Keeps the code letter's case; Bukkit also lowercases it, so &C becomes §c.
                chars[i] = '\u00a7';
            }
        }
        return new String(chars);
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
