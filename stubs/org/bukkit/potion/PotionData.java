package org.bukkit.potion;

/**
 * Stand-in for the Bukkit API's PotionData (not the real class): a potion type with at most one of
 * its extended and upgraded forms.
 */
public final class PotionData {
	private final PotionType type;
	private final boolean extended, upgraded;

	public PotionData(PotionType type, boolean extended, boolean upgraded) {
		if (extended && !type.isExtendable() || upgraded && !type.isUpgradeable() || extended && upgraded) {
			throw new IllegalArgumentException("Potion " + type + " cannot be extended=" + extended + " upgraded=" + upgraded);
		}
		this.type = type;
		this.extended = extended;
		this.upgraded = upgraded;
	}

	@Override
	public String toString() {
		return type + (extended ? " extended" : "") + (upgraded ? " upgraded" : "");
	}
}
