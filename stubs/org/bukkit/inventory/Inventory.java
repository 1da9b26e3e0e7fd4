package org.bukkit.inventory;

import java.util.HashMap;

/**
 * Stand-in for the Bukkit API's Inventory (not the real interface): numbered slots that stack
 * similar items up to the material's max stack size.
 */
public class Inventory {
	final String title;
	private final ItemStack[] slots;

	public Inventory(int size, String title) {
		this.slots = new ItemStack[size];
		this.title = title;
	}

	public int getSize() {
		return slots.length;
	}

	public ItemStack getItem(int index) {
		return slots[index];
	}

	public void setItem(int index, ItemStack item) {
		slots[index] = item;
	}

	public ItemStack[] getContents() {
		return slots.clone();
	}

	/** The first free slot, or -1. */
	public int firstEmpty() {
		for (int i = 0; i < slots.length; i++) {
			if (slots[i] == null) {
				return i;
			}
		}
		return -1;
	}

	public boolean containsAtLeast(ItemStack item, int amount) {
		for (ItemStack slot : slots) {
			if (item.isSimilar(slot)) {
				amount -= slot.getAmount();
			}
		}
		return amount <= 0;
	}

	/** Tops up similar stacks first, then takes free slots; returns what did not fit, by argument index. */
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
		for (int n = 0; n < items.length; n++) {
			ItemStack item = items[n];
			int max = Math.max(1, item.getType().getMaxStackSize());
			int amount = item.getAmount();
			for (int i = 0; i < slots.length && amount > 0; i++) {
				if (item.isSimilar(slots[i]) && slots[i].getAmount() < max) {
					int moved = Math.min(amount, max - slots[i].getAmount());
					slots[i].setAmount(slots[i].getAmount() + moved);
					amount -= moved;
				}
			}
			for (int i = firstEmpty(); i >= 0 && amount > 0; i = firstEmpty()) {
				slots[i] = item.clone();
				slots[i].setAmount(Math.min(amount, max));
				amount -= slots[i].getAmount();
			}
			if (amount > 0) {
				ItemStack rest = item.clone();
				rest.setAmount(amount);
				left.put(n, rest);
			}
		}
		return left;
	}

	/** The title and every filled slot, as the stand-in server prints them. */
	@Override
	public String toString() {
		StringBuilder text = new StringBuilder(title + ":");
		for (int i = 0; i < slots.length; i++) {
			if (slots[i] != null) {
				text.append("\n  ").append(i).append(": ").append(slots[i]);
			}
		}
		return text.indexOf("\n") < 0 ? text + " (empty)" : text.toString();
	}
}
