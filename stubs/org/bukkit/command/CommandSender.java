package org.bukkit.command;

/** Stand-in for the Bukkit API's CommandSender (not the real interface): a player or the console. */
public interface CommandSender {
	void sendMessage(String message);

	String getName();

	boolean hasPermission(String name);

	boolean isOp();
}
