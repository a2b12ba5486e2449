/*
 * The speedrunner's thirty-second headstart: after each one-second decrement it titles 25, 20, 15
 * and 10 with a pickup sound, then every second from 5, and at zero fires the headstart-end event,
 * stops, and starts the compass runnable it was given.
 */
package me.melrovel.runnables;

import me.melrovel.events.MelrovelHeadstartEndEvent;
import me.melrovel.game.MelrovelGame;
import me.melrovel.src.MelrovelPlugin;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;

public class MelrovelHeadstartRunnable extends MelrovelTimerRunnable {

    private static final int START_TIME = 30;

    private final MelrovelHeadstartEndEvent event;
    private final MelrovelCompassRunnable nextRunnable;

    public MelrovelHeadstartRunnable(MelrovelPlugin main, MelrovelGame game, MelrovelCompassRunnable nextRunnable) {
        super(main, game, START_TIME);
        this.nextRunnable = nextRunnable;
        event = new MelrovelHeadstartEndEvent(game);
    }

    @Override
    public void run() {
        timer--;
        // Values 5 and 4 use gold at default pitch; 3, 2 and 1 turn red with pitch (timer+7)/10,
        // giving 1.0, 0.9 and 0.8.
        if (timer > 5 && timer < START_TIME) { if (timer%5 == 0) broadcast(ChatColor.GOLD +""+ timer, Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 40); }
        else if (timer > 3) broadcast(ChatColor.GOLD +""+ timer, Sound.ENTITY_ARROW_HIT_PLAYER);
        else if (timer > 0) broadcast(ChatColor.RED +""+ timer, Sound.ENTITY_ARROW_HIT_PLAYER, (timer+7)/10f);
        else if (timer == 0) {
            broadcast(ChatColor.RED +"The Hunt Begins", Sound.BLOCK_END_PORTAL_SPAWN, 80);
            Bukkit.getPluginManager().callEvent(event);
            stop();
            // The compass starts only after the event has been called and this countdown has
            // stopped.
            nextRunnable.start();
        }
    }

}
