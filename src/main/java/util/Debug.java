/*
 * Builds coloured chat text for the plugin's messages and writes problem reports to the server
 * log. getMessage picks the text for a Message constant from the config's messages section, or
 * from the built-in text in getDefaultMessage when the config lacks it. It then translates '&'
 * colour codes and wraps ERROR-type text with the error prefix when messages.use-error-prefix is
 * true. getConfigPath, getDefaultMessage and getType each list the same eighteen constants, so a
 * new constant must be added to all three. Config problems are logged through
 * sendDeveloperErrorMessage, and a fallback string is still returned.
 */
package util;

import jalmenia.Main;

import org.bukkit.ChatColor;

public class Debug {
	/**
	 * Looked up each time a Debug is created; every config read and log call in the instance
	 * methods goes through this plugin.
	 */
	private Main plugin = Main.getPlugin(Main.class);

	/**
	 * Translation runs after concatenation, so '&' codes inside message are converted too; for
	 * example info("&aok") gives grey "Debug: " followed by green "ok".
	 */
	public static String info(String message) {
		return ChatColor.translateAlternateColorCodes('&', "&7Debug: &f" + message);
	}

	/**
	 * The class name and number logged are whatever the caller passed into the DeveloperError, not
	 * taken from a stack trace.
	 */
	public void sendDeveloperErrorMessage(DeveloperError developerError) {
		plugin.getLogger().severe(developerError.getDeveloperErrorType() + " occured at " + 
				developerError.getClassName() + ", line " + developerError.getLine() + "!");
		plugin.getLogger().severe("Please contact the plugin developer for support or reset your config.yml!");
	}

	/**
	 * Produces a dark grey bracketed dark red "Error" tag followed by red text; getMessage applies
	 * it only to ERROR-type messages.
	 */
	public static String error(String message) {
		return ChatColor.translateAlternateColorCodes('&', "&8[&4Error&8] &c" + message);
	}

	/**
	 * Maps each known constant to a fixed key under messages and returns null when the config has
	 * no value at that key, which getMessage treats as a missing entry.
	 */
	private String getConfigPath(Message message) {
		if(message == Message.CONSOLE_GIVEN_KIT_TO_PLAYER) {
			String path = "messages.console-given-kit-to-player";
			if(plugin.getConfig().getString(path) != null) {
				return path;
			}
			return null;
		}

		if(message == Message.INSUFFICIENT_PERMISSION) {
			String path = "messages.insufficient-permission";
			if(plugin.getConfig().getString(path) != null) {
				return path;
			}
			return null;
		}

		if(message == Message.INSUFFICIENT_PERMISSION_OPS_ONLY) {
			String path = "messages.insufficient-permission-ops-only";
			if(plugin.getConfig().getString(path) != null) {
				return path;
			}
			return null;
		}

		if(message == Message.INVALID_ITEM_CONFIG_FORMAT_OPS) {
			String path = "messages.invalid-item-config-format-ops";
			if(plugin.getConfig().getString(path) != null) {
				return path;
			}
			return null;
		}

		if(message == Message.INVALID_ITEM_CONFIG_FORMAT_PLAYERS) {
			String path = "messages.invalid-item-config-format-players";
			if(plugin.getConfig().getString(path) != null) {
				return path;
			}
			return null;
		}

		if(message == Message.INVALID_MATERIAL) {
			String path = "messages.invalid-material";
			if(plugin.getConfig().getString(path) != null) {
				return path;
			}
			return null;
		}

		if(message == Message.KIT_CLAIMED) {
			String path = "messages.kit-claimed";
			if(plugin.getConfig().getString(path) != null) {
				return path;
			}
			return null;
		}

		if(message == Message.KIT_COOLDOWN_ACTIVE) {
			String path = "messages.kit-cooldown-active";
			if(plugin.getConfig().getString(path) != null) {
				return path;
			}
			return null;
		}

		if(message == Message.KIT_DOES_NOT_EXIST) {
			String path = "messages.kit-does-not-exist";
			if(plugin.getConfig().getString(path) != null) {
				return path;
			}
			return null;
		}

		// The key is spelled "enderchest" as one word, so the config entry must use that spelling.
		if(message == Message.KIT_SENT_TO_ENDER_CHEST) {
			String path = "messages.kit-sent-to-enderchest";
			if(plugin.getConfig().getString(path) != null) {
				return path;
			}
			return null;
		}

		if(message == Message.NO_ITEMS_DEFINED_OPS) {
			String path = "messages.no-items-defined-ops";
			if(plugin.getConfig().getString(path) != null) {
				return path;
			}
			return null;
		}

		if(message == Message.NO_ITEMS_DEFINED_PLAYER) {
			String path = "messages.no-items-defined-player";
			if(plugin.getConfig().getString(path) != null) {
				return path;
			}
			return null;
		}

		if(message == Message.NO_KITS_IN_GUI) {
			String path = "messages.no-kits-in-gui";
			if(plugin.getConfig().getString(path) != null) {
				return path;
			}
			return null;
		}

		if(message == Message.OP_GIVEN_KIT_TO_PLAYER) {
			String path = "messages.op-given-kit-to-player";
			if(plugin.getConfig().getString(path) != null) {
				return path;
			}
			return null;
		}

		if(message == Message.PLAYER_GIVEN_KIT_FROM_OP) {
			String path = "messages.player-given-kit-from-op";
			if(plugin.getConfig().getString(path) != null) {
				return path;
			}
			return null;
		}

		if(message == Message.PLAYER_NOT_FOUND) {
			String path = "messages.player-not-found";
			if(plugin.getConfig().getString(path) != null) {
				return path;
			}
			return null;
		}

		if(message == Message.UNKNOWN_ERROR_OPS) {
			String path = "messages.unknown-error-ops";
			if(plugin.getConfig().getString(path) != null) {
				return path;
			}
			return null;
		}

		if(message == Message.UNKNOWN_ERROR_PLAYER) {
			String path = "messages.unknown-error-player";
			if(plugin.getConfig().getString(path) != null) {
				return path;
			}
			return null;
		}

		// Reached only for a constant not listed above; it returns an empty string rather than
		// null.
		sendDeveloperErrorMessage(new DeveloperError(DeveloperErrorType.NULL_POINTER_EXCEPTION,
				"Debug",
				145));
		return "";
	}

