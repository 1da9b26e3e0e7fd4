package org.bukkit.enchantments;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Bukkit API's Enchantment (not the real class): the constants under their API
 * names, found again by getByName.
 */
public final class Enchantment {
	private static final Map<String, Enchantment> BY_NAME = new HashMap<String, Enchantment>();

	public static final Enchantment ARROW_DAMAGE = new Enchantment("ARROW_DAMAGE");
	public static final Enchantment ARROW_FIRE = new Enchantment("ARROW_FIRE");
	public static final Enchantment ARROW_INFINITE = new Enchantment("ARROW_INFINITE");
	public static final Enchantment ARROW_KNOCKBACK = new Enchantment("ARROW_KNOCKBACK");
	public static final Enchantment BINDING_CURSE = new Enchantment("BINDING_CURSE");
	public static final Enchantment CHANNELING = new Enchantment("CHANNELING");
	public static final Enchantment DAMAGE_ALL = new Enchantment("DAMAGE_ALL");
	public static final Enchantment DAMAGE_ARTHROPODS = new Enchantment("DAMAGE_ARTHROPODS");
	public static final Enchantment DAMAGE_UNDEAD = new Enchantment("DAMAGE_UNDEAD");
	public static final Enchantment DEPTH_STRIDER = new Enchantment("DEPTH_STRIDER");
	public static final Enchantment DIG_SPEED = new Enchantment("DIG_SPEED");
	public static final Enchantment DURABILITY = new Enchantment("DURABILITY");
	public static final Enchantment FIRE_ASPECT = new Enchantment("FIRE_ASPECT");
	public static final Enchantment FROST_WALKER = new Enchantment("FROST_WALKER");
	public static final Enchantment IMPALING = new Enchantment("IMPALING");
	public static final Enchantment KNOCKBACK = new Enchantment("KNOCKBACK");
	public static final Enchantment LOOT_BONUS_BLOCKS = new Enchantment("LOOT_BONUS_BLOCKS");
	public static final Enchantment LOOT_BONUS_MOBS = new Enchantment("LOOT_BONUS_MOBS");
	public static final Enchantment LOYALTY = new Enchantment("LOYALTY");
	public static final Enchantment LUCK = new Enchantment("LUCK");
	public static final Enchantment LURE = new Enchantment("LURE");
	public static final Enchantment MENDING = new Enchantment("MENDING");
	public static final Enchantment MULTISHOT = new Enchantment("MULTISHOT");
	public static final Enchantment OXYGEN = new Enchantment("OXYGEN");
	public static final Enchantment PIERCING = new Enchantment("PIERCING");
	public static final Enchantment PROTECTION_ENVIRONMENTAL = new Enchantment("PROTECTION_ENVIRONMENTAL");
	public static final Enchantment PROTECTION_EXPLOSIONS = new Enchantment("PROTECTION_EXPLOSIONS");
	public static final Enchantment PROTECTION_FALL = new Enchantment("PROTECTION_FALL");
	public static final Enchantment PROTECTION_FIRE = new Enchantment("PROTECTION_FIRE");
	public static final Enchantment PROTECTION_PROJECTILE = new Enchantment("PROTECTION_PROJECTILE");
	public static final Enchantment QUICK_CHARGE = new Enchantment("QUICK_CHARGE");
	public static final Enchantment RIPTIDE = new Enchantment("RIPTIDE");
	public static final Enchantment SILK_TOUCH = new Enchantment("SILK_TOUCH");
	public static final Enchantment SWEEPING_EDGE = new Enchantment("SWEEPING_EDGE");
	public static final Enchantment THORNS = new Enchantment("THORNS");
	public static final Enchantment VANISHING_CURSE = new Enchantment("VANISHING_CURSE");
	public static final Enchantment WATER_WORKER = new Enchantment("WATER_WORKER");

	private final String name;

	private Enchantment(String name) {
		this.name = name;
		BY_NAME.put(name, this);
	}

	/** The enchantment of exactly that API name, or null. */
	public static Enchantment getByName(String name) {
		return BY_NAME.get(name);
	}

	@Override
	public String toString() {
		// Gives just the API name, unlike Bukkit's Enchantment, whose text also holds its
		// namespaced key.
		return name;
	}
}
