/*
 * Lookup helpers that turn config text into Bukkit enchantments, potion types and colours, plus a
 * join listener that reports update status to operators. Each lookup compares its input
 * case-insensitively against a fixed set of names, and multi-word names accept both underscore and
 * joined spellings. onPlayerJoin reads a flag from the main config and, when it is set, requests
 * an update check whose callback sends a clickable chat packet or a status line. The handler only
 * fires once this class is registered as a listener.
 */
package api;

import java.util.ArrayList;

import jalmenia.Main;

import net.minecraft.server.v1_15_R1.IChatBaseComponent;
import net.minecraft.server.v1_15_R1.PacketPlayOutChat;
import net.minecraft.server.v1_15_R1.PlayerConnection;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_15_R1.entity.CraftPlayer;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.potion.PotionType;

public class VKitsAPI implements Listener {

	/**
	 * The join handler reads the main config through this reference.
	 */
	private Main plugin = Main.getPlugin(Main.class);
	
	/**
	 * Maps in-game enchantment names to Bukkit constants whose names often differ; for example,
	 * "sharpness" gives DAMAGE_ALL and "Fire_Aspect" or "fireaspect" gives FIRE_ASPECT. An
	 * unrecognised name returns null, so callers must check the result before applying it, and a
	 * null argument throws because equalsIgnoreCase is called on it.
	 */
	public Enchantment getVanillaEnchantFromString(String name) {
		if (name.equalsIgnoreCase("power")) {
			return Enchantment.ARROW_DAMAGE;
		} else if (name.equalsIgnoreCase("flame")) {
			return Enchantment.ARROW_FIRE;
		} else if (name.equalsIgnoreCase("infinity")) {
			return Enchantment.ARROW_INFINITE;
		} else if (name.equalsIgnoreCase("punch")) {
			return Enchantment.ARROW_KNOCKBACK;
		} else if (name.equalsIgnoreCase("curse_of_binding") || name.equalsIgnoreCase("curseofbinding")) {
			return Enchantment.BINDING_CURSE;
		} else if (name.equalsIgnoreCase("channeling")) {
			return Enchantment.CHANNELING;
		} else if (name.equalsIgnoreCase("sharpness")) {
			return Enchantment.DAMAGE_ALL;
		} else if (name.equalsIgnoreCase("bane_of_arthropods") || name.equalsIgnoreCase("baneofarthropods")) {
			return Enchantment.DAMAGE_ARTHROPODS;
		} else if (name.equalsIgnoreCase("smite")) {
			return Enchantment.DAMAGE_UNDEAD;
		} else if (name.equalsIgnoreCase("depth_strider") || name.equalsIgnoreCase("depthstrider")) {
			return Enchantment.DEPTH_STRIDER;
		} else if (name.equalsIgnoreCase("efficiency")) {
			return Enchantment.DIG_SPEED;
		} else if (name.equalsIgnoreCase("unbreaking")) {
			return Enchantment.DURABILITY;
		} else if (name.equalsIgnoreCase("fire_aspect") || name.equalsIgnoreCase("fireaspect")) {
			return Enchantment.FIRE_ASPECT;
		} else if (name.equalsIgnoreCase("frost_walker") || name.equalsIgnoreCase("frostwalker")) {
			return Enchantment.FROST_WALKER;
		} else if (name.equalsIgnoreCase("impaling")) {
			return Enchantment.IMPALING;
		} else if (name.equalsIgnoreCase("knockback")) {
			return Enchantment.KNOCKBACK;
		} else if (name.equalsIgnoreCase("fortune")) {
			return Enchantment.LOOT_BONUS_BLOCKS;
		} else if (name.equalsIgnoreCase("looting")) {
			return Enchantment.LOOT_BONUS_MOBS;
		} else if (name.equalsIgnoreCase("loyalty")) {
			return Enchantment.LOYALTY;
		} else if (name.equalsIgnoreCase("luck_of_the_sea") || name.equalsIgnoreCase("luckofthesea")) {
			return Enchantment.LUCK;
		} else if (name.equalsIgnoreCase("lure")) {
			return Enchantment.LURE;
		} else if (name.equalsIgnoreCase("mending")) {
			return Enchantment.MENDING;
		} else if (name.equalsIgnoreCase("multishot")) {
			return Enchantment.MULTISHOT;
		} else if (name.equalsIgnoreCase("respiration")) {
			return Enchantment.OXYGEN;
		} else if (name.equalsIgnoreCase("piercing")) {
			return Enchantment.PIERCING;
		} else if (name.equalsIgnoreCase("protection")) {
			return Enchantment.PROTECTION_ENVIRONMENTAL;
		} else if (name.equalsIgnoreCase("blast_protection") || name.equalsIgnoreCase("blastprotection")) {
			return Enchantment.PROTECTION_EXPLOSIONS;
		} else if (name.equalsIgnoreCase("feather_falling") || name.equalsIgnoreCase("featherfalling")) {
			return Enchantment.PROTECTION_FALL;
		} else if (name.equalsIgnoreCase("fire_protection") || name.equalsIgnoreCase("fireprotection")) {
			return Enchantment.PROTECTION_FIRE;
		} else if (name.equalsIgnoreCase("projectile_protection") || name.equalsIgnoreCase("projectileprotection")) {
			return Enchantment.PROTECTION_PROJECTILE;
		} else if (name.equalsIgnoreCase("quick_charge") || name.equalsIgnoreCase("quickcharge")) {
			return Enchantment.QUICK_CHARGE;
		} else if (name.equalsIgnoreCase("riptide")) {
			return Enchantment.RIPTIDE;
		} else if (name.equalsIgnoreCase("silk_touch") || name.equalsIgnoreCase("silktouch")) {
			return Enchantment.SILK_TOUCH;
		} else if (name.equalsIgnoreCase("sweeping_edge") || name.equalsIgnoreCase("sweepingedge")) {
			return Enchantment.SWEEPING_EDGE;
		} else if (name.equalsIgnoreCase("thorns")) {
			return Enchantment.THORNS;
		} else if (name.equalsIgnoreCase("curse_of_vanishing") || name.equalsIgnoreCase("curseofvanishing")) {
			return Enchantment.VANISHING_CURSE;
		} else if (name.equalsIgnoreCase("aqua_affinity") || name.equalsIgnoreCase("aquaaffinity")) {
			return Enchantment.WATER_WORKER;
		} else return null;
	}
	
