/*
 * Tests UpdateChecker through ops joining and through a direct call, plus VKitsAPI's name lookups.
 * Each update test starts a local HTTP server that answers one version, rewrites
 * update-checker-url to point at it, and turns quietUpdates off so that ops are told the result.
 * The plugin's own version in these runs is 1.0, which is what the answers are compared against.
 * The @AfterEach method stops the last server a test started.
 */
package api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import jalmenia.RunningServer;

import com.sun.net.httpserver.HttpServer;

import org.bukkit.Color;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.potion.PotionType;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import version.VersionServer;

class VKitsAPITest extends RunningServer {

	/**
	 * Start of every update message to the joining op, as the test server prints chat sent to that
	 * player.
	 */
	static final String PREFIX = "[Alex] §8[§bvKits§8]§r ";
	private HttpServer versions;

	/** Starts the plug-in with update-checker-url at a stand-in version server answering version. */
	private void startWithVersionServer(String version, String... configEdits) throws Exception {
		versions = VersionServer.start(0, version);
		quietUpdates = false;
		String[] edits = new String[configEdits.length + 1];
		// The first edit swaps the default update address in the bundled config for the local
		// server, and the caller's edits follow it.
		edits[0] = "https://api.spigotmc.org/legacy/update.php?resource=75628=>http://127.0.0.1:" + versions.getAddress().getPort() + "/";
		System.arraycopy(configEdits, 0, edits, 1, configEdits.length);
		start("", edits);
	}

	@AfterEach
	void stopVersionServer() {
		if (versions != null) {
			versions.stop(0);
		}
	}

	@Test
	void anOpWhoJoinsHearsOfANewerVersionAndOthersHearNothing() throws Exception {
		startWithVersionServer("1.1");
		// The check completes off the server thread, so the test waits for the chat packet instead
		// of reading the output right away.
		String out = run("join Bob", "join Alex op") + await("(chat packet)");
		assertTrue(out.contains("Sound ENTITY_PLAYER_LEVELUP at world 0,64,0"), out);
		assertTrue(out.contains(PREFIX + "§7A new version is available!\n[Alex] (chat packet) §8[§bvKits§8]§r §7Click here to download "
				+ "version §b1.1 <open_url https://www.spigotmc.org/resources/antixray.75628/>"), out);
		// The non-op who joined first must receive nothing at all.
		assertFalse(out.contains("[Bob]"), out);
	}

	@Test
	void theOpHearsTheSameOlderOrFailedCheck() throws Exception {
		// Each case pairs the server's answer with the op's message, against version 1.0. "1.0.0"
		// equals it because missing parts count as 0. "0.10" is older because 0 < 1 in the first
		// part. "1.0-beta" fails the digits-and-dots pattern. "stopped" marks a case with no
		// server to reach.
		String[][] cases = {
			{"1.0.0", "§8Your version of vKits §b(1.0.0) §eis up to date!"},
			{"0.10", "§7Your version of vKits §b(1.0) §7is more recent than the one publicly available. Are you on a dev build?\n"
					+ PREFIX + "§7Latest public version: §b0.10"},
			{"1.0-beta", "§7Could not check for a new version of vKits. Reason:UNSUPPORTED_VERSION_SCHEME"},
			{"stopped", "§7Could not check for a new version of vKits. Reason:COULD_NOT_CONNECT"}};
		for (String[] c : cases) {
			startWithVersionServer(c[0]);
			if (c[0].equals("stopped")) {
				// Stopping the server before the join makes the request fail, which gives
				// COULD_NOT_CONNECT.
				versions.stop(0);
			}
			String out = run("join Alex op") + await(c[1] + "\n");
			assertEquals("Alex joined the game as an operator\n" + PREFIX + c[1] + "\n", out);
			// Each case's server is stopped before the next loop round starts another one.
			versions.stop(0);
		}
	}

	@Test
	void opsHearNothingWhileTheSettingIsOffOrNotABoolean() throws Exception {
		// "false" and the quoted "true" both keep ops silent; the quoted one is a string, not a
		// boolean.
		for (String setting : new String[] {"false", "\"true\""}) {
			startWithVersionServer("1.1", "send-update-message-to-ops: true=>send-update-message-to-ops: " + setting);
			// The half-second wait leaves time for a late answer to show up; only the join line
			// may appear.
			assertEquals("Alex joined the game as an operator\n", run("join Alex op", "wait 0.5"), setting);
			versions.stop(0);
		}
	}

	@Test
	void newestVersionIsComparedByItsNumericParts() throws Exception {
		startWithVersionServer("1.10");
		// get() blocks on the future. 1.10 against 1.0 differs first in the second part, 10 > 0,
		// so the result is NEW_UPDATE.
		UpdateChecker.UpdateResult result = UpdateChecker.get().requestUpdateCheck().get();
		assertTrue(result.requiresUpdate());
		assertEquals("1.10", result.getNewestVersion());
	}

	@Test
	void lookupsTurnConfigNamesIntoApiValues() throws Exception {
		start("");
		VKitsAPI api = new VKitsAPI();
		// Lookups accept in-game names such as Power, names without underscores in any case, and
		// the API constant names; an abbreviation like sharp gives null.
		assertEquals(Enchantment.ARROW_DAMAGE, api.getVanillaEnchantFromString("Power"));
		assertEquals(Enchantment.SWEEPING_EDGE, api.getVanillaEnchantFromString("sweepingedge"));
		assertEquals(Enchantment.PROTECTION_FALL, api.getVanillaEnchantFromString("FEATHER_FALLING"));
		assertNull(api.getVanillaEnchantFromString("sharp"));
		assertEquals(PotionType.INSTANT_HEAL, api.getPotionTypeFromString("Instant_Health"));
		// An unknown potion name falls back to AWKWARD rather than null.
		assertEquals(PotionType.AWKWARD, api.getPotionTypeFromString("speedy"));
		assertEquals(Color.NAVY, api.getColor("Navy"));
		assertNull(api.getColor("pink"));
		for (String name : api.getAllColors()) {
			assertTrue(api.getColor(name) != null, name);
		}
		assertEquals(16, api.getAllColors().size());
	}
}
