/*
 * Plugin entry point. It wires up the garvefen command, its tab completer and the event listener,
 * then makes sure config.yml, locations.yml, players.yml and fireworks.yml exist in the data
 * folder. The three custom files are held as public File and FileConfiguration fields. Other
 * classes read and change them in memory, then persist them through saveCustomYml followed by
 * reloadCustomYml.
 */
package me.garvefen.randomtomato;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    //Config files
    public File locationsYml = new File(this.getDataFolder(), "locations.yml");
    /**
     * Loaded when the plugin object is built, before onEnable. If the file is still missing at
     * that point, this is an empty config that only gets real content from the reload in onEnable.
     */
    public FileConfiguration locationsConf = YamlConfiguration.loadConfiguration(locationsYml);
    public File playersYml = new File(this.getDataFolder(), "players.yml");
    public FileConfiguration playersConf = YamlConfiguration.loadConfiguration(playersYml);
    public File fireworksYml = new File(this.getDataFolder(), "fireworks.yml");
    public FileConfiguration fireworksConf = YamlConfiguration.loadConfiguration(fireworksYml);

    @Override
    public void onEnable() {
        registerCommands();
        registerEvents();
        registerTabCompletor();

        saveDefaultConfig();
        // createConfig only copies the bundled file into place, since its loading goes into a
        // local object. The reload that follows is what fills the shared field, so the two calls
        // must stay paired and in this order.
        createConfig(locationsYml,locationsConf,"locations");
        reloadCustomYml(locationsConf, locationsYml);
        createConfig(playersYml,playersConf,"players");
        reloadCustomYml(playersConf, playersYml);
        createConfig(fireworksYml,fireworksConf,"fireworks");
        reloadCustomYml(fireworksConf, fireworksYml);
    }
    @Override
    public void onDisable() {
    }

    public void registerCommands() {
        this.getCommand("garvefen").setExecutor(new GarveFen(this));
    }
    public void registerEvents() {
        PluginManager pm = getServer().getPluginManager();
        pm.registerEvents(new GarveFenListener(this), this);

    }


    /**
     * This builds a second GarveFen instance, separate from the one registered as the command
     * executor.
     */
    public void registerTabCompletor() { this.getCommand("garvefen").setTabCompleter(new GarveFen(this));}

    /**
     * A failed save only prints the stack trace. The in-memory changes stay but the file is not
     * updated, and the reload callers run next reads back the old file.
     */
    public void saveCustomYml(FileConfiguration ymlConfig, File ymlFile) {
        try {
            ymlConfig.save(ymlFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void reloadCustomYml(FileConfiguration ymlConfig, File ymlFile) {
        try {
            ymlConfig.load(ymlFile);
        } catch (IOException | InvalidConfigurationException e) {
            e.printStackTrace();
        }
    }

    // Copies the bundled default file into the data folder if it is missing
    private void createConfig(File file, FileConfiguration fileConfiguration, String fileName){
        // The path is rebuilt from fileName, so the File passed in serves only to name the
        // parameter. The name must match a resource bundled in the plugin jar.
        file=new File(getDataFolder(), fileName+".yml");
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            // With replace set to false, an existing file in the data folder is never overwritten
            // by the bundled default.
            saveResource(fileName+".yml", false);
        }
        fileConfiguration = new YamlConfiguration();
        try {
            fileConfiguration.load(file);
        } catch (IOException | InvalidConfigurationException e) {
            e.printStackTrace();
        }
    }
    //Get file configs
    public FileConfiguration getLocationsConfig() {
        return locationsConf;
    }
    public FileConfiguration getPlayersConfig() {
        return playersConf;
    }
    public FileConfiguration getFireworksConfig() {
        return fireworksConf;
    }


}
