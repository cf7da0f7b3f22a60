// Stand-in for Bukkit's CommandSender: prints what it is sent.
package org.bukkit.command;

public class CommandSender {
	public void sendMessage(String message){
		System.out.println(message);
	}
}
