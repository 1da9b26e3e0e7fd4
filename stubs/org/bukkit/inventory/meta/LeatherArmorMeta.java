package org.bukkit.inventory.meta;

import org.bukkit.Color;

/** Stand-in for the Bukkit API's LeatherArmorMeta (not the real interface): item meta with a dye colour. */
public class LeatherArmorMeta extends ItemMeta {
	private Color color;

	public void setColor(Color color) {
		this.color = color;
	}

	@Override
	public String toString() {
		return super.toString() + (color == null ? "" : " colour=" + color);
	}
}
