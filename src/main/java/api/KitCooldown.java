/*
 * Tracks per-player kit cooldowns in the plugin's cooldown config. startCooldown stores the claim
 * time in milliseconds under players.<uuid>.<kit>, and isCooldownFinished compares that time plus
 * the kit's delay, given in seconds, with the clock. getTimeLeft turns a millisecond span into
 * readable text.
 */
package api;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import jalmenia.Main;

import org.bukkit.entity.Player;

public class KitCooldown {
	
	private Main plugin = Main.getPlugin(Main.class);
	
	/**
	 * Records a time only when the kit section exists and its delay is a positive int, so kits
	 * without a delay never leave an entry; the file is saved on every claim.
	 */
	public void startCooldown(Player player, String kitname) {
		UUID uuid = player.getUniqueId();
		long time = System.currentTimeMillis();
		if (plugin.getKitConfig().getConfigurationSection("kits." + kitname) != null) {
			if (plugin.getKitConfig().getConfigurationSection("kits." + kitname).isInt("delay")) {
				int delay = plugin.getKitConfig().getInt("kits." + kitname + ".delay");
				if (delay > 0) {
					plugin.cdConfig.set("players." + uuid.toString() + "." + kitname, time);
					plugin.saveCooldownConfig();
				}
			}
		}
	}
	
	public long getPlayerCooldown(Player player, String kitname) {
		UUID uuid = player.getUniqueId();
		// An absent player section yields 0, which makes any delay already expired.
		if (plugin.cdConfig.getConfigurationSection("players." + uuid.toString()) != null) {
			return plugin.cdConfig.getLong("players." + uuid.toString() + "." + kitname);
		} else return 0;
	}
	
	public boolean isCooldownFinished(Player player, String kitname) {
		long time = System.currentTimeMillis();
		if (plugin.getKitConfig().getConfigurationSection("kits." + kitname) != null) {
			// The delay is in seconds; for example, 60 becomes 60,000 ms, so a claim stored at
			// 1,000,000 blocks until the clock passes 1,060,000.
			long delay = plugin.getKitConfig().getInt("kits." + kitname + ".delay") * 1000L;
			long cooldown = getPlayerCooldown(player, kitname);
			// Holders of the admin permission bypass the wait; an unknown kit falls through to
			// false.
			if ((cooldown + delay) >= time && !player.hasPermission("vKits.admin")) {
				return false;
			}
		} else return false;
		return true;
	}
	
	public String getTimeLeft(Long time) {
		// For example, 90,061,000 ms gives "1d 1h 1m 1s", and stripping "-" makes negative spans
		// print as their magnitude.
		int day = (int)TimeUnit.MILLISECONDS.toDays(time);
	    long hours = TimeUnit.MILLISECONDS.toHours(time) - (day * 24);
	    long minutes = TimeUnit.MILLISECONDS.toMinutes(time) - (TimeUnit.MILLISECONDS.toHours(time) * 60);
	    long seconds = TimeUnit.MILLISECONDS.toSeconds(time) - (TimeUnit.MILLISECONDS.toMinutes(time) * 60);
	    String t = String.valueOf(day) + "d " + String.valueOf(hours) + "h " + String.valueOf(minutes) + "m " + String.valueOf(seconds) + "s";
	    return t.replace("-", "");
	}
	
}
