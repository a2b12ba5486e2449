// Stand-in for the Minecraft server API: a loaded world. Its ground is flat up to y 63; placed blocks lie on it.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class World {
    public enum Environment {
        NORMAL, NETHER, THE_END
    }

    private static final int MIN_Y = -64;
    private static final int GROUND_Y = 63;
    private static final int MAX_Y = 319;

    private final String name;
    private final Environment environment;
    private final File folder;
    private final Map<List<Integer>, Material> blocks = new HashMap<>();
    private final List<ItemStack> drops = new ArrayList<>();
    private final WorldBorder border = new WorldBorder();
    private long time;
    private boolean storm;
    private boolean thundering;
    private Difficulty difficulty = Difficulty.EASY;
    private boolean autoSave = true;

    public World(String name, Environment environment, File folder) {
        this.name = name;
        this.environment = environment;
        this.folder = folder;
    }

    public String getName() {
        return name;
    }

    public Environment getEnvironment() {
        return environment;
    }

    public File getWorldFolder() {
        return folder;
    }

    /** The online players standing in this world. */
    public List<Player> getPlayers() {
        List<Player> output = new ArrayList<>();
        for (Player player : Bukkit.getOnlinePlayers()) {
            if (player.getWorld() == this) output.add(player);
        }
        return output;
    }

    public Location getSpawnLocation() {
        // Always recomputed above the highest block at x 0, z 0, so placing a block there moves
        // it; Bukkit returns the world's stored spawn point.
        return new Location(this, 0, getHighestBlockYAt(0, 0) + 1, 0);
    }

    public Material getTypeAt(int x, int y, int z) {
        Material placed = blocks.get(List.of(x, y, z));
        if (placed != null) return placed;
        if (y < MIN_Y || y > GROUND_Y) return Material.AIR;
        if (y == MIN_Y) return Material.BEDROCK;
        return switch (environment) {
            case NORMAL -> y == GROUND_Y ? Material.GRASS_BLOCK : Material.STONE;
            case NETHER -> Material.NETHERRACK;
            case THE_END -> Material.END_STONE;
        };
    }

    public void setTypeAt(int x, int y, int z, Material type) {
        blocks.put(List.of(x, y, z), type);
    }

    public Block getBlockAt(int x, int y, int z) {
        return new Block(this, x, y, z);
    }

    public int getHighestBlockYAt(int x, int z) {
        for (int y = MAX_Y; y > MIN_Y; y--) {
            if (!getTypeAt(x, y, z).isAir()) return y;
        }
        return MIN_Y;
    }

    public void dropItemNaturally(Location location, ItemStack item) {
        // Only records a copy and ignores the location; Bukkit spawns an Item entity there and
        // returns it.
        drops.add(item.clone());
    }

    /** The items dropped in this world. */
    public List<ItemStack> getDrops() {
        return drops;
    }

    public WorldBorder getWorldBorder() {
        return border;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean hasStorm() {
        return storm;
    }

    public void setStorm(boolean storm) {
        this.storm = storm;
    }

    public boolean isThundering() {
        return thundering;
    }

    public void setThundering(boolean thundering) {
        this.thundering = thundering;
    }

    public Difficulty getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(Difficulty difficulty) {
        this.difficulty = difficulty;
    }

    public boolean isAutoSave() {
        return autoSave;
    }

    public void setAutoSave(boolean autoSave) {
        this.autoSave = autoSave;
    }
}
