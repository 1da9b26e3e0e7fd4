package org.bukkit.block;

import org.bukkit.inventory.Inventory;

/** Stand-in for the Bukkit API's Chest (not the real interface): a chest block's inventory and custom name. */
public class Chest extends BlockState {
	private final Inventory inventory;
	private final String customName;

	Chest(Inventory inventory, String customName) {
		this.inventory = inventory;
		this.customName = customName;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public Inventory getBlockInventory() {
		return inventory;
	}

	public String getCustomName() {
		return customName;
	}
}
