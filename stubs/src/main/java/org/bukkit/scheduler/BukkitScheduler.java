// Stand-in for Bukkit's BukkitScheduler: timer tasks on the server's ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private final List<BukkitTask> tasks = new ArrayList<>();
	private int lastId;

	/* Runs task first after delay ticks, then every period ticks. */
	public BukkitTask runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period){
		BukkitTask timer = new BukkitTask(++lastId, task, delay, period);
		tasks.add(timer);
		return timer;
	}

	public void cancelTask(int id){
		tasks.removeIf(task -> task.getTaskId() == id);
	}

	public void tick(){
		for(BukkitTask task:new ArrayList<>(tasks)){
			if(--task.countdown == 0){
				task.countdown = task.period;
				task.task.run();
			}
		}
	}
}
