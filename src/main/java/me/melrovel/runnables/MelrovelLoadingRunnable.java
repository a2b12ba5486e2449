/*
 * First stage of the start sequence: a ten-second "Preparing" countdown titled to the game's
 * online players, which at zero announces the start, fires the headstart-start event, stops, and
 * hands off to the headstart runnable passed in.
 */
package me.melrovel.runnables;

import me.melrovel.events.MelrovelHeadstartStartEvent;
import me.melrovel.game.MelrovelGame;
import me.melrovel.src.MelrovelPlugin;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;

public class MelrovelLoadingRunnable extends MelrovelTimerRunnable {

    private static final int START_TIME = 10;

    private final MelrovelHeadstartStartEvent event;
    private final MelrovelHeadstartRunnable nextRunnable;

    public MelrovelLoadingRunnable(MelrovelPlugin main, MelrovelGame game, MelrovelHeadstartRunnable nextRunnable) {
        super(main, game, START_TIME);
        this.nextRunnable = nextRunnable;
        event = new MelrovelHeadstartStartEvent(game);
    }

    @Override
    public void run() {
        // Checked before the decrement so the opening "10 seconds" title appears on the first
        // tick, right after start; it lasts 40 ticks, and seconds 9 to 6 then stay silent.
        if (timer == START_TIME) broadcast(ChatColor.GOLD + "Preparing", ChatColor.GREEN + ""+ START_TIME +" seconds...", Sound.UI_BUTTON_CLICK, 40);
        timer--;
        if (timer >= 2 && timer <= 5) broadcast(ChatColor.GOLD + "Preparing", ChatColor.GREEN + ""+ timer +" seconds...", Sound.UI_BUTTON_CLICK);
        else if (timer == 1) broadcast(ChatColor.GOLD + "Preparing", ChatColor.RED + "1 second...", Sound.UI_BUTTON_CLICK);
        else if (timer == 0) {
            broadcast(ChatColor.AQUA + "Game Started", ChatColor.GOLD + "Beginning the speedrunner's headstart!", Sound.ENTITY_LIGHTNING_BOLT_THUNDER, 0.9f, 60);
            Bukkit.getPluginManager().callEvent(event);
            stop();
            nextRunnable.start();
        }
    }

}
