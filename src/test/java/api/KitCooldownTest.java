/*
 * Tests KitCooldown against a running server. A fresh player has no stored start time, and
 * startCooldown stores the current milliseconds under players.<uuid>.<kit> in the cooldown config.
 * The kit's delay in seconds then decides when isCooldownFinished turns true. It also checks which
 * /kit claims leave cooldowns.yml untouched, and how getTimeLeft formats a span.
 */
package api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import jalmenia.Main;
import jalmenia.RunningServer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class KitCooldownTest extends RunningServer {

	/**
	 * starter waits 60 seconds, free has no delay and zero has a delay of 0, so the claims below
	 * can show that only a positive delay records anything.
	 */
	static final String KITS = "kits: {starter: {delay: 60, items: ['stone 1 0']}, free: {items: ['stone 1 0']},"
			+ " zero: {delay: 0, items: ['stone 1 0']}}\n";

	@Test
	void startQueryAndFinishFollowTheKitsDelay() throws Exception {
		start(KITS);
		run("join Steve");
		Player steve = Bukkit.getPlayer("Steve");
		KitCooldown cooldown = new KitCooldown();
		assertEquals(0, cooldown.getPlayerCooldown(steve, "starter"));
		assertTrue(cooldown.isCooldownFinished(steve, "starter"));
		cooldown.startCooldown(steve, "starter");
		// The stored value is a start time in milliseconds, so it must lie within a few seconds of
		// now.
		assertTrue(System.currentTimeMillis() - cooldown.getPlayerCooldown(steve, "starter") < 5000);
		assertFalse(cooldown.isCooldownFinished(steve, "starter"));
		// A kit name the config does not know never counts as finished.
		assertFalse(cooldown.isCooldownFinished(steve, "nope"));
		// Backdating the stored start by 61 seconds, past starter's 60, finishes the cooldown
		// without the test having to wait.
		Main.getPlugin(Main.class).cdConfig.set("players." + steve.getUniqueId() + ".starter", System.currentTimeMillis() - 61000);
		assertTrue(cooldown.isCooldownFinished(steve, "starter"));
	}

	@Test
	void aDelayOfZeroOrNoneWritesNothingAndVKitsAdminPasses() throws Exception {
		start(KITS);
		String out = run("join Steve", "perm Steve kit.free", "perm Steve kit.zero", "as Steve /kit free", "as Steve /kit zero",
				"as Steve /kit free", "as Steve /kit zero");
		// Splitting on the marker gives one more part than there are matches, so subtracting 1
		// counts the claims: four, none of them refused.
		assertEquals(4, out.split("Successfully claimed").length - 1, out);
		assertFalse(read("cooldowns.yml").contains("players"));
		out = run("perm Steve vKits.admin", "as Steve /kit starter", "as Steve /kit starter");
		assertEquals(2, out.split("Successfully claimed kit §bstarter").length - 1, out);
		assertTrue(read("cooldowns.yml").contains("starter"));
	}

	@Test
	void timeLeftSplitsASpanIntoDaysHoursMinutesAndSeconds() throws Exception {
		start(KITS);
		KitCooldown cooldown = new KitCooldown();
		// 90061000 ms is 90061 s, which is 86400 + 3600 + 60 + 1, so one of each unit.
		assertEquals("1d 1h 1m 1s", cooldown.getTimeLeft(90061000L));
		// The expected text shows a negative span read by its size, with the 999 leftover
		// milliseconds dropped.
		assertEquals("0d 0h 0m 59s", cooldown.getTimeLeft(-59999L));
		assertEquals("2d 0h 0m 0s", cooldown.getTimeLeft(172800000L));
	}
}
