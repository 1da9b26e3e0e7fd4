/*
 * Tests the kit menu that /kit opens without an argument, and the kit chest that claiming hands
 * out. The menu shows one icon per kit in file order, and a click claims that icon's kit. Placing
 * the chest fills it from the kit's item lines, where unusable fields fall back, are clamped or
 * drop the line. Breaking a placed kit chest drops only its contents.
 */
package kits;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import jalmenia.RunningServer;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

import org.junit.jupiter.api.Test;

class KitGUITest extends RunningServer {

	/**
	 * starter has no gui section, so it gets the default chest icon; warrior sets material, name
	 * and lore; archer's empty gui section still gets the defaults.
	 */
	static final String MENU_KITS = "kits: {starter: {delay: 60, items: ['stone 1 0']},"
			+ " warrior: {gui: {material: diamond_sword, displayname: '&6Warrior', lore: ['&7For fighters']}, items: ['stone 1 0']},"
			+ " archer: {gui: {}, items: ['stone 1 0']}}\n";
	/**
	 * An edit with nothing after "=>" deletes the menu title lines from config.yml.
	 */
	static final String NO_TITLE = "gui:\n  displayname: \"&8Kits\"\n=>";

	@Test
	void theMenuShowsOneIconAKitInFileOrder() throws Exception {
		start(MENU_KITS);
		String out = run("join Steve", "as Steve /kit");
		assertTrue(out.endsWith("Steve opened §8Kits:\n"
				+ "  0: CHEST x1 name=\"§astarter §7Kit\" lore=[§7Click me to get the §astarter §7kit!]\n"
				+ "  1: DIAMOND_SWORD x1 name=\"§6Warrior\" lore=[§7For fighters]\n"
				+ "  2: CHEST x1 name=\"§aarcher §7Kit\" lore=[§7Click me to get the §aarcher §7kit!]\n"), out);
	}

	@Test
	void withoutATitleTheMenuIsKitsAndWithoutKitsItDoesNotOpen() throws Exception {
		start(MENU_KITS, NO_TITLE);
		String out = run("join Steve", "as Steve /kit");
		// Without a configured title the menu is named §0Kits.
		assertTrue(out.contains("Steve opened §0Kits:\n  0: CHEST x1 name=\"§astarter §7Kit\""), out);
		assertTrue(out.contains("  1: DIAMOND_SWORD x1 name=\"§6Warrior\" lore=[§7For fighters]\n"), out);
		// Restarting with no kits at all makes /kit refuse to open the menu.
		start("");
		out = run("join Steve", "as Steve /kit");
		assertTrue(out.endsWith("[Steve] §8[§4Error§8] §c§cThere are no kits in the GUI!\n"), out);
	}

	@Test
	void aClickOnAnIconClaimsThatKitUntilItsCooldown() throws Exception {
		start(MENU_KITS);
		// Slot 0 holds starter's icon, so this click claims starter.
		String out = run("join Steve", "perm Steve kit.starter", "as Steve /kit", "click Steve 0", "inv Steve");
		assertTrue(out.contains("[Steve] §7Successfully claimed kit §bstarter§7!\n"), out);
		// A chest claimed from the menu carries the icon's name, not the kit key that /kit starter
		// would use.
		assertTrue(out.contains("0: CHEST x1 name=\"§astarter §7Kit\" lore=[§cPlace me on the ground to use this kit!]"), out);
		assertTrue(read("cooldowns.yml").contains("starter"));
		// Slot 10 is past the three icons, so the click does nothing.
		assertTrue(run("click Steve 10").isEmpty());
		// starter is now cooling down, so clicking it again only closes the menu and prints no
		// error.
		assertTrue(run("click Steve 0").equals("Steve closed §8Kits\n"));
		// Slot 1 is warrior, which the player lacks permission for: the menu closes, then the
		// error follows.
		out = run("as Steve /kit", "click Steve 1");
		assertTrue(out.endsWith("Steve closed §8Kits\n[Steve] §8[§4Error§8] §cYou don't have permission to use this kit!\n"), out);
	}

