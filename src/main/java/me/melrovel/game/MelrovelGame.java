/*
 * Runs one manhunt match: its players, its worlds and four runnables whose running flags define
 * the game's phase. The constructor chains the compass, headstart and loading runnables by passing
 * each later-phase runnable into the one before it, plus a separate game-over runnable. start
 * applies the pre-game configuration, resets every player to spectator at their respawn and starts
 * loading. hasNotLoaded, isInHeadStart, isRunning and hasEnded each report whether one of those
 * runnables is active. stop halts all runnables, strips online players, fires
 * MelrovelGameOverEvent, shows titles by winner and, unless forced, starts the game-over sequence.
 */
package me.melrovel.game;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import me.melrovel.events.MelrovelGameOverEvent;
import me.melrovel.runnables.MelrovelCompassRunnable;
import me.melrovel.runnables.MelrovelGameOverRunnable;
import me.melrovel.runnables.MelrovelHeadstartRunnable;
import me.melrovel.runnables.MelrovelLoadingRunnable;
import me.melrovel.singletons.RespawnCollection;
import me.melrovel.src.MelrovelPlugin;
import me.melrovel.src.WorldManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class MelrovelGame {
    /**
     * A random UUID string; equals relies on this id alone.
     */
    private final String gameId;
    private final WorldManager worlds;
    private final List<MelrovelPlayer> players = new ArrayList<>();
    private final MelrovelLoadingRunnable loading;
    private final MelrovelHeadstartRunnable headstart;
    private final MelrovelCompassRunnable compass;
    private final MelrovelGameOverRunnable gameOver;
    /**
     * Holds 10000000 when no border is configured; getWorldBorderDiameter maps that value back to
     * -1.
     */
    private int worldBorderDiameter;

    public MelrovelGame() {
        gameId = UUID.randomUUID().toString();
        // The worlds must exist before any player is added, because the MelrovelPlayer constructor
        // reads this manager's overworld spawn.
        worlds = new WorldManager(this, MelrovelPlugin.PLUGIN.intermediaryWorld);

        // Start initializing the runnables in reverse order
        compass = new MelrovelCompassRunnable(MelrovelPlugin.PLUGIN, this);
        // Headstart receives the compass, and loading on the next line receives headstart, which
        // is why the compass is built first.
        headstart = new MelrovelHeadstartRunnable(MelrovelPlugin.PLUGIN, this, compass);
        loading = new MelrovelLoadingRunnable(MelrovelPlugin.PLUGIN, this, headstart);
        // Not chained to the others; it is only started at the end of a non-forced stop.
        gameOver = new MelrovelGameOverRunnable(MelrovelPlugin.PLUGIN, this);
    }

    public void addSpeedRunner(Player player) {
        // No duplicate check is made, so adding the same player twice yields two entries and
        // getSpeedRunner returns the first speed runner.
        players.add(new MelrovelPlayer(player, this, MelrovelPlayerType.SPEEDRUNNER));
    }

    public void addHunter(Player player) {
        players.add(new MelrovelPlayer(player, this, MelrovelPlayerType.HUNTER));
    }

    public boolean isPlayerHunter(MelrovelPlayer player) {
        return this.isPlayerHunter(player.getPlayer());
    }
    public boolean isPlayerHunter(Player player) {
        return this.isPlayerHunter(player.getUniqueId());
    }
    public boolean isPlayerHunter(UUID playerId) {
        for (MelrovelPlayer player : players) {
            // MelrovelPlayer.equals() accepts a UUID and compares it with the wrapped player's
            // unique id.
            if (player.isHunter() && player.equals(playerId))
                return true;
        }
        return false;
    }

    public boolean isPlayerSpeedRunner(MelrovelPlayer player) {
        return this.isPlayerSpeedRunner(player.getPlayer());
    }
    public boolean isPlayerSpeedRunner(Player player) {
        return this.isPlayerSpeedRunner(player.getUniqueId());
    }
    public boolean isPlayerSpeedRunner(UUID playerId) {
        for (MelrovelPlayer player : players) {
            if (player.isSpeedRunner() && player.equals(playerId))
                return true;
        }
        return false;
    }

    public boolean hasPlayer(MelrovelPlayer player) {
        return this.hasPlayer(player.getPlayer());
    }
    public boolean hasPlayer(Player player) {
        return this.hasPlayer(player.getUniqueId());
    }
    public boolean hasPlayer(UUID playerId) {
        for (MelrovelPlayer player : players) {
            if (player.equals(playerId))
                return true;
        }
        return false;
    }

    public int indexOfPlayer(MelrovelPlayer player) {
        return this.indexOfPlayer(player.getPlayer());
    }
    public int indexOfPlayer(Player player) {
        return this.indexOfPlayer(player.getUniqueId());
    }
    public int indexOfPlayer(UUID playerId) {
        // The index is into the full player list, offline players included, and is -1 when no
        // entry has that id.
        for (int i = 0; i < players.size(); ++i) {
            MelrovelPlayer player = players.get(i);
            if (player.equals(playerId))
                return i;
        }
        return -1;
    }

    public void removeHunter(MelrovelPlayer player) {
        this.removeHunter(player.getPlayer());
    }
    public void removeHunter(Player player) {
        this.removeHunter(player.getUniqueId());
    }
    public void removeHunter(UUID playerId) {
        // Walks from the end and removes only the first hunter entry with that id; returning right
        // after removal avoids reading shifted indices.
        for (int i = players.size() - 1; i >= 0; --i) {
            MelrovelPlayer player = players.get(i);
            if (player.isHunter() && player.equals(playerId)) {
                players.remove(i);
                return;
            }
        }
    }

    public void start(PreMelrovelGame preGame) {
        // Get the world border diameter
        worldBorderDiameter = preGame.getConfiguration().getWorldBorderDiameter();
        // For example, a configured diameter of 0 or -5 becomes 10000000, and 3000 stays 3000.
        if (worldBorderDiameter <= 0) // No world border diameter found or the diameter was disabled
            worldBorderDiameter = 10000000;

        // Revoke all advancements of this game's players
        for (MelrovelPlayer player : players)
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "advancement revoke " + player.getPlayer().getName() + " everything");

        // Put all participants in spectator mode
        for (MelrovelPlayer player : players)
            player.reset(GameMode.SPECTATOR);

        // Reset the time and reset the world border
        World world = Objects.requireNonNull(worlds.getOverworld());
        // requireNonNull throws if either world is missing, aborting start before loading begins.
        World nether = Objects.requireNonNull(worlds.getNether());

        // Only the overworld gets its time and weather set; the nether gets just the border, and
        // the end gets neither.
        world.setTime(1000);
        world.setThundering(false);
        world.setStorm(false);
        world.getWorldBorder().setSize(worldBorderDiameter);
        nether.getWorldBorder().setSize(worldBorderDiameter);

        // Begin loading the game
        loading.start();
    }

    public void stop(MelrovelPlayerType winner, String reason) {
        this.stop(winner, reason, false);
    }
    public void stop(MelrovelPlayerType winner, String reason, boolean forced) {
        // Read before the compass, whose flag it is, is stopped below.
        boolean running = this.isRunning();

        // Stop all of the ongoing runnables
        loading.stop();
        headstart.stop();
        compass.stop();
        gameOver.stop();
        // Also drops any pending respawn runnables registered for this game.
        RespawnCollection.removeRunnablesByGame(this);

        // Put all the players into spectator mode and remove everything
        List<MelrovelPlayer> players = this.getOnlinePlayers();
        for (MelrovelPlayer player : players) {
            player.getPlayer().getInventory().clear();
            player.getPlayer().setGameMode(GameMode.SPECTATOR);
            player.getPlayer().sendMessage(reason);
        }

        // Fire the game over event
        // The event fires on every stop, forced or not, before any titles are shown.
        Bukkit.getPluginManager().callEvent(new MelrovelGameOverEvent(this, winner));

        // Not running means the compass was inactive, as during loading or headstart, so no
        // winner-specific titles are shown.
        if (!running) { // The game wasn't actually started yet
            // Show all the players the reason
            if (forced) { // The game was forcibly stopped
                for (MelrovelPlayer player : players)
                    player.getPlayer().sendTitle(ChatColor.RED + "Kicked Early", reason, 10, 60, 10);
            } else {
                for (MelrovelPlayer player : players)
                    player.getPlayer().sendTitle(ChatColor.RED + "Game Over", reason, 10, 60, 10);
            }
        } else {
            // Titles use fade-in 10, stay 60 and fade-out 10 ticks; losers get the reason as
            // subtitle while winners get none.
            switch (winner) {
                case SPEEDRUNNER -> {
                    for (MelrovelPlayer player : players) {
                        if (player.isHunter()) {
                            player.getPlayer().sendTitle(ChatColor.RED + "Game Over", reason, 10, 60, 10);
                            player.getPlayer().playSound(player.getPlayer().getLocation(), Sound.AMBIENT_NETHER_WASTES_MOOD, 1.7f, 0.75f);
                        } else if (player.isSpeedRunner()) {
                            player.getPlayer().sendTitle(ChatColor.GOLD + "You Win", null, 10, 60, 10);
                            player.getPlayer().playSound(player.getPlayer().getLocation(), Sound.UI_TOAST_CHALLENGE_COMPLETE, 1f, 1f);
                        }
                    }
                }
                case HUNTER -> {
                    for (MelrovelPlayer player : players) {
                        if (player.isSpeedRunner()) {
                            player.getPlayer().sendTitle(ChatColor.RED + "Game Over", reason, 10, 60, 10);
                            player.getPlayer().playSound(player.getPlayer().getLocation(), Sound.AMBIENT_NETHER_WASTES_MOOD, 1.7f, 0.75f);
                        } else if (player.isHunter()) {
                            player.getPlayer().sendTitle(ChatColor.GOLD + "You Win", null, 10, 60, 10);
                            player.getPlayer().playSound(player.getPlayer().getLocation(), Sound.UI_TOAST_CHALLENGE_COMPLETE, 1f, 1f);
                        }
                    }
                }
                // A NULL winner, which GameManager.stopAllGames passes, shows everyone the same
                // Game Over title with the reason.
                case NULL -> {
                    for (MelrovelPlayer player : players)
                        player.getPlayer().sendTitle(ChatColor.RED + "Game Over", reason, 10, 60, 10);
                }
            }
        }

        // Forced stops never start the game-over runnable, so hasEnded stays false for them.
        if (!forced) // Begin the game over sequence
            gameOver.start();
    }

    public String getGameId() {
        return gameId;
    }
    public WorldManager getWorlds() {
        return worlds;
    }

    /**
     * Returns the first speed runner entry, or null when the list has none.
     */
    public MelrovelPlayer getSpeedRunner() {
        for (MelrovelPlayer player : players) {
            if (player.isSpeedRunner())
                return player;
        }
        return null;
    }

    /**
     * Builds a fresh list on each call and includes offline hunters; getOnlineHunters filters
     * those out.
     */
    public List<MelrovelPlayer> getHunters() {
        List<MelrovelPlayer> output = new ArrayList<>();
        for (MelrovelPlayer player : players) {
            if (player.isHunter())
                output.add(player);
        }
        return output;
    }

    public List<MelrovelPlayer> getOnlinePlayers() {
        List<MelrovelPlayer> output = new ArrayList<>();
        for (MelrovelPlayer player : players) {
            // Checks the currently stored Player reference, which MelrovelPlayer.resetPlayer can
            // replace.
            if (player.getPlayer().isOnline())
                output.add(player);
        }
        return output;
    }

    public List<MelrovelPlayer> getOnlineHunters() {
        List<MelrovelPlayer> output = new ArrayList<>();
        for (MelrovelPlayer player : players) {
            if (player.getPlayer().isOnline() && player.isHunter())
                output.add(player);
        }
        return output;
    }

    public MelrovelPlayer getPlayer(Player player) {
        return this.getPlayer(player.getUniqueId());
    }
    public MelrovelPlayer getPlayer(UUID playerId) {
        for (MelrovelPlayer player : players) {
            if (player.equals(playerId))
                return player;
        }
        return null;
    }

    public boolean isSpeedRunnerOnline() {
        for (MelrovelPlayer player : players) {
            if (player.isSpeedRunner() && player.getPlayer().isOnline())
                return true;
        }
        return false;
    }

    public boolean hasNotLoaded() {
        // True while the loading runnable is still active.
        return loading.isRunning();
    }
    public boolean isInHeadStart() {
        return headstart.isRunning();
    }
    public boolean isRunning() {
        return compass.isRunning();
    }
    public boolean hasEnded() {
        return gameOver.isRunning();
    }

    public int getWorldBorderDiameter() {
        // A configured diameter of exactly 10000000 also reads as -1, since it equals the
        // no-border value.
        return worldBorderDiameter == 10000000 ? -1 : worldBorderDiameter;
    }

    @Override
    public boolean equals(Object object) {
        // Two games are equal exactly when their ids match; GameManager.indexOf depends on this.
        if (object instanceof MelrovelGame game)
            return this.getGameId().equals(game.getGameId());
        return false;
    }
}
