/*
 * Tests configured messages. Texts from config.yml replace the defaults with {kit} filled in.
 * Errors get the red Error prefix unless use-error-prefix is false. A deleted message key logs two
 * severe lines and falls back to the built-in text.
 */
package util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import jalmenia.RunningServer;

import org.junit.jupiter.api.Test;

class DebugTest extends RunningServer {

	static final String KITS = "kits: {free: {items: ['stone 1 0']}}\n";

	@Test
	void configuredTextsReplaceTheDefaultsAndErrorsGetThePrefix() throws Exception {
		// Each edit swaps a default message line in config.yml for a custom one.
		start(KITS, "kit-claimed: \"&7Successfully claimed kit &b{kit}&7!\"=>kit-claimed: \"&aGot {kit}\"",
				"kit-does-not-exist: \"&cThe kit {kit} does not exist!\"=>kit-does-not-exist: \"&cNo {kit} here\"");
		String out = run("join Steve op", "as Steve /kit free", "as Steve /kit nope");
		assertTrue(out.endsWith("[Steve] §aGot free\n[Steve] §8[§4Error§8] §c§cNo nope here\n"), out);
	}

	@Test
	void withoutThePrefixErrorsArePlain() throws Exception {
		start(KITS, "use-error-prefix: true=>use-error-prefix: false");
		assertTrue(run("join Steve op", "as Steve /kit nope").endsWith("[Steve] §cThe kit nope does not exist!\n"));
	}

	@Test
	void aMissingKeyFallsBackToTheDefaultAndLogsTheDeveloperError() throws Exception {
		// Deleting the kit-does-not-exist line leaves that key missing.
		start(KITS, "  kit-does-not-exist: \"&cThe kit {kit} does not exist!\"\n=>");
		String out = run("join Steve op", "as Steve /kit nope");
		// The substring starts at the first severe line, skipping the join output; the log names
		// where in Debug the key was read.
		assertEquals("[SEVERE] [vKits] MISSING_CONFIG_SECTION occured at Debug, line 246!\n"
				+ "[SEVERE] [vKits] Please contact the plugin developer for support or reset your config.yml!\n"
				+ "[Steve] §cThe kit nope does not exist!\n", out.substring(out.indexOf("[SEVERE]")));
	}
}