	@Test
	void theKitsMenuClaimsByIconNameAndFillsOnlyTheInventoryWithoutAMessage() throws Exception {
		start(MENU_KITS, NO_TITLE);
		String out = run("join Steve", "perm Steve kit.warrior", "as Steve /kit", "click Steve 1", "inv Steve");
		assertTrue(out.contains("0: CHEST x1 name=\"§6Warrior\" lore=[§cPlace me on the ground to use this kit!]"), out);
		assertFalse(out.contains("[Steve]"), out);
		assertTrue(run("click Steve 10").isEmpty());
		// After starter is granted, slot 0 claims it and its chest lands in inventory slot 1,
		// behind warrior's.
		out = run("perm Steve kit.starter", "click Steve 0", "inv Steve");
		assertTrue(out.contains("1: CHEST x1 name=\"§astarter §7Kit\" lore=[§cPlace me on the ground to use this kit!]"), out);
		// A second player allowed only warrior clicks slot 0, which is starter, and is refused.
		out = run("join Ann", "perm Ann kit.warrior", "as Ann /kit", "click Ann 0");
		assertTrue(out.endsWith("Ann closed §0Kits\n[Ann] §8[§4Error§8] §cYou don't have permission to use this kit!\n"), out);
		// After a full inventory, a claim from this menu puts nothing in the ender chest and drops
		// nothing.
		out = run("fill Ann", "as Ann /kit", "click Ann 1", "ender Ann");
		assertTrue(out.endsWith("Ann's Ender Chest: (empty)\n"), out);
		assertFalse(out.contains("Dropped"), out);
	}

	/** Claims the kit and places its chest; returns what the chest then holds. */
	private String placed(String kit) throws Exception {
		// Joining as op is enough for these claims; the chest lands in the inventory and "place"
		// puts it down.
		run("join Steve op", "as Steve /kit " + kit);
		String out = run("place Steve");
		// Keeps only the listing of the placed chest's contents, cutting off the claim and
		// placement lines.
		return out.substring(out.indexOf("It holds"));
	}

	@Test
	void aPlacedKitChestFillsWithPlainItemsClampedToTheirLimits() throws Exception {
		// Item lines read material, amount, durability. Only four items come out, so four lines
		// are dropped. The assertion shows a stack capped at 64, an amount of 0 raised to 1, a
		// negative durability shown as none, and 9999 capped at the bow's 384.
		start("kits: {plain: {items: ['stone', 'stone 200 0', 'arrow 0 3', 'iron_sword 1 -5', 'bow 1 9999', 'stone x 0',"
				+ " 'cooked_beef 2 y', 'stone 1 0 a b c d']}}\n");
		String out = placed("plain");
		assertTrue(out.equals("It holds plain:\n  0: STONE x64\n  1: ARROW x1\n  2: IRON_SWORD x1\n  3: BOW x1 durability=384\n"), out);
	}

	@Test
	void itemLinesSetNamesLoreAndEnchantmentsByEitherName() throws Exception {
		// The fourth field is the name, the fifth the lore with | between lines, the sixth
		// name:level enchantments. {default} leaves a field unset, and underscores become spaces,
		// so First_line becomes "First line". sharpness maps to DAMAGE_ALL, power to ARROW_DAMAGE,
		// and bogus is dropped.
		start("kits: {named: {items: ['iron_sword 1 10 &bBlade', 'iron_sword 1 0 {default} First_line|&7Second',"
				+ " 'diamond_sword 1 0 Big_Sword {default} sharpness:5,DAMAGE_UNDEAD:2,bogus:1', 'bow 1 0 {default} {default} power:1']}}\n");
		String out = placed("named");
		assertTrue(out.contains("0: IRON_SWORD x1 durability=10 name=\"§bBlade\"\n"), out);
		assertTrue(out.contains("1: IRON_SWORD x1 lore=[First line, §7Second]\n"), out);
		assertTrue(out.contains("2: DIAMOND_SWORD x1 name=\"Big Sword\" enchants={DAMAGE_ALL=5, DAMAGE_UNDEAD=2}\n"), out);
		assertTrue(out.contains("3: BOW x1 enchants={ARROW_DAMAGE=1}\n"), out);
	}

