// Stand-in for the Bukkit API: the base of a plug-in's main class. The server hands over its data
// folder, server and declared commands before creating it, so they are set when its own field
// initialisers run.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class JavaPlugin {
    private static final Map<Class<?>, JavaPlugin> loaded = new HashMap<>();
    private static File nextDataFolder;
    private static Server nextServer;
    private static Map<String, PluginCommand> nextCommands;

    private final File dataFolder = nextDataFolder;
    private final Server server = nextServer;
    private final Map<String, PluginCommand> commands = nextCommands;
    private FileConfiguration config;

    public JavaPlugin() {
        loaded.put(getClass(), this);
    }

    /** Called by the server just before it creates the plug-in's main class. */
    public static void handOver(File dataFolder, Server server, Map<String, PluginCommand> commands) {
        nextDataFolder = dataFolder;
        nextServer = server;
        nextCommands = commands;
    }

    public static <T extends JavaPlugin> T getPlugin(Class<T> type) {
        return type.cast(loaded.get(type));
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public Server getServer() {
        return server;
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    public void reloadConfig() {
        config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
    }

    public void saveDefaultConfig() {
        saveResource("config.yml", false);
    }

    /** Copies a file bundled in the plug-in's jar into its data folder. */
    public void saveResource(String name, boolean replace) {
        File file = new File(dataFolder, name);
        if (file.exists() && !replace) {
            return;
        }
        file.getParentFile().mkdirs();
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(name)) {
            if (in == null) {
                throw new IllegalArgumentException("The plug-in's jar holds no " + name);
            }
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
