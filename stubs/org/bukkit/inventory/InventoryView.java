package org.bukkit.inventory;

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

	/** Slots number the top inventory first, then the player's own. */
	public ItemStack getItem(int slot) {
		return slot < top.getSize() ? top.getItem(slot) : bottom.getItem(slot - top.getSize());
	}
}
