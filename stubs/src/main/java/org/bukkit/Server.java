// Stand-in for the Minecraft server: not the server, only the host's part that a plug-in meets.
package org.bukkit;

import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    private final PrintStream out;
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final CommandSender console = new CommandSender("Server");
    private final Map<String, PluginCommand> commands = new HashMap<>();

    public Server(PrintStream out) {
        this.out = out;
        Bukkit.server = this;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public void print(String line) {
        out.println(line);
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        return false;
    }
}
