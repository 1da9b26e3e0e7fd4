package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.Inventory;

/**
 * Stand-in for the Bukkit API's Block (not the real interface): a placed block; a chest keeps its
 * own inventory and the name of the item it was placed from.
 */
public class Block {
	private final Location location;
	private final String customName;
	private final Inventory inventory;
	private Material type;

	public Block(Location location, Material type, String customName) {
		this.location = location;
		this.type = type;
		this.customName = customName;
		this.inventory = new Inventory(27, customName == null ? "Chest" : customName);
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Location getLocation() {
		return location;
	}

	public BlockState getState() {
		return type == Material.CHEST ? new Chest(inventory, customName) : new BlockState();
	}
}
