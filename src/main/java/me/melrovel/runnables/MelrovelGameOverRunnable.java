/*
 * Titles go to every online player of the game through the base broadcast, at 10 seconds and then
 * each second from 5 down to 1.
 */
package me.melrovel.runnables;

import me.melrovel.events.MelrovelGameEndEvent;
import me.melrovel.game.MelrovelGame;
import me.melrovel.src.MelrovelPlugin;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

/**
 * A 15-second end-of-game countdown. At 0 it fires the MelrovelGameEndEvent, built once in the
 * constructor, and stops itself.
 */
public class MelrovelGameOverRunnable extends MelrovelTimerRunnable {

    private static final int START_TIME = 15;

    private final MelrovelGameEndEvent event;

    public MelrovelGameOverRunnable(MelrovelPlugin main, MelrovelGame game) {
        super(main, game, START_TIME);
        this.event = new MelrovelGameEndEvent(game);
    }

    @Override
    public void run() {
        // Decremented before the checks, so the first tick, which runs right after start, sees 14;
        // seconds 14 to 11 and 9 to 6 send nothing.
        timer--;

        if (timer == 10) broadcast(ChatColor.GOLD + "Game Finished", ChatColor.RED + "Deleting world in " + timer + " seconds", 60);
        else if (timer >= 2 && timer <= 5) broadcast(ChatColor.GOLD + "Game Finished", ChatColor.RED + "Deleting world in " + timer + " seconds");
        else if (timer == 1) broadcast(ChatColor.GOLD + "Game Finished", ChatColor.RED + "Deleting world in " + timer + " second");
        else if (timer == 0) {
            broadcast(ChatColor.AQUA + "Game Finished", ChatColor.GOLD + "The world has been deleted", 80);
            Bukkit.getPluginManager().callEvent(event);
            // Cancels the task; without it run would keep ticking with a negative timer that
            // matches no branch.
            stop();
        }
    }

}