	/**
	 * Maps potion names and common aliases to PotionType. Unlike the enchantment lookup, an
	 * unrecognised name falls back to AWKWARD instead of null, so a misspelt effect quietly yields
	 * an awkward potion rather than an error.
	 */
	public PotionType getPotionTypeFromString(String potioneffect) {
		if (potioneffect.equalsIgnoreCase("awkward")) {
			return PotionType.AWKWARD;
		} else if (potioneffect.equalsIgnoreCase("fireresistance") || potioneffect.equalsIgnoreCase("fire_resistance")) {
			return PotionType.FIRE_RESISTANCE;
		} else if (potioneffect.equalsIgnoreCase("instantdamage") || potioneffect.equalsIgnoreCase("instant_damage") || potioneffect.equalsIgnoreCase("instantharming") || potioneffect.equalsIgnoreCase("instant_harming") || potioneffect.equalsIgnoreCase("harming") || potioneffect.equalsIgnoreCase("damage")) {
			return PotionType.INSTANT_DAMAGE;
		} else if (potioneffect.equalsIgnoreCase("instantheal") || potioneffect.equalsIgnoreCase("instant_heal") || potioneffect.equalsIgnoreCase("instant_healing") || potioneffect.equalsIgnoreCase("instanthealing") || potioneffect.equalsIgnoreCase("instant_health") || potioneffect.equalsIgnoreCase("instanthealth") || potioneffect.equalsIgnoreCase("health") || potioneffect.equalsIgnoreCase("healing") || potioneffect.equalsIgnoreCase("heal")) {
			return PotionType.INSTANT_HEAL;
		} else if (potioneffect.equalsIgnoreCase("invisibility")) {
			return PotionType.INVISIBILITY;
		} else if (potioneffect.equalsIgnoreCase("jumpboost") || potioneffect.equalsIgnoreCase("jump_boost") || potioneffect.equalsIgnoreCase("jump")) {
			return PotionType.JUMP;
		} else if (potioneffect.equalsIgnoreCase("luck")) {
			return PotionType.LUCK;
		} else if (potioneffect.equalsIgnoreCase("mundane")) {
			return PotionType.MUNDANE;
		} else if (potioneffect.equalsIgnoreCase("night_vision") || potioneffect.equalsIgnoreCase("nightvision")) {
			return PotionType.NIGHT_VISION;
		} else if (potioneffect.equalsIgnoreCase("poison")) {
			return PotionType.POISON;
		} else if (potioneffect.equalsIgnoreCase("regen") || potioneffect.equalsIgnoreCase("regeneration")) {
			return PotionType.REGEN;
		} else if (potioneffect.equalsIgnoreCase("slowfalling") || potioneffect.equalsIgnoreCase("slow_falling")) {
			return PotionType.SLOW_FALLING;
		} else if (potioneffect.equalsIgnoreCase("slowness") || potioneffect.equalsIgnoreCase("slow")) {
			return PotionType.SLOWNESS;
		} else if (potioneffect.equalsIgnoreCase("speed") || potioneffect.equalsIgnoreCase("speed_boost") || potioneffect.equalsIgnoreCase("speedboost")) {
			return PotionType.SPEED;
		} else if (potioneffect.equalsIgnoreCase("strength") || potioneffect.equalsIgnoreCase("strength_boost")) {
			return PotionType.STRENGTH;
		} else if (potioneffect.equalsIgnoreCase("thick")) {
			return PotionType.THICK;
		} else if (potioneffect.equalsIgnoreCase("turtlemaster") || potioneffect.equalsIgnoreCase("turtle_master")) {
			return PotionType.TURTLE_MASTER;
		} else if (potioneffect.equalsIgnoreCase("uncraftable")) {
			return PotionType.UNCRAFTABLE;
		} else if (potioneffect.equalsIgnoreCase("water")) {
			return PotionType.WATER;
		} else if (potioneffect.equalsIgnoreCase("water_breathing") || potioneffect.equalsIgnoreCase("waterbreathing")) {
			return PotionType.WATER_BREATHING;
		} else if (potioneffect.equalsIgnoreCase("weakness")) {
			return PotionType.WEAKNESS;
		} else return PotionType.AWKWARD;
	}
	
