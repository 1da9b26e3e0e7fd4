package org.bukkit;

/**
 * Stand-in for the Bukkit API's Material (not the real enum): the materials the plug-in names and
 * a few common kit items, each with the game's max stack size and max durability.
 */
public enum Material {
	AIR(0, 0), STONE(64, 0), CHEST(64, 0), ARROW(64, 0), COOKED_BEEF(64, 0), GOLDEN_APPLE(64, 0),
	POTION(1, 0), SPLASH_POTION(1, 0), LINGERING_POTION(1, 0), BOW(1, 384),
	IRON_SWORD(1, 250), DIAMOND_SWORD(1, 1561), IRON_CHESTPLATE(1, 240), DIAMOND_HELMET(1, 363),
	LEATHER_HELMET(1, 55), LEATHER_CHESTPLATE(1, 80), LEATHER_LEGGINGS(1, 75), LEATHER_BOOTS(1, 65);

	private final int maxStack;
	private final short maxDurability;

	Material(int maxStack, int maxDurability) {
		this.maxStack = maxStack;
		this.maxDurability = (short) maxDurability;
	}

	public int getMaxStackSize() {
		return maxStack;
	}

	public short getMaxDurability() {
		return maxDurability;
	}

	/** The material of exactly that name, or null. */
	public static Material getMaterial(String name) {
		for (Material m : values()) {
			if (m.name().equals(name)) {
				return m;
			}
		}
		return null;
	}
}
