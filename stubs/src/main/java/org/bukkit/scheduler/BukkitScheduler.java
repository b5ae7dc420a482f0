// Stand-in for the Bukkit API: runs tasks a number of ticks ahead as the server's clock moves.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private record Task(long due, Runnable task) {
    }

    private final List<Task> tasks = new ArrayList<>();
    private long tick;

    public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
        tasks.add(new Task(tick + delay, task));
    }

    /** Moves the clock on by the given ticks, running each task as it falls due. */
    public void advance(long ticks) {
        for (long end = tick + ticks; tick < end; ) {
            tick++;
            for (Task task : new ArrayList<>(tasks)) {
                if (task.due() <= tick) {
                    tasks.remove(task);
                    task.task().run();
                }
            }
        }
    }
}
