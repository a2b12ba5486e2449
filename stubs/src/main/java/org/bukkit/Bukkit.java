// Stand-in for the Minecraft server API: the server itself, holding this host's worlds, online players, plug-in
// commands, event listeners and scheduler. reset() starts a new server.
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    private static final Logger LOGGER = Logger.getLogger("Minecraft");
    private static final Map<String, World> worlds = new LinkedHashMap<>();
    private static final Map<String, Player> players = new LinkedHashMap<>();
    private static final Map<String, PluginCommand> commands = new LinkedHashMap<>();
    private static PluginManager pluginManager = new PluginManager();
    private static BukkitScheduler scheduler = new BukkitScheduler();
    private static ConsoleCommandSender console = new ConsoleCommandSender();
    private static File worldContainer = new File(".");
    private static PrintStream output;

    private Bukkit() {
    }

    /**
     * Starts a new server over the world container, with the default worlds and nobody online. What players and
     * the console receive is printed to output, when it is not null.
     */
    public static void reset(File container, PrintStream out) {
        worlds.clear();
        players.clear();
        commands.clear();
        pluginManager = new PluginManager();
        scheduler = new BukkitScheduler();
        console = new ConsoleCommandSender();
        worldContainer = container;
        output = out;
        new WorldCreator("world").createWorld();
        new WorldCreator("world_nether").environment(World.Environment.NETHER).createWorld();
        new WorldCreator("world_the_end").environment(World.Environment.THE_END).createWorld();
    }

    /** Prints a line of what the server shows, colour codes stripped. */
    public static void show(String line) {
        if (output != null) output.println(ChatColor.stripColor(line));
    }

    public static Logger getLogger() {
        return LOGGER;
    }

    public static File getWorldContainer() {
        return worldContainer;
    }

    static World createWorld(WorldCreator creator) {
        World loaded = worlds.get(creator.name());
        if (loaded != null) return loaded;
        File folder = new File(worldContainer, creator.name());
        try {
            Files.createDirectories(folder.toPath());
            Files.writeString(new File(folder, "level.dat").toPath(), creator.environment().name());
        } catch (IOException e) {
            LOGGER.severe("Could not create the folder of world " + creator.name() + ": " + e.getMessage());
            return null;
        }
        World world = new World(creator.name(), creator.environment(), folder);
        worlds.put(world.getName(), world);
        return world;
    }

    public static World getWorld(String name) {
        return worlds.get(name);
    }

    public static List<World> getWorlds() {
        return new ArrayList<>(worlds.values());
    }

    /** Unloads a world with nobody in it; the main world "world" stays loaded. */
    public static boolean unloadWorld(World world, boolean save) {
        if (worlds.get(world.getName()) != world || world.getName().equals("world") || !world.getPlayers().isEmpty()) return false;
        worlds.remove(world.getName());
        return true;
    }

    public static Collection<Player> getOnlinePlayers() {
        return new ArrayList<>(players.values());
    }

    /** The online player of that name, in any case, or null. */
    public static Player getPlayerExact(String name) {
        return players.get(name.toLowerCase());
    }

    public static void addPlayer(Player player) {
        players.put(player.getName().toLowerCase(), player);
    }

    public static void removePlayer(Player player) {
        players.remove(player.getName().toLowerCase());
    }

    public static Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new Inventory(size, title);
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    public static BukkitScheduler getScheduler() {
        return scheduler;
    }

    public static ConsoleCommandSender getConsoleSender() {
        return console;
    }

    /** Registers a plug-in's command under its name and aliases. */
    public static void registerCommand(PluginCommand command) {
        commands.put(command.getName().toLowerCase(), command);
        for (String alias : command.getAliases()) commands.put(alias.toLowerCase(), command);
    }

    /** The plug-in command of that name or alias, or null. */
    public static PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    /**
     * Runs a command line, with or without its slash, as the sender. A command that no plug-in owns is only logged,
     * since this host has no commands of its own.
     */
    public static boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().replaceFirst("^/", "").split(" +");
        PluginCommand command = getPluginCommand(words[0]);
        if (command == null) {
            LOGGER.info(sender.getName() + " ran a command no plug-in owns, not run here: " + commandLine);
            return false;
        }
        String[] args = new String[words.length - 1];
        System.arraycopy(words, 1, args, 0, args.length);
        return command.execute(sender, words[0], args);
    }
}
