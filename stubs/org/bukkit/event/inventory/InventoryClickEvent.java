package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/** Stand-in for the Bukkit API's InventoryClickEvent (not the real class): a click on a slot of an open view. */
public class InventoryClickEvent extends Event {
	private final InventoryView view;
	private final HumanEntity who;
	private final int slot;

	public InventoryClickEvent(InventoryView view, HumanEntity who, int slot) {
		this.view = view;
		this.who = who;
		this.slot = slot;
	}

	public HumanEntity getWhoClicked() {
		return who;
	}

	public InventoryView getView() {
		return view;
	}

	/** The slot's number in the view: the top inventory's slots first, then the player's own. */
	public int getRawSlot() {
		return slot;
	}

	public ItemStack getCurrentItem() {
		return view.getItem(slot);
	}
}
