// Stand-in for the Minecraft server: loads a plug-in from its plugin.yml as a server does, and performs what players
// and the world do in a real server (join, click, damage, portals...), for the console and for tests.
package server;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityPortalEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPortalEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class Server {
    private static final Map<String, Player> left = new HashMap<>();
    private static JavaPlugin plugin;

    private Server() {
    }

    /**
     * Starts a new server over the world container and enables the plug-in whose plugin.yml the class loader holds:
     * its main class is made, its commands registered with their aliases.
     */
    @SuppressWarnings("unchecked")
    public static JavaPlugin start(File worldContainer, ClassLoader loader, PrintStream output) throws IOException, ReflectiveOperationException {
        Bukkit.reset(worldContainer, output);
        left.clear();
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            if (in == null) throw new FileNotFoundException("plugin.yml");
            description = new Yaml().load(in);
        }
        plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).getDeclaredConstructor().newInstance();
        plugin.setDescription((String) description.get("name"));
        Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>) description.getOrDefault("commands", Map.of());
        commands.forEach((name, command) -> Bukkit.registerCommand(new PluginCommand(name, aliases(command), plugin)));
        Bukkit.getLogger().info("Enabling " + plugin.getName() + " v" + description.get("version"));
        plugin.onEnable();
        plugin.setEnabled(true);
        return plugin;
    }

    private static List<String> aliases(Map<String, Object> command) {
        Object aliases = command == null ? null : command.get("aliases");
        if (aliases instanceof List<?> list) return list.stream().map(String::valueOf).toList();
        return aliases == null ? List.of() : List.of(String.valueOf(aliases));
    }

    /** Disables the plug-in, then cancels its tasks and drops its listeners. */
    public static void stop() {
        Bukkit.getLogger().info("Disabling " + plugin.getName());
        plugin.onDisable();
        plugin.setEnabled(false);
        Bukkit.getScheduler().cancelTasks(plugin);
        Bukkit.getPluginManager().unregisterEvents(plugin);
    }

    /** A player joins in "world"; one who was here before comes back as the server kept them. */
    public static Player join(String name, boolean op) {
        if (Bukkit.getPlayerExact(name) != null) throw new IllegalArgumentException(name + " is online already.");
        Player player = new Player(name, op, Bukkit.getWorld("world").getSpawnLocation());
        Player previous = left.remove(name.toLowerCase());
        if (previous != null) player.restore(previous);
        player.setOnline(true);
        Bukkit.addPlayer(player);
        Bukkit.getPluginManager().callEvent(new PlayerJoinEvent(player));
        return player;
    }

    public static void quit(String name) {
        Player player = player(name);
        Bukkit.getPluginManager().callEvent(new PlayerQuitEvent(player));
        player.setOnline(false);
        Bukkit.removePlayer(player);
        left.put(name.toLowerCase(), player);
    }

    /** The online player of that name. */
    public static Player player(String name) {
        Player player = Bukkit.getPlayerExact(name);
        if (player == null) throw new IllegalArgumentException("No player named " + name + " is online.");
        return player;
    }

    public static World world(String name) {
        return Objects.requireNonNull(Bukkit.getWorld(name), "No world named " + name + " is loaded.");
    }

    /** The sender types a command line, with or without its slash. */
    public static boolean command(CommandSender sender, String line) {
        return Bukkit.dispatchCommand(sender, line);
    }

    /** The completions of the line's last word; a line ending in a space completes a new argument. */
    public static List<String> tab(CommandSender sender, String line) {
        String[] words = line.replaceFirst("^/", "").split(" ", -1);
        PluginCommand command = Bukkit.getPluginCommand(words[0]);
        if (command == null || words.length == 1) return List.of();
        List<String> completions = command.tabComplete(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        return completions == null ? List.of() : completions;
    }

    /** The open inventory's title, then each filled slot: number, type, display name and lore. */
    public static List<String> view(Player player) {
        InventoryView view = player.getOpenInventory();
        if (view == null) return List.of(player.getName() + " has no inventory open.");
        List<String> lines = new ArrayList<>(List.of("Title: " + view.getTitle()));
        for (int slot = 0; slot < view.getTopInventory().getSize(); slot++) {
            ItemStack item = view.getTopInventory().getItem(slot);
            if (item == null) continue;
            ItemMeta meta = item.getItemMeta();
            List<String> lore = meta == null || meta.getLore() == null ? List.of() : meta.getLore();
            String name = meta == null ? "" : meta.getDisplayName();
            lines.add(ChatColor.stripColor(slot + " " + item.getType() + " \"" + name + "\""
                    + (lore.isEmpty() ? "" : " | " + String.join(" / ", lore))));
        }
        return lines;
    }

    /** Clicks a slot of the open view. Unless the click is cancelled, its item leaves the view for the player's inventory. */
    public static void click(Player player, int slot) {
        InventoryView view = player.getOpenInventory();
        if (view == null) throw new IllegalStateException(player.getName() + " has no inventory open.");
        InventoryClickEvent event = new InventoryClickEvent(view, slot);
        ItemStack item = event.getCurrentItem();
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled() || item == null) return;
        view.getTopInventory().setItem(slot, null);
        player.getInventory().addItem(item);
    }

    public static void tick(int ticks) {
        Bukkit.getScheduler().tick(ticks);
    }

    /** Damage that is not cancelled lowers the player's health. */
    public static void damage(Player player, double amount, EntityDamageEvent.DamageCause cause) {
        EntityDamageEvent event = new EntityDamageEvent(player, cause, amount);
        Bukkit.getPluginManager().callEvent(event);
        if (!event.isCancelled()) player.setHealth(Math.max(0, player.getHealth() - event.getFinalDamage()));
    }

    public static void give(Player player, Material type, int amount) {
        player.getInventory().addItem(new ItemStack(type, amount));
    }

    /** A bed is placed at the player's feet and the player right-clicks it. */
    public static void bed(Player player) {
        Block block = player.getLocation().getBlock();
        block.setType(Material.RED_BED);
        Bukkit.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block));
    }

    /** The player goes through a portal to the default world of the environment, then to where the event says. */
    public static void portal(Player player, World.Environment environment) {
        PlayerPortalEvent event = new PlayerPortalEvent(player, player.getLocation(), destination(player.getLocation(), environment));
        Bukkit.getPluginManager().callEvent(event);
        if (!event.isCancelled() && event.getTo() != null) player.teleport(event.getTo());
    }

    /** An entity at the world's spawn goes through a portal likewise; returns where it ends up. */
    public static Location entityPortal(World world, World.Environment environment) {
        Entity entity = new Entity(world.getSpawnLocation());
        EntityPortalEvent event = new EntityPortalEvent(entity, entity.getLocation(), destination(entity.getLocation(), environment));
        Bukkit.getPluginManager().callEvent(event);
        if (!event.isCancelled() && event.getTo() != null) entity.teleport(event.getTo());
        return entity.getLocation();
    }

    private static Location destination(Location from, World.Environment environment) {
        World world = world(switch (environment) {
            case NORMAL -> "world";
            case NETHER -> "world_nether";
            case THE_END -> "world_the_end";
        });
        return new Location(world, from.getBlockX(), from.getBlockY(), from.getBlockZ(), from.getYaw(), from.getPitch());
    }

    /** An ender dragon dies at the world's spawn. */
    public static void dragon(World world) {
        Bukkit.getPluginManager().callEvent(new EntityDeathEvent(new EnderDragon(world.getSpawnLocation())));
    }

    public static String status(Player player) {
        List<String> items = Arrays.stream(player.getInventory().getContents()).filter(Objects::nonNull)
                .map(item -> item.getType() + " x" + item.getAmount()).toList();
        return player.getName() + " in " + player.getLocation() + ", " + player.getGameMode() + ", health " + player.getHealth()
                + ", food " + player.getFoodLevel() + ", level " + player.getLevel() + ", items " + items;
    }

    /** Each loaded world, then the folders in the world container. */
    public static List<String> worlds() {
        List<String> lines = new ArrayList<>();
        for (World world : Bukkit.getWorlds()) {
            lines.add(world.getName() + " (" + world.getEnvironment() + "): players " + world.getPlayers().stream().map(Player::getName).toList()
                    + ", items dropped " + world.getDrops().size() + ", border " + (long) world.getWorldBorder().getSize()
                    + ", time " + world.getTime() + (world.hasStorm() || world.isThundering() ? ", storm" : "") + ", " + world.getDifficulty()
                    + (world.isAutoSave() ? "" : ", no autosave"));
        }
        String[] folders = Bukkit.getWorldContainer().list((parent, name) -> new File(parent, name).isDirectory());
        if (folders != null) Arrays.sort(folders);
        lines.add("Folders: " + (folders == null ? "none" : String.join(", ", folders)));
        return lines;
    }
}
