package org.bukkit.entity;

import org.bukkit.command.CommandSender;

/** Stand-in for the Bukkit API's HumanEntity (not the real interface): whoever clicks in an inventory. */
public interface HumanEntity extends CommandSender {
}
