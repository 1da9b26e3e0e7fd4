/*
 * Tests /kit <kit> and /kit <kit> <player> from players and the console. A claim puts a chest,
 * named by the kit's gui displayname or else its key, into the inventory and records a cooldown.
 * Giving to another player skips the cooldown, and each refusal prints its own error. A full
 * inventory sends the chest to the ender chest, and if that is full too, the chest is dropped.
 */
package kits;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import jalmenia.RunningServer;

import org.junit.jupiter.api.Test;

class KitTest extends RunningServer {

	/**
	 * starter has a 60 s delay, free has none, warrior has a gui displayname, empty has no items,
	 * and monthly's 2592000 s is 30 days.
	 */
	static final String KITS = "kits: {starter: {delay: 60, items: ['stone 1 0']}, free: {items: ['stone 1 0']},"
			+ " warrior: {gui: {displayname: '&6Warrior'}, items: ['stone 1 0']}, empty: {items: []},"
			+ " monthly: {delay: 2592000, items: ['stone 1 0']}}\n";
	/**
	 * Lore every kit chest carries.
	 */
	static final String LORE = "lore=[§cPlace me on the ground to use this kit!]";

	@Test
	void claimPutsTheNamedKitChestInTheInventoryAndStartsTheCooldown() throws Exception {
		start(KITS);
		String out = run("join Steve", "perm Steve kit.starter", "as Steve /kit starter", "inv Steve");
		assertTrue(out.contains("[Steve] §7Successfully claimed kit §bstarter§7!\n"), out);
		// The typed command is not echoed back to the player.
		assertFalse(out.contains("[Steve] /kit"), out);
		assertTrue(out.contains("0: CHEST x1 name=\"starter\" " + LORE), out);
		assertTrue(read("cooldowns.yml").contains("starter:"));
		out = run("as Steve /kit starter");
		// The error prefix ends in §c and the message adds its own &c, hence the doubled code;
		// DebugTest shows the same with a configured message.
		assertTrue(out.contains("[Steve] §8[§4Error§8] §c§cYou cannot use this kit for another 0d 0h "), out);
		// A refused claim hands out no second chest.
		assertFalse(run("inv Steve").contains("1: CHEST"));
		out = run("perm Steve kit.monthly", "as Steve /kit monthly", "as Steve /kit monthly");
		// Asked right after the claim, 30 days show as 29d 23h 59m, the first seconds already
		// gone.
		assertTrue(out.contains("You cannot use this kit for another 29d 23h 59m "), out);
	}

	@Test
	void claimIsRefusedWithoutPermissionForAnUnknownKitAndForAKitWithoutItems() throws Exception {
		start(KITS);
		run("join Steve", "join Alex op");
		// Without kit.free the claim is refused, even though free has no delay.
		assertTrue(run("as Steve /kit free").contains("[Steve] §8[§4Error§8] §c§cYou do not have permission to do this!"));
		assertTrue(run("as Alex /kit nope").contains("[Alex] §8[§4Error§8] §c§cThe kit nope does not exist!"));
		assertTrue(run("as Alex /kit empty").contains("[Alex] §8[§4Error§8] §c§cThere are no items defined for the empty kit in the config!"));
		String out = run("perm Steve kit.empty", "as Steve /kit empty");
		// A player with permission gets a different message for the item-less kit than the op did.
		assertTrue(out.contains("[Steve] §8[§4Error§8] §c§cThis kit is currently not available."), out);
		// vKits.admin claims free without kit.free.
		out = run("perm Steve vKits.admin", "as Steve /kit free", "inv Steve");
		assertTrue(out.contains("0: CHEST x1 name=\"free\""), out);
	}

	@Test
	void anOpGivesAKitToAnotherPlayerWithoutACooldown() throws Exception {
		start(KITS);
		String out = run("join Steve", "join Alex op", "as Alex /kit starter Steve", "inv Steve");
		assertTrue(out.contains("[Steve] §7You have been given kit §bstarter§7!\n"), out);
		assertTrue(out.contains("[Alex] §7Given kit starter to §aSteve§7!\n"), out);
		assertTrue(out.contains("0: CHEST x1 name=\"starter\" " + LORE), out);
		// Giving records no cooldown for either player.
		assertFalse(read("cooldowns.yml").contains("starter"));
		// warrior's chest is named by its gui displayname and lands in slot 1.
		assertTrue(run("as Alex /kit warrior Steve", "inv Steve").contains("1: CHEST x1 name=\"§6Warrior\""));
		// Placing uses the chest in slot 0, which is starter.
		assertTrue(run("place Steve").endsWith("It holds starter:\n  0: STONE x1\n"));
	}

