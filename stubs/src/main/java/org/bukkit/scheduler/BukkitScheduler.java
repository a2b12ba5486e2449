// Stand-in for the Minecraft server API: the scheduler. The server advances in ticks, 20 to a second, only when
// tick() is called, and runs each task that is due.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private final List<BukkitRunnable> tasks = new ArrayList<>();
    private long currentTick;

    void schedule(BukkitRunnable task) {
        tasks.add(task);
    }

    public long getCurrentTick() {
        return currentTick;
    }

    /** Advances the server by the number of ticks; a task cancelled during a tick does not run again. */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            currentTick++;
            for (BukkitRunnable task : new ArrayList<>(tasks)) {
                if (task.isCancelled() || task.nextRun > currentTick) continue;
                task.nextRun += task.period;
                task.run();
            }
            tasks.removeIf(BukkitRunnable::isCancelled);
        }
    }

    public void cancelTasks(Plugin plugin) {
        for (BukkitRunnable task : tasks) {
            if (task.plugin == plugin) task.cancel();
        }
        tasks.removeIf(BukkitRunnable::isCancelled);
    }

    /** The number of tasks still scheduled. */
    public int getPendingTasks() {
        tasks.removeIf(BukkitRunnable::isCancelled);
        return tasks.size();
    }
}
