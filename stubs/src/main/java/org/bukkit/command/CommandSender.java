// Stand-in for the Bukkit API: who runs a command; its messages print as [NAME] text.
package org.bukkit.command;

import java.util.HashSet;
import java.util.Set;
import org.bukkit.Bukkit;

public class CommandSender {
    private final String name;
    private final Set<String> permissions = new HashSet<>();

    public CommandSender(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    public void addPermission(String permission) {
        permissions.add(permission);
    }

    public void sendMessage(String message) {
        Bukkit.getServer().print("[" + name + "] " + message);
    }
}
