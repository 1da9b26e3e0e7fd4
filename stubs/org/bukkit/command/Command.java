package org.bukkit.command;

/** Stand-in for the Bukkit API's Command (not the real class): a command by name. */
public abstract class Command {
	private final String name;

	protected Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
