package org.bukkit.inventory;

import org.bukkit.Material;

/**
 * Stand-in for the Bukkit API's InventoryView (not the real class): an open inventory above the
 * player's own, under the title it was created with.
 */
public class InventoryView {
	private final Inventory top, bottom;

	public InventoryView(Inventory top, Inventory bottom) {
		this.top = top;
		this.bottom = bottom;
	}

	public String getTitle() {
		return top.title;
	}

	public Inventory getTopInventory() {
		return top;
	}

	/** Slots number the top inventory first, then the player's own; an empty slot gives air, as on a server. */
	public ItemStack getItem(int slot) {
		ItemStack item = slot < top.getSize() ? top.getItem(slot) : bottom.getItem(slot - top.getSize());
		return item == null ? new ItemStack(Material.AIR) : item;
	}
}
