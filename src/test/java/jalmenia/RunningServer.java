package jalmenia;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.bukkit.craftbukkit.v1_15_R1.CraftServer;
import org.junit.jupiter.api.io.TempDir;

/**
 * Test helper: the stand-in server with the plug-in enabled, on a kits.yml and config.yml that the
 * test writes, driven by console lines as a person types them.
 */
public abstract class RunningServer {
	@TempDir
	protected File folder;
	protected CraftServer server;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	/** While true, ops who join are not told of updates: the check's answer would come at any time. */
	protected boolean quietUpdates = true;

	/** Writes kits.yml and, with edits ("old=>new"), the bundled config.yml so edited; starts the server. */
	protected String start(String kits, String... configEdits) throws Exception {
		File data = data();
		data.mkdirs();
		write("kits.yml", kits);
		if (quietUpdates || configEdits.length > 0) {
			String config = new String(Files.readAllBytes(Paths.get(getClass().getResource("/config.yml").toURI())), StandardCharsets.UTF_8);
			if (quietUpdates) {
				config = config.replace("send-update-message-to-ops: true", "send-update-message-to-ops: false");
			}
			for (String edit : configEdits) {
				config = config.replace(edit.split("=>", -1)[0], edit.split("=>", -1)[1]);
			}
			write("config.yml", config);
		}
		server = new CraftServer(folder, new PrintStream(out, true, "UTF-8"));
		return take();
	}

	protected File data() {
		return new File(folder, "vKits");
	}

	protected void write(String file, String text) throws Exception {
		Files.write(new File(data(), file).toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	protected String read(String file) throws Exception {
		return new String(Files.readAllBytes(new File(data(), file).toPath()), StandardCharsets.UTF_8);
	}

	/** Runs the lines; returns what they printed. */
	protected String run(String... lines) throws Exception {
		for (String line : lines) {
			server.run(line);
		}
		return take();
	}

	/** Waits up to ten seconds for text to be printed; returns all printed until then. */
	protected String await(String text) throws Exception {
		for (int i = 0; i < 200 && !out.toString("UTF-8").contains(text); i++) {
			Thread.sleep(50);
		}
		return take();
	}

	private String take() throws Exception {
		synchronized (out) {
			String text = out.toString("UTF-8");
			out.reset();
			return text;
		}
	}
}
