// Stand-in for Bukkit's BukkitTask.
package org.bukkit.scheduler;

public class BukkitTask {
	private final int id;
	final Runnable task;
	final long period;
	/**
	 * A delay of 0 never reaches zero in tick, whereas Bukkit runs such a task on the next tick.
	 */
	long countdown;

	BukkitTask(int id, Runnable task, long countdown, long period){
		this.id = id;
		this.task = task;
		this.countdown = countdown;
		this.period = period;
	}

	public int getTaskId(){
		return id;
	}
}
