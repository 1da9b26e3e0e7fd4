package api;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.CompletableFuture;

import jalmenia.Main;

/**
 * Asks the version server at update-checker-url in config.yml for the newest public version and
 * compares it with this plugin's own version. Main creates the one instance that get() returns.
 */
public class UpdateChecker {
	
	private static final String VERSION = "\\d{1,9}(\\.\\d{1,9})*";
	private static UpdateChecker instance;
	private Main plugin;
	
	public UpdateChecker(Main plugin) {
		this.plugin = plugin;
		instance = this;
	}
	
	public static UpdateChecker get() {
		return instance;
	}
	
	/**
	 * The request runs off the server thread. The future always completes normally, failures
	 * included, so callers may use the result without looking at the exception.
	 */
	public CompletableFuture<UpdateResult> requestUpdateCheck() {
		String address = plugin.getConfig().getString("update-checker-url");
		String current = plugin.getDescription().getVersion();
		return CompletableFuture.supplyAsync(() -> {
			String newest;
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
				connection.setConnectTimeout(5000);
				connection.setReadTimeout(5000);
				try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
					newest = reader.readLine();
				}
			} catch (IOException e) {
				return new UpdateResult(UpdateReason.COULD_NOT_CONNECT, null);
			}
			if (newest == null || !newest.trim().matches(VERSION) || !current.matches(VERSION)) {
				return new UpdateResult(UpdateReason.UNSUPPORTED_VERSION_SCHEME, newest);
			}
			newest = newest.trim();
			int compared = compareVersions(newest, current);
			if (compared > 0) {
				return new UpdateResult(UpdateReason.NEW_UPDATE, newest);
			}
			return new UpdateResult(compared == 0 ? UpdateReason.UP_TO_DATE : UpdateReason.UNRELEASED_VERSION, newest);
		});
	}
	
	/**
	 * Compares numeric dotted parts in turn, a missing part counting as 0, so 1.10 is newer than
	 * 1.9 and 1.0 equals 1.0.0.
	 */
	private static int compareVersions(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int diff = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
			if (diff != 0) {
				return diff;
			}
		}
		return 0;
	}
	
	public enum UpdateReason {
		NEW_UPDATE, UP_TO_DATE, UNRELEASED_VERSION, COULD_NOT_CONNECT, UNSUPPORTED_VERSION_SCHEME;
	}
	
	public static class UpdateResult {
		private UpdateReason reason;
		private String newestVersion;
		
		public UpdateResult(UpdateReason reason, String newestVersion) {
			this.reason = reason;
			this.newestVersion = newestVersion;
		}
		
		public boolean requiresUpdate() {
			return reason == UpdateReason.NEW_UPDATE;
		}
		
		public UpdateReason getReason() {
			return reason;
		}
		
		/** The version the server named, or null when it named none. */
		public String getNewestVersion() {
			return newestVersion;
		}
	}
	
}