	@Test
	void leatherArmourTakesAColourByNameOrRgb() throws Exception {
		// For leather, the fourth field is a colour by name or r:g:b, then name, lore and
		// enchantments. Amount 5 gives one helmet, and durability 70 is capped at 55. An
		// unreadable amount still gives one item, pink sets no colour, and the line with too many
		// fields is dropped.
		start("kits: {leather: {items: ['leather_helmet 5 70', 'leather_boots x 0 navy', 'leather_boots 1 0 255:0:0 &cBoots',"
				+ " 'leather_leggings 1 0 pink', 'leather_chestplate 1 0 white {default} Warm|Coat',"
				+ " 'leather_chestplate 1 0 1:2:3 Coat {default} protection:2,THORNS:1', 'leather_helmet 1 0 red a b c d']}}\n");
		String out = placed("leather");
		assertTrue(out.equals("It holds leather:\n  0: LEATHER_HELMET x1 durability=55\n  1: LEATHER_BOOTS x1 colour=0:0:128\n"
				+ "  2: LEATHER_BOOTS x1 name=\"§cBoots\" colour=255:0:0\n  3: LEATHER_LEGGINGS x1\n"
				+ "  4: LEATHER_CHESTPLATE x1 lore=[Warm, Coat] colour=255:255:255\n"
				+ "  5: LEATHER_CHESTPLATE x1 name=\"Coat\" enchants={PROTECTION_ENVIRONMENTAL=2, THORNS=1} colour=1:2:3\n"), out);
	}

	@Test
	void potionsTakeAtMostOneFlagThatTheirTypeHas() throws Exception {
		// Potion lines read type, extended flag, upgraded flag. With both flags true only extended
		// is kept, while instant_heal and night_vision keep neither. The unknown type speedy
		// becomes AWKWARD, as in the API lookup.
		start("kits: {potions: {items: ['potion speed true', 'potion speed true true', 'splash_potion speed false true',"
				+ " 'potion instant_heal true true', 'potion night_vision false true', 'lingering_potion poison false false &2Venom',"
				+ " 'potion regen false true {default} Heals|you', 'potion speedy false']}}\n");
		String out = placed("potions");
		assertTrue(out.equals("It holds potions:\n  0: POTION x1 potion=SPEED extended\n  1: POTION x1 potion=SPEED extended\n"
				+ "  2: SPLASH_POTION x1 potion=SPEED upgraded\n  3: POTION x1 potion=INSTANT_HEAL\n  4: POTION x1 potion=NIGHT_VISION\n"
				+ "  5: LINGERING_POTION x1 name=\"§2Venom\" potion=POISON\n  6: POTION x1 lore=[Heals, you] potion=REGEN upgraded\n"
				+ "  7: POTION x1 potion=AWKWARD\n"), out);
	}

	@Test
	void anUnknownMaterialIsLoggedAndSkipped() throws Exception {
		// The unknown material is reported in upper case when the chest is placed, and the kit's
		// other items still go in.
		start("kits: {odd: {items: ['magic_wand 1 0', 'stone 1 0']}}\n");
		run("join Steve op", "as Steve /kit odd");
		String out = run("place Steve");
		assertTrue(out.startsWith("[INFO] [vKits] [Error] Could not add item \"MAGIC_WAND\" to the kit! Reason: INVALID_MATERIAL\n"), out);
		assertTrue(out.endsWith("It holds odd:\n  0: STONE x1\n"), out);
	}

	@Test
	void aBrokenKitChestDropsItsItemsButNotItselfAndOtherChestsBreakAsUsual() throws Exception {
		start("kits: {starter: {items: ['stone 3 0', 'arrow 5 0']}, star: {items: ['stone 1 0']}}\n");
		placed("starter");
		String out = run("break Steve");
		assertTrue(out.endsWith("Steve breaks CHEST at world 1,64,1\nDropped at world 1,64,1: STONE x3\nDropped at world 1,64,1: ARROW x5\n"), out);
		// A plain chest gets no kit treatment: breaking it drops the chest itself.
		server.getPlayer("Steve").getInventory().addItem(new ItemStack(Material.CHEST));
		run("place Steve");
		out = run("break Steve");
		assertTrue(out.endsWith("Steve breaks CHEST at world 1,64,1\nDropped at world 1,64,1: CHEST x1\n"), out);
	}
}
