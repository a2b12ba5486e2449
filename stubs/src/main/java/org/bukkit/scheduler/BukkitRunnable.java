// Stand-in for the Minecraft server API: a task that can be scheduled once, and cancelled once scheduled.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
    Plugin plugin;
    long nextRun;
    long period;
    private boolean scheduled;
    private boolean cancelled;

    /** Runs the task after delay ticks (the next tick for 0), then every period ticks. */
    public void runTaskTimer(Plugin plugin, long delay, long period) {
        if (scheduled) throw new IllegalStateException("Already scheduled as a task");
        scheduled = true;
        this.plugin = plugin;
        this.period = Math.max(1, period);
        nextRun = Bukkit.getScheduler().getCurrentTick() + Math.max(1, delay);
        Bukkit.getScheduler().schedule(this);
    }

    public void cancel() {
        if (!scheduled) throw new IllegalStateException("Not scheduled yet");
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
