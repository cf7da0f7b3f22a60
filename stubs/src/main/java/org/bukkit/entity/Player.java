// Stand-in for Bukkit's Player: one who just joined at spawn.
package org.bukkit.entity;

import java.net.InetSocketAddress;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
	private final String name;
	private final long firstPlayed = System.currentTimeMillis();

	public Player(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	/**
	 * Health, food, address, game mode and location are fixed here, where Bukkit reports the
	 * player's live state.
	 */
	public double getHealth(){
		return 20;
	}

	public int getFoodLevel(){
		return 20;
	}

	public long getFirstPlayed(){
		return firstPlayed;
	}

	public InetSocketAddress getAddress(){
		return new InetSocketAddress("127.0.0.1", 0);
	}

	public GameMode getGameMode(){
		return GameMode.SURVIVAL;
	}

	public Location getLocation(){
		return new Location(0, 64, 0);
	}

	@Override
	public void sendMessage(String message){
		super.sendMessage("["+name+"] "+message);
	}
}
