/*
 * Handles the /kit command, which hands out a kit as a named chest item rather than as the kit's
 * items themselves. A player with no arguments gets the kit menu, and one argument claims that kit
 * for themselves under a permission and cooldown check. With two arguments an op, or the console,
 * gives a kit to an online player without touching cooldowns. Kit data is read from kits.yml
 * through the plugin on every call, and each reply comes from the Debug message table with {kit},
 * {player} or {time} filled in.
 */
package kits;

import api.KitCooldown;

import java.util.ArrayList;
import java.util.List;

import jalmenia.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionData;
import org.bukkit.potion.PotionType;

import util.Debug;
import util.Message;

public class Kit implements CommandExecutor {
	
	/**
	 * Fetches the running plugin instance; kits.yml is read through it each time a command runs,
	 * not cached here.
	 */
	private Main plugin = Main.getPlugin(Main.class);
	/**
	 * Called with the player and the kit name; only the self-claim path checks or starts it.
	 */
	private KitCooldown cooldown = new KitCooldown();
	private KitGUI kitGUI = new KitGUI();
	public Debug debug = new Debug();
	
	/**
	 * Builds one potion of the given bottle material with the given base effect. Any material
	 * other than a drinkable, splash or lingering potion falls back to a plain awkward potion,
	 * ignoring type, extend, upgraded and the display name. Bukkit's PotionData rejects extend or
	 * upgraded flags that the type does not support, so such a call throws rather than returning.
	 */
	public ItemStack getPotion(Material item, PotionType type, boolean extend, boolean upgraded, String displayname) {
		if ((item != Material.POTION && item != Material.SPLASH_POTION && item != Material.LINGERING_POTION)) {
			ItemStack potion = new ItemStack(Material.POTION, 1);
            final PotionMeta meta = (PotionMeta) potion.getItemMeta();
            meta.setBasePotionData(new PotionData(PotionType.AWKWARD, false, false));
            potion.setItemMeta(meta);
            return potion;
		}
		ItemStack potion = new ItemStack(item, 1);
        final PotionMeta meta = (PotionMeta) potion.getItemMeta();
        meta.setBasePotionData(new PotionData(type, extend, upgraded));
        // A null name keeps the default potion name.
        if (displayname != null) {
        	meta.setDisplayName(displayname);
        }
        potion.setItemMeta(meta);
        return potion;
	}
	
	/**
	 * True only when the whole string parses as a decimal int: "12" and "-3" pass, while "1.5", ""
	 * and "2147483648" (past Integer.MAX_VALUE) fail. Null also fails, since parseInt throws
	 * NumberFormatException for it.
	 */
	public static boolean isInt(String s) {
        try {
            Integer.parseInt(s);
            return true;
        } catch(NumberFormatException nfe) {
            return false;
        }
    }
	
