// Stand-in for Bukkit's Warning.
package org.bukkit;

public class Warning {
	public enum WarningState {
		DEFAULT
	}
}
