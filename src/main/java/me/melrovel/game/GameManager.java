/*
 * Keeps the list of active manhunt games and answers lookups over it. createNewGame builds a
 * MelrovelGame, adds one speed runner and each given hunter, then registers it. The shutdown
 * helpers stopAllGames, removeAllPlayers and deleteAllWorlds each walk every registered game, and
 * none of them removes games from the list. Player lookups narrow from MelrovelPlayer to Player to
 * UUID and return the first game whose players include that id. indexOf and the int removeGame
 * share -1 as the not-found value.
 */
package me.melrovel.game;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.melrovel.src.WorldManager;

import org.bukkit.entity.Player;

public class GameManager {
    /**
     * Kept in registration order, so a player found in two games resolves to the earliest
     * registered one.
     */
    private final List<MelrovelGame> games = new ArrayList<>();

    public MelrovelGame createNewGame(Player speedRunner, List<Player> hunters) {
        // Create the new game
        MelrovelGame game = new MelrovelGame();

        // Add the player and hunters
        game.addSpeedRunner(speedRunner);
        hunters.forEach(game::addHunter);

        // Register the game
        games.add(game);

        return game;
    }

    public void stopAllGames() {
        // Passing forced=true means the game's stop skips starting its game-over runnable, and a
        // game not yet running shows "Kicked Early" instead of "Game Over".
        for (MelrovelGame game : games)
            game.stop(MelrovelPlayerType.NULL, "All melrovel games were forcibly stopped.", true);
    }

    public void removeAllPlayers() {
        // Player exit the game
        for (MelrovelGame game : games) {
            // getOnlinePlayers builds a new list, so exit() cannot change the list being looped.
            for (MelrovelPlayer player : game.getOnlinePlayers())
                player.exit();
        }
    }

    public void deleteAllWorlds() {
        // Delete the game worlds
        for (MelrovelGame game : games) {
            WorldManager worlds = game.getWorlds();

            // Only the overworld, nether and end of each game are deleted; the shared intermediary
            // world is not touched.
            worlds.deleteWorld(worlds.getOverworld());
            worlds.deleteWorld(worlds.getNether());
            worlds.deleteWorld(worlds.getEnd());
        }
    }

    public MelrovelGame removeGame(MelrovelGame game) {
        // indexOf yields -1 for an unregistered game, which the int overload turns into null
        // rather than an exception.
        return this.removeGame(this.indexOf(game));
    }

    public MelrovelGame removeGame(int index) {
        if (index == -1) // The index is invalid
            return null;

        // Only -1 is guarded; any other out-of-range index, such as 5 on a three-game list, makes
        // List.remove throw IndexOutOfBoundsException.
        return games.remove(index);
    }

    public int size() {
        return games.size();
    }

    public MelrovelGame get(int index) {
        return games.get(index);
    }

    public int indexOf(MelrovelGame game) {
        for (int i = 0; i < games.size(); ++i) {
            // MelrovelGame.equals compares game ids, so a different instance carrying the same id
            // also matches.
            if (games.get(i).equals(game))
                return i;
        }
        return -1;
    }

    public MelrovelGame getGamePlayerIsIn(MelrovelPlayer player) {
        return this.getGamePlayerIsIn(player.getPlayer());
    }
    public MelrovelGame getGamePlayerIsIn(Player player) {
        return this.getGamePlayerIsIn(player.getUniqueId());
    }
    public MelrovelGame getGamePlayerIsIn(UUID playerId) {
        for (MelrovelGame game : games) {
            if (game.hasPlayer(playerId))
                return game;
        }
        return null;
    }

    public boolean isPlayerInGame(MelrovelPlayer player) {
        return this.isPlayerInGame(player.getPlayer());
    }
    public boolean isPlayerInGame(Player player) {
        return this.isPlayerInGame(player.getUniqueId());
    }
    public boolean isPlayerInGame(UUID playerId) {
        for (MelrovelGame game : games) {
            if (game.hasPlayer(playerId))
                return true;
        }
        return false;
    }
}
