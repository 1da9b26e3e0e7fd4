package org.bukkit.command;

/** Stand-in for the Bukkit API's CommandExecutor (not the real interface): runs a command. */
public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
