/*
 * Keeps a static registry of started respawn runnables so they can be looked up by player or by
 * game and stopped later. addRunnable starts each runnable before registering it, and each removal
 * path stops runnables before dropping them from the list. Lookups compare player UUIDs and game
 * ids rather than object identity.
 */
package me.melrovel.runnables;

import java.util.ArrayList;
import java.util.List;

import me.melrovel.game.MelrovelGame;
import me.melrovel.src.MelrovelPlugin;

import org.bukkit.entity.Player;

public class RespawnCollection {

    private static final List<MelrovelRespawnRunnable> INSTANCES = new ArrayList<>();

    public static void addRunnable(MelrovelPlugin main, MelrovelGame game, Player player, boolean clearInventory) {
        MelrovelRespawnRunnable runnable = new MelrovelRespawnRunnable(main, game, player, clearInventory);
        runnable.start();
        INSTANCES.add(runnable);
    }

    /**
     * Returns the first runnable whose player has the same UUID, or null when none matches;
     * removeRunnableByPlayer passes that null on to removeRunnable, which ignores it.
     */
    public static MelrovelRespawnRunnable findRunnable(Player player) {
        for (MelrovelRespawnRunnable item : INSTANCES)
            if (item.getPlayer().getUniqueId().equals(player.getUniqueId())) {
                return item;
            }

        return null;
    }

    /**
     * Builds a new list, so callers can change it without changing the registry.
     */
    public static List<MelrovelRespawnRunnable> findRunnablesByGame(MelrovelGame game) {
        List<MelrovelRespawnRunnable> output = new ArrayList<>();
        for (MelrovelRespawnRunnable item : INSTANCES)
            if (item.getGame().getGameId().equals(game.getGameId())) {
                output.add(item);
            }

        return output;
    }

    public static void removeRunnable(MelrovelRespawnRunnable runnable) {
        if (runnable == null) return;

        runnable.stop();
        INSTANCES.remove(runnable);
    }

    /**
     * Walks backwards so removing a null at index i does not shift elements still to be checked;
     * this alters the caller's list.
     */
    public static void removeRunnables(List<MelrovelRespawnRunnable> runnables) {
        for (int i = runnables.size() - 1; i >= 0; i--)
            if (runnables.get(i) == null) runnables.remove(i);

        runnables.forEach(MelrovelTimerRunnable::stop);
        INSTANCES.removeAll(runnables);
    }

    public static void removeRunnablesByGame(MelrovelGame game) {
        removeRunnables(findRunnablesByGame(game));
    }

    public static void removeRunnableByPlayer(Player player) {
        removeRunnable(findRunnable(player));
    }

    public static void clearRunnables() {
        INSTANCES.forEach(MelrovelTimerRunnable::stop);
        INSTANCES.clear();
    }

}
