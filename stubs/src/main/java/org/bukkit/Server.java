// Stand-in for the Minecraft server: not the server, only the host's part that a plug-in meets.
// It loads the plug-ins in ./plugins, then reads console lines that act for players in one world:
// player NAME, perm NODE, gamemode MODE, place X Y Z [MATERIAL], spawn X Y Z, look X Y Z,
// /COMMAND, console COMMAND, tab /COMMAND, click X Y Z [off], break X Y Z, slot N, wait N, stop.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final File pluginsFolder;
    private final PrintStream out;
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final CommandSender console = new CommandSender("Server");
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final World world = new World();
    private final Map<String, Player> players = new HashMap<>();
    private Player player;

    public Server(File pluginsFolder, PrintStream out) {
        this.pluginsFolder = pluginsFolder;
        this.out = out;
        Bukkit.server = this;
        run("player Steve");
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"), new PrintStream(System.out, true, StandardCharsets.UTF_8));
        File[] jars = server.pluginsFolder.listFiles((folder, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            server.load(jar);
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            try {
                server.run(line);
            } catch (RuntimeException e) {
                e.printStackTrace(server.out);
            }
        }
    }

    /** Loads and enables the plug-in in a jar, or in a folder of classes, as plugin.yml describes it. */
    @SuppressWarnings("unchecked")
    public JavaPlugin load(File source) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {source.toURI().toURL()}, getClass().getClassLoader());
        Map<String, Object> description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        Map<String, PluginCommand> declared = new HashMap<>();
        // Only the command names are read; Bukkit also registers each command's aliases and checks
        // its permission key before running the executor.
        for (Object name : ((Map<Object, Object>) description.getOrDefault("commands", Map.of())).keySet()) {
            declared.put(name.toString(), new PluginCommand(name.toString()));
        }
        commands.putAll(declared);
        JavaPlugin.handOver(new File(pluginsFolder, description.get("name").toString()), this, declared);
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.get("main").toString())
                .getDeclaredConstructor().newInstance();
        plugins.add(plugin);
        // Only onEnable runs here; Bukkit calls each plug-in's onLoad before enabling it and calls
        // onDisable at shutdown, which here happens only on a stop line.
        plugin.onEnable();
        print("enabled " + description.get("name"));
        return plugin;
    }

    /** Carries out one console line. */
    public void run(String line) {
        String[] words = line.trim().split(" ");
        switch (words[0]) {
            case "player" -> player = players.computeIfAbsent(words[1], name -> new Player(name, world));
            case "perm" -> player.addPermission(words[1]);
            case "gamemode" -> player.setGameMode(GameMode.valueOf(words[1]));
            case "place" -> block(words).setType(words.length > 4 ? Material.valueOf(words[4]) : Material.PLAYER_HEAD);
            case "spawn" -> world.spawn(block(words).getLocation(), Entity.class);
            case "look" -> player.setTargetBlock(block(words));
            case "console" -> dispatchCommand(console, line.trim().substring(8));
            case "tab" -> {
                String[] typed = line.trim().substring(5).split(" ", -1);
                PluginCommand command = commands.get(typed[0].toLowerCase());
                print("tab: " + (command == null || command.getTabCompleter() == null ? "[]"
                        : command.getTabCompleter().onTabComplete(player, command, typed[0],
                                Arrays.copyOfRange(typed, 1, typed.length))));
            }
            case "click" -> pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK,
                    block(words), words.length > 4 && words[4].equals("off") ? EquipmentSlot.OFF_HAND : EquipmentSlot.HAND));
            case "break" -> {
                BlockBreakEvent event = new BlockBreakEvent(block(words), player);
                if (!call(event, "break")) {
                    event.getBlock().setType(Material.AIR);
                }
            }
            case "slot" -> call(new InventoryClickEvent(player.getOpenInventory(), Integer.parseInt(words[1]), player), "click");
            case "wait" -> scheduler.advance(Long.parseLong(words[1]));
            case "stop" -> {
                plugins.forEach(JavaPlugin::onDisable);
                System.exit(0);
            }
            default -> {
                if (line.startsWith("/")) {
                    dispatchCommand(player, line.trim().substring(1));
                } else if (!line.isBlank()) {
                    print("unknown line: " + line);
                }
            }
        }
    }

    private Block block(String[] words) {
        return world.getBlockAt(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
    }

    private boolean call(Event event, String what) {
        pluginManager.callEvent(event);
        print(what + (event.isCancelled() ? " cancelled" : " done"));
        return event.isCancelled();
    }

    public Player getPlayer(String name) {
        // This is an exact, case-sensitive lookup among every player ever named; Bukkit servers
        // also accept a unique name prefix, ignoring case.
        return players.get(name);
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

    /** Runs a plug-in's command; the stand-in has no game commands, so any other is only printed. */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        // Only the first word is matched, lowercased, against plug-in command names; Bukkit also
        // matches aliases and its own commands, such as give.
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            print("[" + sender.getName() + "] ran /" + commandLine);
            return false;
        }
        // This uses only an executor the plug-in set; a Bukkit PluginCommand without one falls
        // back to its owning plug-in.
        return command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }
}
