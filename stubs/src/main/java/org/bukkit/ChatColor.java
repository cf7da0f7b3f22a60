// Stand-in for Bukkit's ChatColor.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
	AQUA('b'), WHITE('f'), GRAY('7');
	private final char code;

	ChatColor(char code){
		this.code = code;
	}

	@Override
	public String toString(){
		return "\u00A7"+code;
	}

	public static String translateAlternateColorCodes(char altColorChar, String text){
		// Keeps the code's case, unlike Bukkit, which lowercases it.
		return text.replaceAll(Pattern.quote(altColorChar+"")+"([0-9a-fA-Fk-oK-OrR])", "\u00A7$1");
	}
}
