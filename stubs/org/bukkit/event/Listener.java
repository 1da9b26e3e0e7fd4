package org.bukkit.event;

/** Stand-in for the Bukkit API's Listener (not the real interface): a class with @EventHandler methods. */
public interface Listener {
}
