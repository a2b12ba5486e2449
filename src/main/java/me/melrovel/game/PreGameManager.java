/*
 * Holds the pre-games, which gather a leader, a speed runner, hunters and invitations before play.
 * startPreGame refuses a leader who already leads a pre-game by returning null, so each leader
 * leads at most one. Lookups check membership, leadership and invitations separately and return
 * the first matching pre-game. resetAllPlayersInPreGames puts each hunter and speed runner back in
 * survival with full health, while deleteAllPreGames only empties the list.
 */
package me.melrovel.game;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;

public class PreGameManager {
    private final List<PreMelrovelGame> games = new ArrayList<>();

    public PreMelrovelGame startPreGame(Player leader) {
        // Check if a game is already being led by this player
        if (this.isPlayerLeadingPreGame(leader))
            return null;

        // Create the new game
        PreMelrovelGame game = new PreMelrovelGame(leader);

        // Register the game
        games.add(game);

        return game;
    }

    public void deleteAllPreGames() {
        // Clears only the list and changes no player state, so resetAllPlayersInPreGames must run
        // first if players should be restored.
        games.clear();
    }

    public PreMelrovelGame removePreGame(PreMelrovelGame game) {
        return this.removePreGame(this.indexOf(game));
    }

    public PreMelrovelGame removePreGame(int index) {
        // Only -1 is handled; other out-of-range indices make List.remove throw.
        if (index == -1) // The index is invalid
            return null;

        return games.remove(index);
    }

    public int size() {
        return games.size();
    }

    public PreMelrovelGame get(int index) {
        return games.get(index);
    }

    public int indexOf(PreMelrovelGame game) {
        for (int i = 0; i < games.size(); ++i) {
            if (games.get(i).equals(game))
                return i;
        }
        return -1;
    }

    public void resetAllPlayersInPreGames() {
        for (PreMelrovelGame game : games) {
            List<Player> players = game.getHunters();
            // The speed runner is appended only when hasSpeedRunner reports one, keeping an absent
            // speed runner out of the loop.
            if (game.hasSpeedRunner()) players.add(game.getSpeedRunner());

            for (Player player : players) {
                player.setGameMode(GameMode.SURVIVAL);
                player.setHealth(20);
            }
        }
    }

    public PreMelrovelGame getPreGamePlayerIsIn(Player player) {
        for (PreMelrovelGame game : games) {
            if (game.containsPlayer(player))
                return game;
        }
        return null;
    }

    public PreMelrovelGame getPreGamePlayerIsLeading(Player player) {
        for (PreMelrovelGame game : games) {
            if (game.isPlayerLeader(player))
                return game;
        }
        return null;
    }

    public boolean isPlayerInOrLeadingPreGame(Player player) {
        // Membership is checked before leadership; either one makes the result true.
        return this.isPlayerInPreGame(player) || this.isPlayerLeadingPreGame(player);
    }
    public boolean isPlayerInPreGame(Player player) {
        for (PreMelrovelGame game : games) {
            if (game.containsPlayer(player))
                return true;
        }
        return false;
    }
    public boolean isPlayerLeadingPreGame(Player player) {
        for (PreMelrovelGame game : games) {
            if (game.isPlayerLeader(player))
                return true;
        }
        return false;
    }

    /**
     * Counts any pre-game's invitation, even when the player is already in or leading another
     * pre-game.
     */
    public boolean doesPlayerHaveInvite(Player player) {
        for (PreMelrovelGame game : games) {
            if (game.isInvitedPlayer(player))
                return true;
        }
        return false;
    }
    /**
     * When several pre-games invited the player, the earliest registered one is returned.
     */
    public PreMelrovelGame getGamePlayerHasInviteTo(Player player) {
        for (PreMelrovelGame game : games) {
            if (game.isInvitedPlayer(player))
                return game;
        }
        return null;
    }
}
