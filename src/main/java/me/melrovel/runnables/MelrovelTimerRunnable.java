/*
 * Base of the game's second-by-second countdowns. A subclass passes its starting count, start
 * schedules run every 20 ticks with no initial delay, and the subclass's run decrements the
 * protected timer and reacts to its value. The running flag makes repeated start or stop calls do
 * nothing. Every broadcast overload fills in defaults and ends in the eight-argument one, which
 * sends a title, plus a sound if one is given, to each online player of the game.
 */
package me.melrovel.runnables;

import me.melrovel.game.MelrovelGame;
import me.melrovel.game.MelrovelPlayer;
import me.melrovel.src.MelrovelPlugin;

import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public abstract class MelrovelTimerRunnable extends BukkitRunnable {

    private static final float DEFAULT_VOLUME = 1;
    private static final float DEFAULT_PITCH = 1;
    /**
     * Title timings are in ticks: 20 keeps a title up for one second, matching the timer period,
     * and fades take 1 tick.
     */
    private static final int DEFAULT_DURATION = 20;
    private static final int DEFAULT_FADE_IN = 1;
    private static final int DEFAULT_FADE_OUT = 1;

    protected final MelrovelPlugin main;
    protected final MelrovelGame game;
    /**
     * Seconds left, set from startTimer and decremented by the subclasses' run.
     */
    protected int timer;
    protected boolean running;

    public MelrovelTimerRunnable(MelrovelPlugin main, MelrovelGame game, int startTimer) {
        this.main = main;
        this.game = game;
        timer = startTimer;
        running = false;
    }

    /**
     * Bukkit lets a BukkitRunnable be scheduled only once, so after stop a new instance is needed
     * rather than calling start again.
     */
    public void start() {
        if (running) return;
        running = true;
        runTaskTimer(main, 0, 20);
    }

    public void stop() {
        // Subclasses call this from run at zero; cancel ends the schedule so no later ticks occur.
        if (!running) return;
        running = false;
        cancel();
    }

    protected void broadcast(String title) {
        broadcast(title, null, null, DEFAULT_VOLUME, DEFAULT_PITCH, DEFAULT_DURATION, DEFAULT_FADE_IN, DEFAULT_FADE_OUT);
    }

    protected void broadcast(String title, String subtitle) {
        broadcast(title, subtitle, null, DEFAULT_VOLUME, DEFAULT_PITCH, DEFAULT_DURATION, DEFAULT_FADE_IN, DEFAULT_FADE_OUT);
    }

    protected void broadcast(String title, String subtitle, int duration) {
        broadcast(title, subtitle, null, DEFAULT_VOLUME, DEFAULT_PITCH, duration, DEFAULT_FADE_IN, DEFAULT_FADE_OUT);
    }

    protected void broadcast(String title, Sound sound) {
        broadcast(title, null, sound, DEFAULT_VOLUME, DEFAULT_PITCH, DEFAULT_DURATION, DEFAULT_FADE_IN, DEFAULT_FADE_OUT);
    }

    protected void broadcast(String title, Sound sound, float pitch) {
        broadcast(title, null, sound, DEFAULT_VOLUME, pitch, DEFAULT_DURATION, DEFAULT_FADE_IN, DEFAULT_FADE_OUT);
    }

    protected void broadcast(String title, Sound sound, int duration) {
        broadcast(title, null, sound, DEFAULT_VOLUME, DEFAULT_PITCH, duration, DEFAULT_FADE_IN, DEFAULT_FADE_OUT);
    }

    protected void broadcast(String title, String subtitle, Sound sound) {
        broadcast(title, subtitle, sound, DEFAULT_VOLUME, DEFAULT_PITCH, DEFAULT_DURATION, DEFAULT_FADE_IN, DEFAULT_FADE_OUT);
    }

    protected void broadcast(String title, String subtitle, Sound sound, float pitch) {
        broadcast(title, subtitle, sound, DEFAULT_VOLUME, pitch, DEFAULT_DURATION, DEFAULT_FADE_IN, DEFAULT_FADE_OUT);
    }

    protected void broadcast(String title, String subtitle, Sound sound, int duration) {
        broadcast(title, subtitle, sound, DEFAULT_VOLUME, DEFAULT_PITCH, duration, DEFAULT_FADE_IN, DEFAULT_FADE_OUT);
    }

    protected void broadcast(String title, String subtitle, Sound sound, float pitch, int duration) {
        broadcast(title, subtitle, sound, DEFAULT_VOLUME, pitch, duration, DEFAULT_FADE_IN, DEFAULT_FADE_OUT);
    }

    protected void broadcast(String title, String subtitle, Sound sound, float volume, float pitch, int duration) {
        broadcast(title, subtitle, sound, volume, pitch, duration, DEFAULT_FADE_IN, DEFAULT_FADE_OUT);
    }

    /**
     * A null sound means title only; the sound plays at each player's own location, so each of
     * them hears it at the given volume.
     */
    protected void broadcast(String title, String subtitle, Sound sound, float volume, float pitch, int duration, int fadeIn, int fadeOut) {
        for (MelrovelPlayer player : game.getOnlinePlayers()) {
            Player p = player.getPlayer();
            if (sound != null) p.playSound(p.getLocation(), sound, volume, pitch);
            p.sendTitle(title, subtitle, fadeIn, duration, fadeOut);
        }
    }

    public MelrovelGame getGame() {
        return game;
    }

    public int getTimer() {
        return timer;
    }

    public boolean isRunning() {
        return running;
    }
}
