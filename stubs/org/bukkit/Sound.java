package org.bukkit;

/** Stand-in for the Bukkit API's Sound (not the real enum): the one sound the plug-in plays. */
public enum Sound {
	ENTITY_PLAYER_LEVELUP
}
