/*
 * A five-second respawn countdown titled only to one player; at zero it shows "Respawned", calls a
 * respawn event built at construction from that player's game entry and the clearInventory flag,
 * and stops.
 */
package me.melrovel.runnables;

import me.melrovel.events.MelrovelRespawnEvent;
import me.melrovel.game.MelrovelGame;
import me.melrovel.src.MelrovelPlugin;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class MelrovelRespawnRunnable extends MelrovelTimerRunnable {

    private static final int START_TIME = 5;

    private final Player player;
    private final MelrovelRespawnEvent event;

    public MelrovelRespawnRunnable(MelrovelPlugin main, MelrovelGame game, Player player, boolean clearInventory) {
        super(main, game, START_TIME);
        this.player = player;
        this.event = new MelrovelRespawnEvent(game, game.getPlayer(player), clearInventory);
    }

    @Override
    public void run() {
        timer--;
        // After the decrement the player sees 4, 3, 2, 1; only 1 takes the singular, as "In 1
        // second."
        String seconds = timer + (timer == 1 ? " second." : " seconds.");
        if (timer > 0) broadcast(player, ChatColor.GREEN + "Respawning...", ChatColor.GOLD +"In " + seconds, 20);
        if (timer == 0) {
            broadcast(player, ChatColor.AQUA +"Respawned", "", 60);
            Bukkit.getPluginManager().callEvent(event);
            stop();
        }
    }

    /**
     * Unlike the base broadcasts, this one titles just the given player and plays no sound.
     */
    private void broadcast(Player player, String title, String subtitle, int duration) {
        player.sendTitle(title, subtitle, 1, duration, 1);
    }

    public Player getPlayer() {
        return player;
    }
}
