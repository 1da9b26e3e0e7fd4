package net.minecraft.server.v1_15_R1;

/** Stand-in for the game server's chat packet (not the real class): a chat component on its way to a player. */
public class PacketPlayOutChat {
	final IChatBaseComponent component;

	public PacketPlayOutChat(IChatBaseComponent component) {
		this.component = component;
	}
}
