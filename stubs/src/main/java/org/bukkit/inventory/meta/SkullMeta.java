// Stand-in for the Bukkit API: a player head's meta, keeping its profile in a private field.
package org.bukkit.inventory.meta;

import com.mojang.authlib.GameProfile;

public class SkullMeta extends ItemMeta {
    private GameProfile profile;
}