	/**
	 * Returns a new list on each call, with names matching exactly the sixteen that getColor
	 * recognises, so a name taken from this list always resolves to a non-null Color.
	 */
	public ArrayList<String> getAllColors() {
		ArrayList<String> colors = new ArrayList<String>();
		colors.add("aqua");
		colors.add("black");
		colors.add("blue");
		colors.add("fuchsia");
		colors.add("gray");
		colors.add("green");
		colors.add("lime");
		colors.add("maroon");
		colors.add("navy");
		colors.add("olive");
		colors.add("orange");
		colors.add("purple");
		colors.add("red");
		colors.add("silver");
		colors.add("white");
		colors.add("yellow");
		return colors;
	}
	
	/**
	 * Case-insensitive name-to-colour lookup; any name outside the list from getAllColors returns
	 * null.
	 */
	public Color getColor(String colorName) {
		if (colorName.equalsIgnoreCase("aqua")) {
			return Color.AQUA;
		} else if (colorName.equalsIgnoreCase("black")) {
			return Color.BLACK;
		} else if (colorName.equalsIgnoreCase("blue")) {
			return Color.BLUE;
		} else if (colorName.equalsIgnoreCase("fuchsia")) {
			return Color.FUCHSIA;
		} else if (colorName.equalsIgnoreCase("gray")) {
			return Color.GRAY;
		} else if (colorName.equalsIgnoreCase("green")) {
			return Color.GREEN;
		} else if (colorName.equalsIgnoreCase("lime")) {
			return Color.LIME;
		} else if (colorName.equalsIgnoreCase("maroon")) {
			return Color.MAROON;
		} else if (colorName.equalsIgnoreCase("navy")) {
			return Color.NAVY;
		} else if (colorName.equalsIgnoreCase("olive")) {
			return Color.OLIVE;
		} else if (colorName.equalsIgnoreCase("orange")) {
			return Color.ORANGE;
		} else if (colorName.equalsIgnoreCase("purple")) {
			return Color.PURPLE;
		} else if (colorName.equalsIgnoreCase("red")) {
			return Color.RED;
		} else if (colorName.equalsIgnoreCase("silver")) {
			return Color.SILVER;
		} else if (colorName.equalsIgnoreCase("white")) {
			return Color.WHITE;
		} else if (colorName.equalsIgnoreCase("yellow")) {
			return Color.YELLOW;
		} else return null;
	}
	
