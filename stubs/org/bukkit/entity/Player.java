package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

/** Stand-in for the Bukkit API's Player (not the real interface): the members the plug-in calls. */
public interface Player extends HumanEntity {
	UUID getUniqueId();

	PlayerInventory getInventory();

	Inventory getEnderChest();

	World getWorld();

	Location getLocation();

	InventoryView openInventory(Inventory inventory);

	void closeInventory();
}