	/**
	 * firstEmpty returns -1 only when no slot is empty, so full here means every slot holds
	 * something, even if a stack could still grow.
	 */
	private boolean isEnderChestFull(Player p) {
		if (p.getEnderChest().firstEmpty() != -1) return false;
		return true;
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {
		
		// Only the kit command is handled; any other name falls through to return true with no
		// reply.
		if (cmd.getName().equalsIgnoreCase("kit"))
		{
			
			if (s instanceof Player)
			{
				
				Player p = (Player)s;
				
				// With no arguments the player gets the kit menu; the console has no such path.
				if (args.length == 0)
				{
					
					kitGUI.open(p);
				}
				
				// /kit <kit>: claim a kit for yourself
				else if (args.length == 1)
				{
					// Either the per-kit node, such as kit.starter for /kit starter, or the admin
					// node lets the claim through. Returning false makes Bukkit also show the
					// command's usage text.
					if (!p.hasPermission("kit." + args[0]) && !p.hasPermission("vKits.admin")) {
						p.sendMessage(debug.getMessage(Message.INSUFFICIENT_PERMISSION));
						return false;
					}
					// A kit exists only as a section under kits in kits.yml, and the name is used
					// as typed, so its letter case must match the key.
					if (plugin.getKitConfig().getConfigurationSection("kits." + args[0]) != null) {
						// A missing or empty items list counts as having no items, so no chest is
						// made.
						if (plugin.getKitConfig().getStringList("kits." + args[0] + ".items") != null && plugin.getKitConfig().getStringList("kits." + args[0] + ".items").size() > 0) {
							
							// The chest is handed out only when the cooldown for this player and
							// kit has finished; otherwise the remaining time is reported.
							if (cooldown.isCooldownFinished(p, args[0]))
							{
								ItemStack chest = new ItemStack(Material.CHEST);
								ItemMeta im = chest.getItemMeta();
								// The name comes from gui.displayname when it is set, else the typed
								// kit name: a placed chest finds its kit by its name.
								if (plugin.getKitConfig().getConfigurationSection("kits." + args[0] + ".gui") != null && plugin.getKitConfig().getString("kits." + args[0] + ".gui.displayname") != null) {
									im.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getKitConfig().getString("kits." + args[0] + ".gui.displayname")));
									}
								else {
									im.setDisplayName(ChatColor.translateAlternateColorCodes('&', args[0]));
								}
								List<String> lore = new ArrayList<String>();
								lore.add(ChatColor.translateAlternateColorCodes('&', "&cPlace me on the ground to use this kit!"));
								im.setLore(lore);
								chest.setItemMeta(im);
								// Delivery order is the main inventory when it has a free slot or
								// already holds a matching chest, else the ender chest under the
								// same test, else a drop at the player's feet. The cooldown starts
								// in all three cases.
								if (p.getInventory().firstEmpty() == -1 && !p.getInventory().containsAtLeast(chest, 1)) {
									if (isEnderChestFull(p) && !p.getEnderChest().containsAtLeast(chest, 1)) {
										p.getWorld().dropItemNaturally(p.getLocation(), chest);
										cooldown.startCooldown(p, args[0]);
										p.sendMessage(debug.getMessage(Message.KIT_CLAIMED).replace("{kit}", args[0]));
									}else {
											// Reached when the ender chest has a free slot or
											// already holds a matching chest.
											p.getEnderChest().addItem(chest);
											cooldown.startCooldown(p, args[0]);
											p.sendMessage(debug.getMessage(Message.KIT_CLAIMED).replace("{kit}", args[0]));
											p.sendMessage(debug.getMessage(Message.KIT_SENT_TO_ENDER_CHEST));
										}
								}else {
										
									p.getInventory().addItem(chest);
									cooldown.startCooldown(p, args[0]);
									p.sendMessage(debug.getMessage(Message.KIT_CLAIMED).replace("{kit}", args[0]));
								}
							}else {
								long time = System.currentTimeMillis(); 
								// The delay is read in seconds and turned into milliseconds in
								// long arithmetic; a missing key reads as 0. With a delay of 60
								// (60000 ms), a stored cooldown value of 1000 and a clock of
								// 31000, getTimeLeft receives 31000 - (1000 + 60000) = -30000.
								long delay = plugin.getKitConfig().getInt("kits." + args[0] + ".delay") * 1000L;
								String message = debug.getMessage(Message.KIT_COOLDOWN_ACTIVE);
								message = message.replace("{time}", cooldown.getTimeLeft((time - (cooldown.getPlayerCooldown(p, args[0])+delay))));
								p.sendMessage(message);
							}
							
						} else {
							// Ops get a message naming the kit; other players get the general
							// no-items message.
							if (p.isOp()) {
								p.sendMessage(debug.getMessage(Message.NO_ITEMS_DEFINED_OPS).replace("{kit}", args[0]));
							} else {
								p.sendMessage(debug.getMessage(Message.NO_ITEMS_DEFINED_PLAYER));
			        		}
						}
					} else {
						p.sendMessage(debug.getMessage(Message.KIT_DOES_NOT_EXIST).replace("{kit}", args[0]));
	        		}
				}
				
				else if (args.length == 2)
				{
					// Giving to someone else needs op status, not a permission node, and never
					// checks or starts a cooldown.
					if (p.isOp()) {
						// The name must appear, in any letter case, in the online player list text
						// and also resolve through getPlayer, so plr is non-null below.
						if (Bukkit.getServer().getOnlinePlayers().toString().toLowerCase().contains(args[1].toLowerCase()) && Bukkit.getPlayer(args[1]) != null)
						{
							Player plr = Bukkit.getPlayer(args[1]);
							if (plugin.getKitConfig().getConfigurationSection("kits." + args[0]) != null) {
								if (plugin.getKitConfig().getStringList("kits." + args[0] + ".items") != null && plugin.getKitConfig().getStringList("kits." + args[0] + ".items").size() > 0) {
									ItemStack chest = new ItemStack(Material.CHEST);
									ItemMeta im = chest.getItemMeta();
									// As in a self-claim, without gui.displayname the chest takes the kit name.
									if (plugin.getKitConfig().getConfigurationSection("kits." + args[0] + ".gui") != null && plugin.getKitConfig().getString("kits." + args[0] + ".gui.displayname") != null) {
										im.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getKitConfig().getString("kits." + args[0] + ".gui.displayname")));
									}
									else {
										im.setDisplayName(ChatColor.translateAlternateColorCodes('&', args[0]));
									}
									List<String> lore = new ArrayList<String>();
									lore.add(ChatColor.translateAlternateColorCodes('&', "&cPlace me on the ground to use this kit!"));
									im.setLore(lore);
									chest.setItemMeta(im);
									// Uses the same three-step delivery as a self-claim, but into
									// the target's inventories. The target gets the kit message,
									// and the op gets a confirmation naming the player.
									if (plr.getInventory().firstEmpty() == -1 && !plr.getInventory().containsAtLeast(chest, 1)) {
										if (isEnderChestFull(plr) && !plr.getEnderChest().containsAtLeast(chest, 1)) {
											plr.getWorld().dropItemNaturally(plr.getLocation(), chest);
											plr.sendMessage(debug.getMessage(Message.PLAYER_GIVEN_KIT_FROM_OP).replace("{kit}", args[0]));
											String message = debug.getMessage(Message.OP_GIVEN_KIT_TO_PLAYER);
											message = message.replace("{kit}", args[0]);
											message = message.replace("{player}", plr.getName());
											p.sendMessage(message);
										}else {
											plr.getEnderChest().addItem(chest);
											plr.sendMessage(debug.getMessage(Message.PLAYER_GIVEN_KIT_FROM_OP).replace("{kit}", args[0]));
											plr.sendMessage(debug.getMessage(Message.KIT_SENT_TO_ENDER_CHEST));
											String message = debug.getMessage(Message.OP_GIVEN_KIT_TO_PLAYER);
											message = message.replace("{kit}", args[0]);
											message = message.replace("{player}", plr.getName());
											p.sendMessage(message);
										}
									}else {
										plr.getInventory().addItem(chest);
										plr.sendMessage(debug.getMessage(Message.PLAYER_GIVEN_KIT_FROM_OP).replace("{kit}", args[0]));
										String message = debug.getMessage(Message.OP_GIVEN_KIT_TO_PLAYER);
										message = message.replace("{kit}", args[0]);
										message = message.replace("{player}", plr.getName());
										p.sendMessage(message);
									}
								} else {
									// The sender is known to be an op here, so the no-items reply
									// always names the kit.
									p.sendMessage(debug.getMessage(Message.NO_ITEMS_DEFINED_OPS).replace("{kit}", args[0]));
								}
							} else {
								p.sendMessage(debug.getMessage(Message.KIT_DOES_NOT_EXIST).replace("{kit}", args[0]));
							}
						} else {
			        		p.sendMessage(debug.getMessage(Message.PLAYER_NOT_FOUND).replace("{player}", args[1]));
			        	}
					} else {
						p.sendMessage(debug.getMessage(Message.INSUFFICIENT_PERMISSION_OPS_ONLY));
					}
				}else {
					// Three or more arguments land here.
					p.sendMessage(ChatColor.RED + "Usage: /kit <kit> <player>");
				}
			}
			else {
				// Non-player senders such as the console may only use the two-argument give, and
				// no op check applies to them.
				if (args.length == 2)
				{
					if (Bukkit.getServer().getOnlinePlayers().toString().toLowerCase().contains(args[1].toLowerCase()) && Bukkit.getPlayer(args[1]) != null)
					{
						Player plr = Bukkit.getPlayer(args[1]);
						if (plugin.getKitConfig().getConfigurationSection("kits." + args[0]) != null) {
							if (plugin.getKitConfig().getStringList("kits." + args[0] + ".items") != null && plugin.getKitConfig().getStringList("kits." + args[0] + ".items").size() > 0) {
								ItemStack chest = new ItemStack(Material.CHEST);
								ItemMeta im = chest.getItemMeta();
								if (plugin.getKitConfig().getConfigurationSection("kits." + args[0] + ".gui") != null && plugin.getKitConfig().getString("kits." + args[0] + ".gui.displayname") != null) {
									im.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getKitConfig().getString("kits." + args[0] + ".gui.displayname")));
								}
								else {
									im.setDisplayName(ChatColor.translateAlternateColorCodes('&', args[0]));
								}
									List<String> lore = new ArrayList<String>();
									lore.add(ChatColor.translateAlternateColorCodes('&', "&cPlace me on the ground to use this kit!"));
									im.setLore(lore);
									chest.setItemMeta(im);

									if (plr.getInventory().firstEmpty() == -1 && !plr.getInventory().containsAtLeast(chest, 1)) {
										if (isEnderChestFull(plr) && !plr.getEnderChest().containsAtLeast(chest, 1)) {
											plr.getWorld().dropItemNaturally(plr.getLocation(), chest);
											plr.sendMessage(debug.getMessage(Message.PLAYER_GIVEN_KIT_FROM_OP).replace("{kit}", args[0]));
											// Replies to a non-player sender have colour codes
											// stripped, while the target player still gets
											// coloured text.
											String message = ChatColor.stripColor(debug.getMessage(Message.OP_GIVEN_KIT_TO_PLAYER));
											message = message.replace("{kit}", args[0]);
											message = message.replace("{player}", plr.getName());
											s.sendMessage(message);
										}else {
											plr.getEnderChest().addItem(chest);
											plr.sendMessage(debug.getMessage(Message.PLAYER_GIVEN_KIT_FROM_OP).replace("{kit}", args[0]));
											plr.sendMessage(debug.getMessage(Message.KIT_SENT_TO_ENDER_CHEST));
											String message = ChatColor.stripColor(debug.getMessage(Message.OP_GIVEN_KIT_TO_PLAYER));
											message = message.replace("{kit}", args[0]);
											message = message.replace("{player}", plr.getName());
											s.sendMessage(message);
										}
									}else {
										plr.getInventory().addItem(chest);
										plr.sendMessage(debug.getMessage(Message.PLAYER_GIVEN_KIT_FROM_OP).replace("{kit}", args[0]));
										String message = ChatColor.stripColor(debug.getMessage(Message.OP_GIVEN_KIT_TO_PLAYER));
										message = message.replace("{kit}", args[0]);
										message = message.replace("{player}", plr.getName());
										s.sendMessage(message);
									}
									} else {
										s.sendMessage(ChatColor.stripColor(debug.getMessage(Message.NO_ITEMS_DEFINED_OPS).replace("{kit}", args[0])));
									}
								} else {
									s.sendMessage(ChatColor.stripColor(debug.getMessage(Message.KIT_DOES_NOT_EXIST).replace("{kit}", args[0])));
								}
							} else {
				        		s.sendMessage(ChatColor.stripColor(debug.getMessage(Message.PLAYER_NOT_FOUND).replace("{player}", args[1])));
						}
					
					
				}else {
					// Any other argument count, zero included, gets this plain usage line.
					s.sendMessage("Usage: /kit <kit> <player>");
				}
			}
			
		}
		// Reached by every path except the refused self-claim.
		return true;
	}
	
}
