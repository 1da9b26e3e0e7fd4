package org.bukkit;

import org.bukkit.craftbukkit.v1_15_R1.CraftServer;
import org.bukkit.inventory.ItemStack;

/** Stand-in for the Bukkit API's World (not the real interface): it prints what is dropped or played in it. */
public class World {
	private final String name;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void dropItemNaturally(Location location, ItemStack item) {
		CraftServer.out.println("Dropped at " + location + ": " + item);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		CraftServer.out.println("Sound " + sound + " at " + location + " (volume " + volume + ", pitch " + pitch + ")");
	}
}
