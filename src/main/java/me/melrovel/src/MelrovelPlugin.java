package me.melrovel.src;

import java.util.Objects;

import me.melrovel.commands.MelrovelCommand;
import me.melrovel.game.GameManager;
import me.melrovel.game.PreGameManager;
import me.melrovel.singletons.GUICollection;
import me.melrovel.singletons.RespawnCollection;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plugin's main class. PLUGIN is the running instance, through which the managers and the
 * intermediary world are reached.
 */
public class MelrovelPlugin extends JavaPlugin {
    public static MelrovelPlugin PLUGIN;

    public GameManager gameManager;
    public PreGameManager preGames;
    /**
     * The world players wait in between games, and return to when a game ends.
     */
    public World intermediaryWorld;

    @Override
    public void onEnable() {
        PLUGIN = this;
        gameManager = new GameManager();
        preGames = new PreGameManager();
        intermediaryWorld = Bukkit.getWorld(WorldManager.INTERMEDIARY_WORLD_NAME);

        Bukkit.getPluginManager().registerEvents(new MyListener(), this);

        MelrovelCommand melrovel = new MelrovelCommand();
        PluginCommand command = Objects.requireNonNull(getCommand("melrovel"));
        command.setExecutor(melrovel);
        command.setTabCompleter(melrovel);
    }

    /**
     * Running games are stopped without their game over sequence, their players returned to the
     * intermediary world and their worlds deleted. Pre-games and open menus are cleared.
     */
    @Override
    public void onDisable() {
        gameManager.stopAllGames();
        RespawnCollection.clearRunnables();
        gameManager.removeAllPlayers();
        gameManager.deleteAllWorlds();
        preGames.resetAllPlayersInPreGames();
        preGames.deleteAllPreGames();
        GUICollection.getInstance().clearGUIInventories();
    }
}
