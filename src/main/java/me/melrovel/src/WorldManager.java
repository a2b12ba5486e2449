package me.melrovel.src;

import java.io.File;

import me.melrovel.game.MelrovelGame;

import org.bukkit.Bukkit;
import org.bukkit.Difficulty;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.WorldType;

/**
 * Holds the three worlds of one game, named after the game id. Example: id "abc" gives "abc",
 * "abc_nether" and "abc_the_end", the suffixes onEntityPortal strips.
 */
public class WorldManager {
    // -- Fields ----------------------------------------------------------------------------------------------

    public static final String INTERMEDIARY_WORLD_NAME = "world";
    private final String OVERWORLD_NAME;
    private final String NETHER_WORLD_NAME;
    private final String END_WORLD_NAME;

    private final World intermediary;
    private World overworld;
    private World nether;
    private World end;

    // -- Constructor/Setup -----------------------------------------------------------------------------------
    public WorldManager(MelrovelGame game, World intermediary) {
        this.intermediary = intermediary;

        this.OVERWORLD_NAME = game.getGameId();
        this.NETHER_WORLD_NAME = game.getGameId() + "_nether";
        this.END_WORLD_NAME = game.getGameId() + "_the_end";

        // Worlds are created right away. Any failure throws, so an instance never holds a null
        // world.
        createMelrovelWorlds();
    }

    // -- Functions -------------------------------------------------------------------------------------------

    /** Creates (or loads) the melrovel worlds (overworld, nether, and end). This function creates the overworld first
     * then the nether and end. */
    public void createMelrovelWorlds() throws NullPointerException {
        // Create (or load) overworld
        this.overworld = createOrLoadWorld(OVERWORLD_NAME, World.Environment.NORMAL);

        // Create (or load) nether
        this.nether = createOrLoadWorld(NETHER_WORLD_NAME, World.Environment.NETHER);

        // Create (or load) end
        this.end = createOrLoadWorld(END_WORLD_NAME, World.Environment.THE_END);

        // Make sure each world was created
        if (this.overworld == null || this.nether == null || this.end == null) {
            throw new NullPointerException("An error occurred and either the overworld, nether, or end failed to be created.");
        }
    }

    /** Creates (or loads) a world with a specific name and environment.
     *
     * @param worldName The name of the world to be created or loaded.
     * @param environment What environment the world is. (ie overworld, nether, end)
     * @return The world.
     * */
    public World createOrLoadWorld(String worldName, World.Environment environment) {
        // If the world is already loaded, return it
        World already = Bukkit.getWorld(worldName);
        // A world that is already loaded is reused as it is, without the difficulty and autosave
        // settings below.
        if (already != null) {
            Bukkit.getLogger().info("World '" + worldName + "' already exists and is loaded.");
            return already;
        }

        // -- Create World -------------------------------
        WorldCreator creator = new WorldCreator(worldName);
        creator.environment(environment);       // Set environment
        creator.type(WorldType.NORMAL);         // Set world type
        creator.generateStructures(true);       // Generate structures
        // Spawn chunks are not kept loaded between uses.
        creator.keepSpawnInMemory(false);       // Don't keep spawn in memory

        // Create world
        World output = creator.createWorld();
        if (output != null) {
            output.setDifficulty(Difficulty.NORMAL);
            // Autosave is off because these worlds are deleted when the game ends.
            output.setAutoSave(false);
            Bukkit.getLogger().info("World '" + worldName + "' created and/or loaded successfully!");
        }
        else Bukkit.getLogger().severe("World '" + worldName + "' failed to create.");

        return output;
    }

    /** Deletes an entire world and removes it from the server.
     *
     * @param world The world to delete.
     * */
    public void deleteWorld(World world) {
        if (world == null) return;

        // Check if players are in the world still
        if (!world.getPlayers().isEmpty()) {
            Bukkit.getLogger().warning("The world '" + world.getName() + "' still has players in it and cannot be unloaded.");
            return;
        }

        String worldName = world.getName();

        // Unload the world
        boolean unloaded = Bukkit.unloadWorld(world, false);
        if (unloaded) Bukkit.getLogger().info("World '" + worldName + "' unloaded and ready for resetting.");
        else Bukkit.getLogger().severe("Failed to unload the world '" + worldName + "'.");

        // Delete the world from the server's files
        File worldFolder = new File(Bukkit.getWorldContainer(), worldName);
        // Deletion is tried even if the unload failed.
        if (worldFolder.exists()) {
            boolean deleted = deleteWorldFolder(worldFolder);
            if (deleted) Bukkit.getLogger().info("World '" + worldName + "' successfully deleted.");
            else Bukkit.getLogger().severe("Failed to delete world '" + worldName + "'.");
        }
        else Bukkit.getLogger().warning("World folder for '" + worldName + "' does not exist. Skipping...");
    }

    /** Recursively deletes a folder and all of its contents.
     *
     * @param folder The folder to be deleted.
     * @return True if the folder was deleted successfully, false otherwise.
     * */
    private boolean deleteWorldFolder(File folder) {
        if (folder.isDirectory()) {
            // listFiles returns null on an I/O error. The final delete then fails on a non-empty
            // directory.
            File[] files = folder.listFiles();
            if (files != null) {
                for (File file : files) {
                    // Children are deleted first, since File.delete fails on a non-empty
                    // directory. The first failure stops the walk and leaves the rest in place.
                    if (!deleteWorldFolder(file)) return false;
                }
            }
        }
        return folder.delete();
    }

    // -- Getters & Setters -----------------------------------------------------------------------------------
    public World getOverworld() { return overworld; }
    public World getNether() { return nether; }
    public World getEnd() { return end; }
    public World getIntermediary() { return this.intermediary; }
}