	/**
	 * Reports update status only to operators, and only when messages.send-update-message-to-ops
	 * is a real boolean set to true.
	 */
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {
		Player player = event.getPlayer();
		
		if (player.isOp()) {
			if (plugin.getConfig().getConfigurationSection("messages") != null) {
				// isBoolean rejects other value types, so a quoted string such as "true" disables
				// the message.
				if (plugin.getConfig().getConfigurationSection("messages").isBoolean("send-update-message-to-ops")) {
					if (plugin.getConfig().getBoolean("messages.send-update-message-to-ops")) {
						// The callback runs when the check completes, possibly after this handler
						// has returned.
						UpdateChecker.get().requestUpdateCheck().whenComplete((result, exception) -> {
							// When a newer version exists, the player gets a level-up sound, a
							// plain notice and a clickable link, and the later status branches are
							// skipped.
							if (result.requiresUpdate()) {
								// The cast to CraftPlayer gives access to the server connection,
								// which is needed to send a raw JSON chat packet with click and
								// hover actions.
								PlayerConnection connection = ((CraftPlayer) player).getHandle().playerConnection;
								String text = "[\"\",{\"text\":\"§8[§bvKits§8]§r §7Click here to download version §b%s\",\"clickEvent\":{\"action\":\"open_url\",\"value\":\"https://www.spigotmc.org/resources/antixray.75628/\"},\"hoverEvent\":{\"action\":\"show_text\",\"value\":[\"\",{\"text\":\"§eDownload\"}]}}]";
								// The newest version fills the single %s in the JSON text.
								String packet_text = String.format(text, result.getNewestVersion());
								PacketPlayOutChat packet = new PacketPlayOutChat(IChatBaseComponent.ChatSerializer.a(packet_text));
								// Played through the world at the player's location at volume 10
								// and pitch 0, so nearby players hear it too.
								player.getWorld().playSound(player.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 10, 0);
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&bvKits&8]&r &7A new version is available!"));
								connection.sendPacket(packet);
								// Ends the callback so the status messages below are not sent as
								// well.
								return;
							}
							
							// When no update is needed, the reason chooses among an up-to-date
							// line, a newer-than-public notice and a generic failure line.
							UpdateChecker.UpdateReason reason = result.getReason();
							if (reason == UpdateChecker.UpdateReason.UP_TO_DATE) {
								player.sendMessage(String.format(ChatColor.translateAlternateColorCodes('&', "&8[&bvKits&8]&r &8Your version of vKits &b(%s) &eis up to date!"), result.getNewestVersion()));
							} else if (reason == UpdateChecker.UpdateReason.UNRELEASED_VERSION) {
								// Shows the locally installed version from the plugin description,
								// then the newest public one on a second line.
								player.sendMessage(String.format(ChatColor.translateAlternateColorCodes('&', "&8[&bvKits&8]&r &7Your version of vKits &b(%s) &7is more recent than the one publicly available. Are you on a dev build?"), plugin.getDescription().getVersion()));
								player.sendMessage(String.format(ChatColor.translateAlternateColorCodes('&', "&8[&bvKits&8]&r &7Latest public version: &b%s"), result.getNewestVersion()));
							} else {
								// Any other reason is appended as text after "Reason:".
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&bvKits&8]&r &7Could not check for a new version of vKits. Reason:" + reason));
							}
						});
					}
				}
			}
		}
	}
	
}
