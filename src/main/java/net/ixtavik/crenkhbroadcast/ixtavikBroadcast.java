package net.ixtavik.crenkhbroadcast;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;

public class ixtavikBroadcast extends JavaPlugin {
	private long tick = 20L; //Dont change this.
	private int delay;
	private long repeat;
	private boolean started;
	private List<String> messages;
	private int schedulerId;
	private ConsoleCommandSender console;
	private Server server;
	private FileConfiguration config;
	private String currentMessage;
	private int currentMessageId;
	
	public void onEnable(){
		saveDefaultConfig(); //Save the default config.yml if it does not exist already.
		server = getServer();
		config = getConfig();
		console = server.getConsoleSender();
		messages = new ArrayList<>();
		currentMessageId = 0;
		delay = config.getInt("delay");
		// Config delay is in seconds and the scheduler counts ticks (20 per second), so a delay of
		// 30 gives 600 ticks.
		repeat = delay * tick;
		loadMessages();
		// With no messages the timer is not started by this call.
		if(!messages.isEmpty()){ //If messages loaded, start
			startRepeat();
		}
		getCommand("cbroad").setExecutor(this); //Setup commands.
		getCommand("broadcast").setExecutor(this);
	}
	
	private void loadMessages(){
		// Reads message1 to message99 and stops at the first missing key, so any message after a
		// gap is never loaded.
		for(int i = 1;i<100;i++){ //Lets limit the messages to 99 for now. can always be increased
			String current = config.getString("message"+i);
			if(current == null){ //When we read the first nullmessage, stop.
				console.sendMessage(ChatColor.AQUA+"[sBroad]"+ChatColor.WHITE+" Loaded "+(i-1)+" messages!");
				break;
			}
			messages.add(current);
		}
	}
	
	public void onDisable(){
		stopRepeat();
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		if(cmd.getName().equalsIgnoreCase("cbroad")){ //Just some basic commands
			if(args.length == 0){
				sender.sendMessage(ChatColor.AQUA+"[cBroad]"+ChatColor.WHITE+" /cbroad "+ChatColor.GRAY+"stop/start");
			}else if(args[0].equalsIgnoreCase("stop")){
				if(started){
					stopRepeat();
				}
			}else if(args[0].equalsIgnoreCase("start")){
				// The started flag keeps a second timer from starting. A second start would
				// overwrite schedulerId, and the first task could then no longer be cancelled.
				if(!started && !messages.isEmpty()){
					startRepeat();
				}
			}
			return true;
		}else if(cmd.getName().equalsIgnoreCase("broadcast")){
			if(args.length != 0){
				String message = "";
				// Joins the arguments with single spaces.
				for(String s:args){
					if(message == ""){
						message += s;
					}else{
						message += " "+s;
					}
				}
				broadcast(formatMessage(message));
				return true;
			}else{
				sender.sendMessage(ChatColor.AQUA+"[cBroad]"+ChatColor.WHITE+" No message to broadcast!");
				return true;
			}
		}
		return false;
	}
	
	/*
	 * The Placeholders are formated here. Most of them can be done without getting the player so global placeholders can always be resolved here
	 */
	public String formatMessage(String message){
		// Colour codes are translated before the placeholders, so an & inside inserted server
		// values such as the motd stays literal.
		message = ChatColor.translateAlternateColorCodes('&', message); //Convert colorcodes from &code to the internal format
		message = message.replace("%playercount%", server.getOnlinePlayers().length+"");
		message = message.replace("%serverip%", server.getIp());
		message = message.replace("%motd%", server.getMotd());
		message = message.replace("%servername%", server.getServerName());
		message = message.replace("%version%", server.getVersion());
		message = message.replace("%servermaxplayers%", server.getMaxPlayers()+"");
		message = message.replace("%shutdownmessage%", server.getShutdownMessage());
		message = message.replace("%worldtype%", server.getWorldType());
		message = message.replace("%animalspawnlimit%", server.getAnimalSpawnLimit()+"");
		message = message.replace("%monsterspawnlimit%", server.getMonsterSpawnLimit()+"");
		message = message.replace("%serverport%", server.getPort()+"");
		message = message.replace("%viewdistance%", server.getViewDistance()+"");
		message = message.replace("%warningstate%", server.getWarningState().toString());
		return message;
	}
	
	public void stopRepeat(){
		getServer().getScheduler().cancelTask(schedulerId);
		started = false;
	}
	
	public void startRepeat(){
		// Runs on the main thread, first after one tick and then every repeat ticks. The returned
		// id is kept so stopRepeat can cancel this task.
		BukkitTask task = getServer().getScheduler().runTaskTimer(this, new Runnable() {
			
			public void run() {
				// With nobody online the index does not advance, so the rotation resumes at the
				// same message once someone joins.
				if(server.getOnlinePlayers().length > 0){ //Check if there are any players online, if not we dont want broadcast anything to nobody...
					// The index is reset before the read, so get() never sees messages.size(). The
					// list is filled only once, in onEnable.
					if(currentMessageId == messages.size()){ //If we reached the end of the messages we start from the start
						currentMessageId = 0;
					}
					currentMessage = formatMessage(messages.get(currentMessageId)); //Get the current message and format it
					broadcast(currentMessage); //Broadcast the message
					currentMessageId++; //go to the next message in the list
				}
			}
		}, 1L, repeat);
		
		schedulerId = task.getTaskId();
		started = true;
	}
	
	/*
	 * Here the placeholders for broadcasing uniquely can be done like player once we cover a player
	 */
	public void broadcast(String message){
		// The console gets the text with the %player...% placeholders left unresolved.
		console.sendMessage(message);
		for(Player player:server.getOnlinePlayers()){
			// Each player gets a fresh copy, so one player's values never leak into another's
			// message.
			String playerSpecific = message;
			playerSpecific = playerSpecific.replace("%player%", player.getName());
			playerSpecific = playerSpecific.replace("%playerhealth%", ((int)player.getHealth())+"");
			playerSpecific = playerSpecific.replace("%playerfood%", player.getFoodLevel()+"");
			playerSpecific = playerSpecific.replace("%playerfirstlogin%", player.getFirstPlayed()+"");
			playerSpecific = playerSpecific.replace("%playerip%", player.getAddress().getHostString());
			playerSpecific = playerSpecific.replace("%playergamemode%", player.getGameMode().name());
			Location playerLoc = player.getLocation();
			playerSpecific = playerSpecific.replace("%playerslocation%", playerLoc.getBlockX()+","+playerLoc.getBlockY()+","+playerLoc.getBlockZ());
			playerSpecific = playerSpecific.replace("%playerslocationX%", playerLoc.getBlockX()+"");
			playerSpecific = playerSpecific.replace("%playerslocationY%", playerLoc.getBlockY()+"");
			playerSpecific = playerSpecific.replace("%playerslocationZ%", playerLoc.getBlockZ()+"");
			player.sendMessage(playerSpecific);
		}
	}
}