	/**
	 * Returns the built-in, already colour-translated text for each constant, or null for an
	 * unlisted one; getMessage uses that null as its first check. Placeholders such as {kit},
	 * {player}, {time} and {item} are left in the text for callers to replace.
	 */
	private String getDefaultMessage(Message message) {
		if(message == Message.CONSOLE_GIVEN_KIT_TO_PLAYER) {
			// This default is the only one without colour codes.
			return ChatColor.translateAlternateColorCodes('&',
					"Given kit {kit} to {player}!");
		}

		if(message == Message.INSUFFICIENT_PERMISSION) {
			return ChatColor.translateAlternateColorCodes('&',
					"&cYou do not have permission to do this!");
		}

		if(message == Message.INSUFFICIENT_PERMISSION_OPS_ONLY) {
			return ChatColor.translateAlternateColorCodes('&',
					"&cOnly OPs can do this!");
		}

		if(message == Message.INVALID_ITEM_CONFIG_FORMAT_OPS) {
			return ChatColor.translateAlternateColorCodes('&',
					"&cInvalid item config format. Refer to the plugin documentation for details!");
		}

		// The player variant gives no details, unlike the ops variant above it.
		if(message == Message.INVALID_ITEM_CONFIG_FORMAT_PLAYERS) {
			return ChatColor.translateAlternateColorCodes('&',
					"&cThis kit is currently not available. Ask a staff member for support!");
		}

		if(message == Message.INVALID_MATERIAL) {
			return ChatColor.translateAlternateColorCodes('&',
					"&cCould not add item \"{item}\" to the kit! Reason: INVALID_MATERIAL");
		}

		if(message == Message.KIT_CLAIMED) {
			return ChatColor.translateAlternateColorCodes('&',
					"&7Successfully claimed kit &b{kit}&7!");
		}

		if(message == Message.KIT_COOLDOWN_ACTIVE) {
			return ChatColor.translateAlternateColorCodes('&',
					"&cYou cannot use this kit for another {time}!");
		}

		if(message == Message.KIT_DOES_NOT_EXIST) {
			return ChatColor.translateAlternateColorCodes('&',
					"&cThe kit {kit} does not exist!");
		}

		if(message == Message.KIT_SENT_TO_ENDER_CHEST) {
			return ChatColor.translateAlternateColorCodes('&',
					"&bYour inventory is full so the kit was sent to your ender chest!");
		}

		if(message == Message.NO_ITEMS_DEFINED_OPS) {
			return ChatColor.translateAlternateColorCodes('&',
					"&cThere are no items defined for the {kit} kit in the config!");
		}

		if(message == Message.NO_ITEMS_DEFINED_PLAYER) {
			return ChatColor.translateAlternateColorCodes('&',
					"&cThis kit is currently not available. Ask a staff member for support!");
		}

		if(message == Message.NO_KITS_IN_GUI) {
			return ChatColor.translateAlternateColorCodes('&',
					"&cThere are no kits in the GUI!");
		}

		if(message == Message.OP_GIVEN_KIT_TO_PLAYER) {
			return ChatColor.translateAlternateColorCodes('&',
					"&7Given kit {kit} to &a{player}&7!");
		}

		if(message == Message.PLAYER_GIVEN_KIT_FROM_OP) {
			return ChatColor.translateAlternateColorCodes('&',
					"&7You have been given kit &b{kit}&7!");
		}

		if(message == Message.PLAYER_NOT_FOUND) {
			return ChatColor.translateAlternateColorCodes('&',
					"&cPlayer &4{player} &cnot found!");
		}

		if(message == Message.UNKNOWN_ERROR_OPS) {
			return ChatColor.translateAlternateColorCodes('&',
					"&cUnknown error. Contact the plugin developer for support!");
		}

		if(message == Message.UNKNOWN_ERROR_PLAYER) {
			return ChatColor.translateAlternateColorCodes('&',
					"&cUnknown error. Ask a staff member for help!");
		}

		return null;
	}

