package org.bukkit.potion;

/**
 * Stand-in for the Bukkit API's PotionType (not the real enum): each base potion with whether the
 * game has a longer (extended) or stronger (upgraded) form of it.
 */
public enum PotionType {
	UNCRAFTABLE(false, false), WATER(false, false), MUNDANE(false, false), THICK(false, false), AWKWARD(false, false),
	NIGHT_VISION(true, false), INVISIBILITY(true, false), JUMP(true, true), FIRE_RESISTANCE(true, false),
	SPEED(true, true), SLOWNESS(true, true), WATER_BREATHING(true, false), INSTANT_HEAL(false, true),
	INSTANT_DAMAGE(false, true), POISON(true, true), REGEN(true, true), STRENGTH(true, true), WEAKNESS(true, false),
	LUCK(false, false), TURTLE_MASTER(true, true), SLOW_FALLING(true, false);

	private final boolean extendable, upgradeable;

	PotionType(boolean extendable, boolean upgradeable) {
		this.extendable = extendable;
		this.upgradeable = upgradeable;
	}

	public boolean isExtendable() {
		return extendable;
	}

	public boolean isUpgradeable() {
		return upgradeable;
	}
}
