package org.bukkit.inventory;

import org.bukkit.Material;

/** Stand-in for the Bukkit API's PlayerInventory (not the real interface): 36 slots, the first 9 the hotbar. */
public class PlayerInventory extends Inventory {
	private int heldSlot;

	public PlayerInventory() {
		super(36, "Inventory");
	}

	public int getHeldItemSlot() {
		return heldSlot;
	}

	public void setHeldItemSlot(int slot) {
		heldSlot = slot;
	}

	/** The held stack, or air when the hand is empty. */
	public ItemStack getItemInMainHand() {
		return getItem(heldSlot) == null ? new ItemStack(Material.AIR, 0) : getItem(heldSlot);
	}
}
