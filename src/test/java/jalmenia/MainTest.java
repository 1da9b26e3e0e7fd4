/*
 * Checks that enabling the plugin creates config.yml, cooldowns.yml and kits.yml in its data
 * folder and logs the enabled line, and that stopping the server logs the disabled line.
 */
package jalmenia;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;

class MainTest extends RunningServer {

	@Test
	void startWritesTheDataFilesAndStopLogsTheDisabledLine() throws Exception {
		// With quietUpdates off and no edits, the test writes no config.yml itself, so its
		// presence and default gui text show the plugin wrote it.
		quietUpdates = false;
		String log = start("kits: {}\n");
		assertTrue(log.contains("[INFO] [vKits] vKits version 1.0 has been enabled!"), log);
		for (String file : new String[] {"config.yml", "cooldowns.yml", "kits.yml"}) {
			assertTrue(new File(data(), file).isFile(), file);
		}
		assertTrue(read("config.yml").contains("gui:\n  displayname: \"&8Kits\""));
		server.stop();
		assertTrue(run().contains("[INFO] [vKits] vKits version 1.0 has been disabled!"));
	}
}
