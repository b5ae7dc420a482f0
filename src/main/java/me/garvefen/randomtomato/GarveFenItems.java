/*
 * Builds the items shown in a head menu. Each item method asks GarveFen.getHead for a head item by
 * key, wraps it in a new ItemStack, gives it a colour-coded name through GarveFen.colorize and
 * returns it. closeMenu instead makes a single spruce door, which GarveFenListener.onMenuClick
 * treats as the close button. Every call builds a new stack, so a caller can change or hand out
 * the result without touching any other item.
 */
package me.garvefen.randomtomato;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GarveFenItems {

    /**
     * The close button is recognised in the menu only by its SPRUCE_DOOR material, not by this
     * name. Any spruce door clicked in the menu therefore closes it, and changing this material
     * here means changing the listener's check as well.
     */
    public static ItemStack closeMenu() {
        ItemStack closeMenu = new ItemStack(Material.SPRUCE_DOOR, 1);
        // Bukkit hands back the meta as a copy, so the name only takes effect once setItemMeta
        // writes it back. The same get, change and set steps repeat in every method below.
        ItemMeta closeMenuMeta = closeMenu.getItemMeta();
        // &7 gives a grey name with no bold, unlike the head items that follow.
        closeMenuMeta.setDisplayName(GarveFen.colorize("&7Close Menu"));
        closeMenu.setItemMeta(closeMenuMeta);
        return closeMenu;
    }

    /**
     * Presents use underscore keys for GarveFen.getHead, unlike the hyphenated keys of the treats
     * and eggs; each key must match what getHead looks up.
     */
    public static ItemStack bluePresent() {
        // Wrapping the returned head in new ItemStack copies it along with its amount and meta.
        // The texture therefore comes entirely from whatever getHead builds for this key.
        ItemStack bluePresent = new ItemStack(GarveFen.getHead("blue_present"));
        ItemMeta bluePresentMeta = bluePresent.getItemMeta();
        // Names carry Minecraft formatting codes written with & for GarveFen.colorize; &l after
        // the colour code makes the name bold.
        bluePresentMeta.setDisplayName(GarveFen.colorize("&b&lBlue Present"));
        bluePresent.setItemMeta(bluePresentMeta);
        return bluePresent;
    }

    public static ItemStack redPresent() {
        // The colour code sets the name colour, as in &c for red. It is chosen separately from the
        // head key, so a name colour and a texture can disagree without any error.
        ItemStack redPresent = new ItemStack(GarveFen.getHead("red_present"));
        ItemMeta redPresentMeta = redPresent.getItemMeta();
        redPresentMeta.setDisplayName(GarveFen.colorize("&c&lRed Present"));
        redPresent.setItemMeta(redPresentMeta);
        return redPresent;
    }

    public static ItemStack greenPresent() {
        ItemStack greenPresent = new ItemStack(GarveFen.getHead("green_present"));
        ItemMeta greenPresentMeta = greenPresent.getItemMeta();
        greenPresentMeta.setDisplayName(GarveFen.colorize("&a&lGreen Present"));
        greenPresent.setItemMeta(greenPresentMeta);
        return greenPresent;
    }

    public static ItemStack purplePresent() {
        ItemStack purplePresent = new ItemStack(GarveFen.getHead("purple_present"));
        ItemMeta purplePresentMeta = purplePresent.getItemMeta();
        purplePresentMeta.setDisplayName(GarveFen.colorize("&5&lPurple Present"));
        purplePresent.setItemMeta(purplePresentMeta);
        return purplePresent;
    }

    public static ItemStack yellowPresent() {
        ItemStack yellowPresent = new ItemStack(GarveFen.getHead("yellow_present"));
        ItemMeta yellowPresentMeta = yellowPresent.getItemMeta();
        yellowPresentMeta.setDisplayName(GarveFen.colorize("&e&lYellow Present"));
        yellowPresent.setItemMeta(yellowPresentMeta);
        return yellowPresent;
    }

    public static ItemStack pinkPresent() {
        ItemStack pinkPresent = new ItemStack(GarveFen.getHead("pink_present"));
        ItemMeta pinkPresentMeta = pinkPresent.getItemMeta();
        pinkPresentMeta.setDisplayName(GarveFen.colorize("&d&lPink Present"));
        pinkPresent.setItemMeta(pinkPresentMeta);
        return pinkPresent;
    }

    public static ItemStack cyanPresent() {
        ItemStack cyanPresent = new ItemStack(GarveFen.getHead("cyan_present"));
        ItemMeta cyanPresentMeta = cyanPresent.getItemMeta();
        cyanPresentMeta.setDisplayName(GarveFen.colorize("&3&lCyan Present"));
        cyanPresent.setItemMeta(cyanPresentMeta);
        return cyanPresent;
    }

    public static ItemStack tealPresent() {
        ItemStack tealPresent = new ItemStack(GarveFen.getHead("teal_present"));
        ItemMeta tealPresentMeta = tealPresent.getItemMeta();
        // This present takes &9 for its name, while the cyan present above uses &3. The two are
        // told apart by both key and name colour.
        tealPresentMeta.setDisplayName(GarveFen.colorize("&9&lTeal Present"));
        tealPresent.setItemMeta(tealPresentMeta);
        return tealPresent;
    }

    public static ItemStack orangePresent() {
        ItemStack orangePresent = new ItemStack(GarveFen.getHead("orange_present"));
        ItemMeta orangePresentMeta = orangePresent.getItemMeta();
        orangePresentMeta.setDisplayName(GarveFen.colorize("&6&lOrange Present"));
        orangePresent.setItemMeta(orangePresentMeta);
        return orangePresent;
    }

    /**
     * The treat items from here to jarOfBlood all use &6&l, so they share one bold gold name
     * style. Their head keys are hyphenated.
     */
    public static ItemStack candy() {
        ItemStack candy = new ItemStack(GarveFen.getHead("candy"));
        ItemMeta candyMeta = candy.getItemMeta();
        candyMeta.setDisplayName(GarveFen.colorize("&6&lCandy"));
        candy.setItemMeta(candyMeta);
        return candy;
    }

    public static ItemStack trickOrTreat() {
        // The hyphenated key "trick-or-treat" is passed to getHead exactly as written. Changing
        // spacing or case would ask getHead for a different head.
        ItemStack trickOrTreat = new ItemStack(GarveFen.getHead("trick-or-treat"));
        ItemMeta trickOrTreatMeta = trickOrTreat.getItemMeta();
        trickOrTreatMeta.setDisplayName(GarveFen.colorize("&6&lTrick or Treat"));
        trickOrTreat.setItemMeta(trickOrTreatMeta);
        return trickOrTreat;
    }

    public static ItemStack flavouredBeans() {
        ItemStack flavouredBeans = new ItemStack(GarveFen.getHead("flavoured-beans"));
        ItemMeta flavouredBeansMeta = flavouredBeans.getItemMeta();
        flavouredBeansMeta.setDisplayName(GarveFen.colorize("&6&lFlavoured Beans"));
        flavouredBeans.setItemMeta(flavouredBeansMeta);
        return flavouredBeans;
    }

    public static ItemStack jarOfGumballs() {
        ItemStack jarOfGumballs = new ItemStack(GarveFen.getHead("jar-of-gumballs"));
        ItemMeta jarOfGumballsMeta = jarOfGumballs.getItemMeta();
        jarOfGumballsMeta.setDisplayName(GarveFen.colorize("&6&lJar of Gumballs"));
        jarOfGumballs.setItemMeta(jarOfGumballsMeta);
        return jarOfGumballs;
    }

    public static ItemStack jarOfBlood() {
        ItemStack jarOfBlood = new ItemStack(GarveFen.getHead("jar-of-blood"));
        ItemMeta jarOfBloodMeta = jarOfBlood.getItemMeta();
        jarOfBloodMeta.setDisplayName(GarveFen.colorize("&6&lJar of Blood"));
        jarOfBlood.setItemMeta(jarOfBloodMeta);
        return jarOfBlood;
    }

    /**
     * Every egg name uses &a&l whatever the egg's colour. Only the head key and the name text set
     * the eggs apart, so the name colour never follows the egg.
     */
    public static ItemStack rainbowEgg() {
        // The egg methods reuse the local names egg and eggMeta. They differ only in the key and
        // the display text, so a new egg needs just those two strings changed.
        ItemStack egg = new ItemStack(GarveFen.getHead("rainbow-egg"));
        ItemMeta eggMeta = egg.getItemMeta();
        eggMeta.setDisplayName(GarveFen.colorize("&a&lRainbow Egg"));
        egg.setItemMeta(eggMeta);
        return egg;
    }

    public static ItemStack pinkEgg() {
        ItemStack egg = new ItemStack(GarveFen.getHead("pink-egg"));
        ItemMeta eggMeta = egg.getItemMeta();
        eggMeta.setDisplayName(GarveFen.colorize("&a&lPink Egg"));
        egg.setItemMeta(eggMeta);
        return egg;
    }

    public static ItemStack orangeEgg() {
        ItemStack egg = new ItemStack(GarveFen.getHead("orange-egg"));
        ItemMeta eggMeta = egg.getItemMeta();
        eggMeta.setDisplayName(GarveFen.colorize("&a&lOrange Egg"));
        egg.setItemMeta(eggMeta);
        return egg;
    }

    public static ItemStack purpleEgg() {
        ItemStack egg = new ItemStack(GarveFen.getHead("purple-egg"));
        ItemMeta eggMeta = egg.getItemMeta();
        eggMeta.setDisplayName(GarveFen.colorize("&a&lPurple Egg"));
        egg.setItemMeta(eggMeta);
        return egg;
    }

    public static ItemStack blueEgg() {
        ItemStack egg = new ItemStack(GarveFen.getHead("blue-egg"));
        ItemMeta eggMeta = egg.getItemMeta();
        eggMeta.setDisplayName(GarveFen.colorize("&a&lBlue Egg"));
        egg.setItemMeta(eggMeta);
        return egg;
    }

    public static ItemStack yellowEgg() {
        ItemStack egg = new ItemStack(GarveFen.getHead("yellow-egg"));
        ItemMeta eggMeta = egg.getItemMeta();
        eggMeta.setDisplayName(GarveFen.colorize("&a&lYellow Egg"));
        egg.setItemMeta(eggMeta);
        return egg;
    }

    public static ItemStack lightBlueEgg() {
        // Keys with more than one word keep a hyphen between each word, as in "light-blue-egg",
        // matching the other egg keys.
        ItemStack egg = new ItemStack(GarveFen.getHead("light-blue-egg"));
        ItemMeta eggMeta = egg.getItemMeta();
        eggMeta.setDisplayName(GarveFen.colorize("&a&lLight Blue Egg"));
        egg.setItemMeta(eggMeta);
        return egg;
    }

    public static ItemStack greenEgg() {
        ItemStack egg = new ItemStack(GarveFen.getHead("green-egg"));
        ItemMeta eggMeta = egg.getItemMeta();
        eggMeta.setDisplayName(GarveFen.colorize("&a&lGreen Egg"));
        egg.setItemMeta(eggMeta);
        return egg;
    }

    public static ItemStack redEgg() {
        // As with the presents, this item carries no lore or tag beyond its name and head.
        // Anything that needs to recognise it later must go by material, texture or name.
        ItemStack egg = new ItemStack(GarveFen.getHead("red-egg"));
        ItemMeta eggMeta = egg.getItemMeta();
        eggMeta.setDisplayName(GarveFen.colorize("&a&lRed Egg"));
        egg.setItemMeta(eggMeta);
        return egg;
    }

}
