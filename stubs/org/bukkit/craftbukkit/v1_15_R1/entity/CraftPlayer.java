package org.bukkit.craftbukkit.v1_15_R1.entity;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.v1_15_R1.EntityPlayer;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_15_R1.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

/**
 * Stand-in for the server's player (not the real class): every player the stand-in server creates.
 * An op has every permission; anyone else has only the nodes given. Messages are printed as
 * "[name] text".
 */
public class CraftPlayer implements Player {
	private final String name;
	private final boolean op;
	private final Location location;
	private final Set<String> permissions = new HashSet<String>();
	private final PlayerInventory inventory = new PlayerInventory();
	private final Inventory enderChest = new Inventory(27, "Ender Chest");
	private final EntityPlayer handle;
	private InventoryView openView;

	public CraftPlayer(String name, boolean op, Location location) {
		this.name = name;
		this.op = op;
		this.location = location;
		this.handle = new EntityPlayer(name);
	}

	public EntityPlayer getHandle() {
		return handle;
	}

	public void addPermission(String node) {
		permissions.add(node.toLowerCase());
	}

	public InventoryView getOpenInventory() {
		return openView;
	}

	@Override
	public String getName() {
		return name;
	}

	/** The offline-mode id: the same name always gives the same id. */
	@Override
	public UUID getUniqueId() {
		// Always the offline-mode id; a server in online mode gives the account's own id instead.
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	@Override
	public boolean isOp() {
		return op;
	}

	@Override
	public boolean hasPermission(String node) {
		return op || permissions.contains(node.toLowerCase());
	}

	@Override
	public void sendMessage(String message) {
		CraftServer.out.println("[" + name + "] " + message);
	}

	@Override
	public PlayerInventory getInventory() {
		return inventory;
	}

	@Override
	public Inventory getEnderChest() {
		return enderChest;
	}

	@Override
	public World getWorld() {
		return location.getWorld();
	}

	@Override
	public Location getLocation() {
		return location;
	}

	@Override
	public InventoryView openInventory(Inventory top) {
		openView = new InventoryView(top, inventory);
		CraftServer.out.println(name + " opened " + top);
		return openView;
	}

	@Override
	public void closeInventory() {
		if (openView != null) {
			CraftServer.out.println(name + " closed " + openView.getTitle());
		}
		openView = null;
	}

	@Override
	public String toString() {
		return "CraftPlayer{name=" + name + "}";
	}
}
