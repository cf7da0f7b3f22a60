// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
	private Server server;
	private File configFile;
	private Map<String, Command> commands;

	public void init(Server server, File dataFolder, Map<String, Command> commands){
		this.server = server;
		this.configFile = new File(dataFolder, "config.yml");
		this.commands = commands;
	}

	public void onEnable(){
	}

	public void onDisable(){
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
		return false;
	}

	public Server getServer(){
		return server;
	}

	public Command getCommand(String name){
		return commands.get(name);
	}

	/* Copies the jar's config.yml when it is missing. */
	public void saveDefaultConfig(){
		try{
			if(!configFile.exists()){
				configFile.getParentFile().mkdirs();
				Files.copy(getClass().getResourceAsStream("/config.yml"), configFile.toPath());
			}
		}catch(IOException e){
			throw new UncheckedIOException(e);
		}
	}

	public FileConfiguration getConfig(){
		// Reads the file anew on every call and sets no defaults. Bukkit instead keeps the loaded
		// configuration until reloadConfig and takes missing keys from the jar's config.yml.
		return new FileConfiguration(configFile);
	}
}
