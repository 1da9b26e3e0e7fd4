package net.minecraft.server.v1_15_R1;

import org.bukkit.craftbukkit.v1_15_R1.CraftServer;

/** Stand-in for the game server's player connection (not the real class): it shows the player each chat packet. */
public class PlayerConnection {
	private final String player;

	public PlayerConnection(String player) {
		this.player = player;
	}

	public void sendPacket(PacketPlayOutChat packet) {
		CraftServer.out.println("[" + player + "] (chat packet) " + packet.component);
	}
}
