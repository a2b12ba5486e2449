package me.melrovel.src;

import me.melrovel.game.GameManager;
import me.melrovel.game.PreGameManager;

import org.bukkit.World;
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
}
