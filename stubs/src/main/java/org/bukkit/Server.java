// Stand-in for Bukkit's Server, and the host program that loads a plug-in.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.bukkit.command.Command;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Map<String, Command> commands = new HashMap<>();
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private JavaPlugin plugin;

	public static void main(String[] args) throws Exception{
		Server server = new Server();
		server.load(args[0], "plugins");
		var lines = new ConcurrentLinkedQueue<String>();
		new Thread(() -> {
			new BufferedReader(new InputStreamReader(System.in)).lines().forEach(lines::add);
			lines.add("stop");
		}).start();
		while(true){
			Thread.sleep(50);
			server.scheduler.tick();
			for(String line; (line = lines.poll()) != null;){
				if(!server.dispatch(line)){
					System.exit(0);
				}
			}
		}
	}

	/* Enables the plug-in of plugin.yml in the jar (or folder) at path; its data goes in plugins/<name>. */
	@SuppressWarnings("unchecked")
	public void load(String path, String plugins) throws Exception{
		ClassLoader loader = new URLClassLoader(new URL[]{new File(path).toURI().toURL()}, Server.class.getClassLoader());
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		for(String name:((Map<String, Object>)description.get("commands")).keySet()){
			commands.put(name, new Command(name));
		}
		plugin = (JavaPlugin)loader.loadClass((String)description.get("main")).getConstructor().newInstance();
		plugin.init(this, new File(plugins, (String)description.get("name")), commands);
		plugin.onEnable();
	}

	/* Runs one console line; false once the server stops. */
	public boolean dispatch(String line){
		// Here stop only disables the one loaded plug-in, and join or quit just adds or removes a
		// player without firing events, unlike a real Bukkit server.
		String[] words = line.trim().split(" +");
		Command command = commands.get(words[0]);
		if(words[0].equals("stop")){
			plugin.onDisable();
			return false;
		}else if(command != null){
			command.execute(console, Arrays.copyOfRange(words, 1, words.length));
		}else if(words.length == 2 && words[0].equals("join")){
			players.put(words[1], new Player(words[1]));
		}else if(words.length == 2 && words[0].equals("quit")){
			players.remove(words[1]);
		}else{
			console.sendMessage("Unknown command: "+line);
		}
		return true;
	}

	public ConsoleCommandSender getConsoleSender(){
		return console;
	}

	public Player[] getOnlinePlayers(){
		return players.values().toArray(new Player[0]);
	}

	public BukkitScheduler getScheduler(){
		return scheduler;
	}

	/**
	 * These getters return fixed values, where Bukkit reads them from the server's settings.
	 */
	public String getIp(){
		return "";
	}

	public String getMotd(){
		return "A Minecraft Server";
	}

	public String getServerName(){
		return "Unknown Server";
	}

	public String getVersion(){
		return "stand-in (MC: 1.7.9)";
	}

	public int getMaxPlayers(){
		return 20;
	}

	public String getShutdownMessage(){
		return "Server closed";
	}

	public String getWorldType(){
		return "DEFAULT";
	}

	public int getAnimalSpawnLimit(){
		return 15;
	}

	public int getMonsterSpawnLimit(){
		return 70;
	}

	public int getPort(){
		return 25565;
	}

	public int getViewDistance(){
		return 10;
	}

	public Warning.WarningState getWarningState(){
		return Warning.WarningState.DEFAULT;
	}
}
