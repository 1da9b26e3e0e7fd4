package org.bukkit.inventory.meta;

import org.bukkit.potion.PotionData;

/** Stand-in for the Bukkit API's PotionMeta (not the real interface): item meta with the base potion. */
public class PotionMeta extends ItemMeta {
	private PotionData data;

	public void setBasePotionData(PotionData data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return super.toString() + (data == null ? "" : " potion=" + data);
	}
}