	/**
	 * Example: with use-error-prefix true and messages.kit-does-not-exist set to "&cNo {kit}",
	 * KIT_DOES_NOT_EXIST is ERROR-typed, so the result is the error prefix followed by the red "No
	 * {kit}". With the flag false, the same entry is returned without the prefix.
	 */
	public String getMessage(Message message) {
		if(getDefaultMessage(message) != null) {
			// Without a messages section, the default text is returned without a prefix after
			// logging MISSING_CONFIG_SECTION.
			if(plugin.getConfig().getConfigurationSection("messages") != null) {
				// When use-error-prefix is absent or not a boolean, the default text is returned
				// without logging, and any custom entry under messages is ignored.
				if(plugin.getConfig().getConfigurationSection("messages").isBoolean("use-error-prefix")) {
					boolean use_error_prefix = plugin.getConfig().getBoolean("messages.use-error-prefix");
					String path = getConfigPath(message);

					// A null path means the key has no value, so the code falls through to log
					// MISSING_CONFIG_SECTION and return the default.
					if(path != null) {
						if(use_error_prefix) {
							if(plugin.getConfig().getString(path) != null) {
								// getType returns null for an unlisted constant, so such a message
								// would be returned without the prefix.
								if(getType(message) == MessageType.ERROR) {
									return error(ChatColor.translateAlternateColorCodes('&',
											plugin.getConfig().getString(path)));
								}

								return ChatColor.translateAlternateColorCodes('&',
										plugin.getConfig().getString(path));
							}

							if(getType(message) == MessageType.ERROR) {
								return error(ChatColor.translateAlternateColorCodes('&',
										getDefaultMessage(message)));
							} 

							return ChatColor.translateAlternateColorCodes('&',
									getDefaultMessage(message));
						}

						// With the prefix disabled, custom text is returned as written, even for
						// ERROR messages.
						if(plugin.getConfig().getString(path) != null) {
							return ChatColor.translateAlternateColorCodes('&',
									plugin.getConfig().getString(path));
						} 

						return ChatColor.translateAlternateColorCodes('&',
								getDefaultMessage(message));
					}

					sendDeveloperErrorMessage(new DeveloperError(DeveloperErrorType.MISSING_CONFIG_SECTION,
							"Debug",
							246));
					return ChatColor.translateAlternateColorCodes('&',
							getDefaultMessage(message));
				}

				return ChatColor.translateAlternateColorCodes('&',
						getDefaultMessage(message));
			}

			sendDeveloperErrorMessage(new DeveloperError(DeveloperErrorType.MISSING_CONFIG_SECTION,
					"Debug",
					240));
			return ChatColor.translateAlternateColorCodes('&',
					getDefaultMessage(message));
		}

		// Reached only when getDefaultMessage returned null; a fixed warning string is returned so
		// callers still get text and never get null.
		sendDeveloperErrorMessage(new DeveloperError(DeveloperErrorType.NULL_POINTER_EXCEPTION,
				"Debug",
				243));
		return ChatColor.translateAlternateColorCodes('&',
				"&8[&4SEVERE&8] &cDefault message not defined. Check the console!");
	}

	/**
	 * Five constants are INFO and the other thirteen listed ERROR; unlisted constants yield null.
	 * Passing a null message makes the switch throw NullPointerException.
	 */
	public MessageType getType(Message message) {
		switch (message) {
		case KIT_CLAIMED:
			return MessageType.INFO;
		case KIT_DOES_NOT_EXIST:
			return MessageType.ERROR;
		case PLAYER_NOT_FOUND:
			return MessageType.ERROR;
		case PLAYER_GIVEN_KIT_FROM_OP:
			return MessageType.INFO;
		case NO_ITEMS_DEFINED_OPS:
			return MessageType.ERROR;
		case NO_ITEMS_DEFINED_PLAYER:
			return MessageType.ERROR;
		case INSUFFICIENT_PERMISSION:
			return MessageType.ERROR;
		case INSUFFICIENT_PERMISSION_OPS_ONLY:
			return MessageType.ERROR;
		case INVALID_ITEM_CONFIG_FORMAT_OPS:
			return MessageType.ERROR;
		case INVALID_ITEM_CONFIG_FORMAT_PLAYERS:
			return MessageType.ERROR;
		case OP_GIVEN_KIT_TO_PLAYER:
			return MessageType.INFO;
		case CONSOLE_GIVEN_KIT_TO_PLAYER:
			return MessageType.INFO;
		case NO_KITS_IN_GUI:
			return MessageType.ERROR;
		case UNKNOWN_ERROR_OPS:
			return MessageType.ERROR;
		case UNKNOWN_ERROR_PLAYER:
			return MessageType.ERROR;
		case KIT_COOLDOWN_ACTIVE:
			return MessageType.ERROR;
		case INVALID_MATERIAL:
			return MessageType.ERROR;
		case KIT_SENT_TO_ENDER_CHEST:
			return MessageType.INFO;
		default:
			return null;
		}
	}
}
