package org.bukkit.event;

/**
 * Stand-in for the Bukkit API's Event (not the real class). Cancelling, which the API gives only
 * some events, is kept here for the ones that the server lets plug-ins cancel.
 */
public abstract class Event {
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
