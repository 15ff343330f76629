// Stand-in for the Minecraft server's API (org.bukkit), which is not served here: only what the plugin calls.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/**
 * Runs repeating tasks as server ticks pass, 20 a second.
 */
public class BukkitScheduler {
    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;

    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        tasks.add(new Task(task, currentTick + delay, period));
        return tasks.size();
    }

    /**
     * Lets the given number of ticks pass, or fewer if the server stops.
     */
    public void tick(long ticks) {
        for (long i = 0; i < ticks && !Bukkit.getServer().isStopped(); i++) {
            currentTick++;
            for (Task task : new ArrayList<>(tasks)) {
                if (task.nextRun <= currentTick) {
                    task.nextRun += task.period;
                    task.runnable.run();
                }
            }
        }
    }

    private static class Task {
        private final Runnable runnable;
        private final long period;
        private long nextRun;

        Task(Runnable runnable, long nextRun, long period) {
            this.runnable = runnable;
            this.nextRun = nextRun;
            this.period = period;
        }
    }
}
