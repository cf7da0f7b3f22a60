// Stand-in for Bukkit's Command (and PluginCommand).
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

public class Command {
	private final String name;
	private JavaPlugin executor;

	public Command(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public void setExecutor(JavaPlugin executor){
		this.executor = executor;
	}

	public boolean execute(CommandSender sender, String[] args){
		// Needs setExecutor first, unlike Bukkit's PluginCommand, which falls back to its plugin.
		return executor.onCommand(sender, this, name, args);
	}
}
