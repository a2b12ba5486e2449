/*
 * Tracks the respawn timers of players waiting to return to a melrovel game in one static list.
 * addRunnable builds and starts a timer before storing it, and every removal path stops a timer
 * before dropping it. Lookups match players by UUID and games by game id, and findRunnable returns
 * only the first timer found for a player.
 */
package me.melrovel.singletons;

import java.util.ArrayList;
import java.util.List;

import me.melrovel.game.MelrovelGame;
import me.melrovel.runnables.MelrovelRespawnRunnable;
import me.melrovel.runnables.MelrovelTimerRunnable;
import me.melrovel.src.MelrovelPlugin;

import org.bukkit.entity.Player;

public class RespawnCollection {

    private static final List<MelrovelRespawnRunnable> INSTANCES = new ArrayList<>();

    /**
     * The clearInventory flag is handed to the timer unchanged; the death handler passes true.
     */
    public static void addRunnable(MelrovelGame game, Player player, boolean clearInventory) {
        MelrovelRespawnRunnable runnable = new MelrovelRespawnRunnable(MelrovelPlugin.PLUGIN, game, player, clearInventory);
        runnable.start();
        INSTANCES.add(runnable);
    }

    /**
     * Returns null when no timer belongs to the player; removeRunnable accepts that null and does
     * nothing.
     */
    public static MelrovelRespawnRunnable findRunnable(Player player) {
        for (MelrovelRespawnRunnable item : INSTANCES) {
            if (item.getPlayer().getUniqueId().equals(player.getUniqueId())) return item;
        }
        return null;
    }

    public static List<MelrovelRespawnRunnable> findRunnablesByGame(MelrovelGame game) {
        List<MelrovelRespawnRunnable> output = new ArrayList<>();
        for (MelrovelRespawnRunnable item : INSTANCES) {
            if (item.getGame().getGameId().equals(game.getGameId())) {
                output.add(item);
            }
        }
        return output;
    }

    public static void removeRunnable(MelrovelRespawnRunnable runnable) {
        if (runnable == null) return;
        runnable.stop();
        INSTANCES.remove(runnable);
    }

    /**
     * Nulls are removed from the given list itself, in place, so the caller's list changes.
     * Walking backwards keeps indices valid while removing, and stop then runs on each remaining
     * entry.
     */
    public static void removeRunnables(List<MelrovelRespawnRunnable> runnables) {
        for (int i = runnables.size()-1; i >= 0; i--) {
            if (runnables.get(i) == null) runnables.remove(i);
        }
        runnables.forEach(MelrovelTimerRunnable::stop);
        INSTANCES.removeAll(runnables);
    }

    public static void removeRunnablesByGame(MelrovelGame game) {
        // findRunnablesByGame builds a fresh list, so the in-place null removal changes no
        // caller's data here.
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
