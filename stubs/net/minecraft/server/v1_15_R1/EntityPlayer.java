package net.minecraft.server.v1_15_R1;

/** Stand-in for the game server's player entity (not the real class): it holds the player's connection. */
public class EntityPlayer {
	public final PlayerConnection playerConnection;

	public EntityPlayer(String name) {
		playerConnection = new PlayerConnection(name);
	}
}