	@Test
	void givingIsRefusedToNonOpsAndForUnknownPlayersKitsAndForms() throws Exception {
		start(KITS);
		run("join Steve", "join Alex op");
		assertTrue(run("as Steve /kit free Alex").contains("[Steve] §8[§4Error§8] §c§cOnly OPs can do this!"));
		assertTrue(run("as Alex /kit free Bob").contains("[Alex] §8[§4Error§8] §c§cPlayer §4Bob §cnot found!"));
		assertTrue(run("as Alex /kit nope Steve").contains("[Alex] §8[§4Error§8] §c§cThe kit nope does not exist!"));
		assertTrue(run("as Alex /kit empty Steve").contains("[Alex] §8[§4Error§8] §c§cThere are no items defined for the empty kit in the config!"));
		// Three arguments fit neither form, so usage is shown.
		assertTrue(run("as Alex /kit a b c").contains("[Alex] §cUsage: /kit <kit> <player>"));
		// None of the refused gives delivered a chest.
		assertFalse(run("inv Steve").contains("CHEST"));
	}

	@Test
	void theConsoleGivesAKitAndGetsRepliesWithoutColours() throws Exception {
		start(KITS);
		String out = run("join Steve", "kit warrior Steve", "inv Steve");
		// Replies to the console lose their colour codes, while the receiving player's message
		// keeps them.
		assertTrue(out.contains("[Steve] §7You have been given kit §bwarrior§7!\nGiven kit warrior to Steve!\n"), out);
		assertTrue(out.contains("0: CHEST x1 name=\"§6Warrior\""), out);
		assertTrue(run("kit nope Steve").equals("[Error] The kit nope does not exist!\n"));
		assertTrue(run("kit free Bob").equals("[Error] Player Bob not found!\n"));
		assertTrue(run("kit empty Steve").startsWith("[Error] There are no items defined for the empty kit in the config!"));
		// A single argument from the console gets usage, since the console cannot claim a kit for
		// itself.
		assertTrue(run("kit free").equals("Usage: /kit <kit> <player>\n"));
		assertTrue(run("fill Steve", "kit free Steve").endsWith("[Steve] §bYour inventory is full so the kit was sent to your ender chest!\n"
				+ "Given kit free to Steve!\n"));
		// With both inventories full the console still reports success; the drop line comes before
		// it.
		assertTrue(run("fill Steve ender", "kit starter Steve").endsWith("Given kit starter to Steve!\n"));
	}

	/** Each way of handing out a kit: a full inventory sends it to the ender chest, and a full ender chest drops it. */
	@Test
	void aFullInventorySendsTheChestToTheEnderChestAndAFullEnderChestDropsIt() throws Exception {
		start(KITS);
		run("join Alex op");
		// Four ways to hand out free: a player's own claim, an op's give, a console give, and a
		// menu click on slot 1, where free is the second icon. P is replaced by a fresh player per
		// round, and each line is split on |.
		String[] ways = {"as P /kit free", "as Alex /kit free P", "kit free P", "as P /kit|click P 1"};
		for (int i = 0; i < ways.length; i++) {
			String way = ways[i];
			String out = run(("join P" + i + "|perm P" + i + " kit.free|fill P" + i + "|" + way.replace("P", "P" + i)).split("\\|"));
			assertTrue(out.contains("[P" + i + "] §bYour inventory is full so the kit was sent to your ender chest!"), way + out);
			assertTrue(run("ender P" + i).contains("0: CHEST x1"), way);
			// A second player has both inventory and ender chest filled, so the chest is dropped
			// where the player stands.
			out = run(("join Q" + i + "|perm Q" + i + " kit.free|fill Q" + i + "|fill Q" + i + " ender|" + way.replace("P", "Q" + i)).split("\\|"));
			assertTrue(out.contains("Dropped at world 0,64,0: CHEST x1"), way + out);
			assertFalse(run("ender Q" + i, "inv Q" + i).contains("CHEST"), way);
		}
	}
}
