/*
 * Shows a menu of the kits defined under "kits" in the kit config, hands out a claimed kit as a
 * chest item, and fills a chest with the kit's items when that item is placed. open builds the
 * menu. onKitGUIClick resolves a clicked icon to a kit key by its display name, checks permission
 * and cooldown, and gives a chest marked by a fixed lore line. onKitPlace spots that lore,
 * resolves the kit again from the item's name and adds the items that getKitItems parses from the
 * kit's config lines. Menu titles and the marker lore must stay identical across these methods,
 * since each recognises the others' output only by those strings.
 */
package kits;

import api.KitCooldown;
import api.VKitsAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map.Entry;

import jalmenia.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionData;
import org.bukkit.potion.PotionType;

import util.Debug;
import util.Message;

/**
 * Bukkit listener for block break, block place and inventory click; open is the public entry that
 * shows the menu, and getPotion and isInt are public helpers.
 */
public class KitGUI implements Listener {

	/**
	 * Both config files are read through this instance on each call: getConfig for the menu title,
	 * getKitConfig for everything under "kits".
	 */
	private Main plugin = Main.getPlugin(Main.class);
	private VKitsAPI vKitsAPI = new VKitsAPI();
	/**
	 * Asked through isCooldownFinished before a claim and told through startCooldown after one,
	 * per player and kit key.
	 */
	private KitCooldown cooldown = new KitCooldown();
	/**
	 * Looks up configured message texts by Message key; placeholders such as {kit} and {item} are
	 * filled in here with replace.
	 */
	private Debug debug = new Debug();

	/**
	 * Maps each kit key to its GUI display name with & colour codes translated, or to the key
	 * itself when the kit has no gui section or no gui.displayname, so every value is a non-null
	 * string. For example, key "pvp" with displayname "&cPvP" maps to "§cPvP", and a kit with no
	 * gui section maps "pvp" to "pvp". A missing "kits" section gives an empty map, so callers'
	 * loops simply do nothing.
	 */
	private HashMap<String, String> getAllKits(){
		HashMap<String, String> kits = new HashMap<String, String>();

		if(plugin.getKitConfig().getConfigurationSection("kits") != null){

			for(String k : plugin.getKitConfig().getConfigurationSection("kits").getKeys(false)){
				if(plugin.getKitConfig().getConfigurationSection("kits." + k + ".gui") != null){
					if(plugin.getKitConfig().getString("kits." + k + ".gui.displayname") != null){
						String name = ChatColor.translateAlternateColorCodes('&', plugin.getKitConfig().getString("kits." + k + ".gui.displayname"));
						kits.put(k, name);
					}else{
						kits.put(k, k);
					}
				}else{
					kits.put(k, k);
				}
			}

			return kits;
		}else{
			return new HashMap<String, String>();
		}
	}

	/**
	 * Breaking a chest whose custom name belongs to a kit cancels the break, clears the block to
	 * air and drops each non-empty stack from the chest at the block, so the chest block itself is
	 * not dropped as an item.
	 */
	@EventHandler
	public void onKitBreak(BlockBreakEvent e){
		Block b = e.getBlock();

		if(b.getType() == Material.CHEST){
			Chest c = (Chest)b.getState();

			for(Entry<String, String> entry : getAllKits().entrySet()){
				if(c.getCustomName() != null){
					if(entry.getValue() != null){
						// A kit matches when its translated display name equals the chest's
						// translated custom name, or when the custom name contains the kit key
						// anywhere; contains is case-sensitive, so key "pvp" matches "§apvp §7Kit"
						// but not "PvP".
						if(ChatColor.translateAlternateColorCodes('&', entry.getValue()).equals(ChatColor.translateAlternateColorCodes('&', c.getCustomName())) || c.getCustomName().contains(entry.getKey())){
							// Cancelling comes before clearing the block so the normal break does
							// not also drop the chest block.
							e.setCancelled(true);
							b.setType(Material.AIR);
							Inventory inv = c.getBlockInventory();

							for(ItemStack i : inv.getContents()){
								if(i != null){
									b.getWorld().dropItemNaturally(b.getLocation(), i);
								}
							}

							e.setDropItems(false);
							// Stops after the first matching kit, so the contents are dropped only
							// once even if several kits match the same name.
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * Returns true only when the item's lore contains exactly the translated marker line that
	 * onKitGUIClick writes onto each claimed chest; an item with no meta or no lore returns false.
	 */
	private boolean hasKitLore(ItemStack item){
		ItemMeta meta = item.getItemMeta();

		if(meta == null || !meta.hasLore() || meta.getLore() == null){
			return false;
		}

		return meta.getLore().contains(ChatColor.translateAlternateColorCodes('&', "&cPlace me on the ground to use this kit!"));
	}

	/**
	 * Full means firstEmpty found no empty slot; a slot holding a partial stack still counts as
	 * occupied here.
	 */
	private boolean isEnderChestFull(Player p) {
		if (p.getEnderChest().firstEmpty() != -1) {
			return false;
		}
		return true;

	}
	
	/**
	 * Handles clicks in either menu that open builds, telling them apart by the view title: the
	 * translated gui.displayname when that setting exists, otherwise the fallback "&0Kits" title.
	 * Both tests mirror open's own choice, so changing a title in one place needs the same change
	 * in the other.
	 */
	@EventHandler
	public void onKitGUIClick(InventoryClickEvent e){
		if(e.getWhoClicked() instanceof Player){
			Player p = (Player)e.getWhoClicked();
			InventoryView inv = e.getView();

			if(plugin.getConfig().getConfigurationSection("gui") != null && plugin.getConfig().getString("gui.displayname") != null){
				String title = inv.getTitle();
				String displayname = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("gui.displayname"));

				// Every click while this menu is open is cancelled, including clicks in the
				// player's own inventory, so no icon can be moved or taken out.
				if(title.equals(displayname)){
					e.setCancelled(true);

					// Only the menu's own icons claim a kit: a click on an empty slot, or on
					// the player's inventory below the menu, does nothing more.
					if(e.getCurrentItem() != null && e.getCurrentItem().getType() != Material.AIR && e.getRawSlot() < inv.getTopInventory().getSize()){
						ItemStack gui_item = e.getCurrentItem();
						// Stays empty when no kit matches, which makes the permission node below
						// just "kit.".
						String kitname = "";

						// Every kit is tested and later matches overwrite earlier ones. HashMap
						// order is not fixed, so when two kits both match, which key wins is not
						// defined. For example, an icon named "§apvp §7Kit" (open's default for
						// key "pvp") fails the exact test against value "pvp", but that value
						// equals its key and the name contains "pvp", so kitname becomes "pvp".
						for(Entry<String, String> entry : getAllKits().entrySet()){
							if(gui_item.getItemMeta().hasDisplayName()){
								if(entry.getValue() != null){
									if(entry.getValue().equals(gui_item.getItemMeta().getDisplayName())){
										kitname = entry.getKey();
									}else{
										if(entry.getKey().equals(entry.getValue())){
											if(gui_item.getItemMeta().getDisplayName().contains(entry.getKey())){
												kitname = entry.getKey();
											}
										}
									}
								}else{
									kitname = entry.getKey();
								}
							}
						}

						// The player needs either the node "kit.<key>" or the admin node
						// vKits.admin.
						if(p.hasPermission("kit." + kitname) || p.hasPermission("vKits.admin")){

							// While the cooldown for this player and kit is still running, the
							// menu just closes and nothing is given.
							if(cooldown.isCooldownFinished(p, kitname)){

								// The claim item is a chest named like the clicked icon and
								// carrying the marker lore; onKitPlace depends on both to
								// recognise it and find the kit.
								ItemStack chest = new ItemStack(Material.CHEST);
								ItemMeta im = chest.getItemMeta();

								if(gui_item.getItemMeta().hasDisplayName()){
									im.setDisplayName(ChatColor.translateAlternateColorCodes('&', gui_item.getItemMeta().getDisplayName()));
								}

								List<String> lore = new ArrayList<String>();
								lore.add(ChatColor.translateAlternateColorCodes('&', "&cPlace me on the ground to use this kit!"));
								im.setLore(lore);
								chest.setItemMeta(im);

								// Picks where the chest goes. The main inventory takes it when it
								// has an empty slot or already holds a similar chest to stack
								// onto; otherwise the ender chest takes it under the same rule;
								// otherwise it is dropped at the player's feet. For example, with
								// a full inventory and one free ender chest slot, it goes to the
								// ender chest. The cooldown starts on every one of these paths.
								if(p.getInventory().firstEmpty() == -1 && (!p.getInventory().containsAtLeast(chest, 1))){

									// The early return keeps the ender chest add below from
									// running after the chest has been dropped.
									if(isEnderChestFull(p) && (!p.getEnderChest().containsAtLeast(chest, 1))){
										p.getWorld().dropItemNaturally(p.getLocation(), chest);
										p.sendMessage(debug.getMessage(Message.KIT_CLAIMED).replace("{kit}", kitname));
										cooldown.startCooldown(p, kitname);
										return;
									}

									// Reached when the ender chest has a free slot or already
									// holds a similar chest to stack onto.
									p.getEnderChest().addItem(chest);
									p.sendMessage(debug.getMessage(Message.KIT_CLAIMED).replace("{kit}", kitname));
									p.sendMessage(debug.getMessage(Message.KIT_SENT_TO_ENDER_CHEST));
									cooldown.startCooldown(p, kitname);

								}else{
									p.getInventory().addItem(chest);
									cooldown.startCooldown(p, kitname);
									p.sendMessage(debug.getMessage(Message.KIT_CLAIMED).replace("{kit}", kitname));
								}

							}else{
								// Closing the menu is the only response to a cooldown that has not
								// finished.
								p.closeInventory();
							}

						}else{
							p.closeInventory();
							p.sendMessage(Debug.error("You don't have permission to use this kit!"));
						}
					}
				}
			}else{

				// In the fallback menu, kits resolve as in the menu above: an exact display name,
				// else, for a kit whose value is its key, a name containing the key. There is no
				// ender chest or ground fallback, and no claim message is sent.
				if(inv.getTitle().equals(ChatColor.translateAlternateColorCodes('&', "&0Kits"))){
					e.setCancelled(true);
					ItemStack gui_item = e.getCurrentItem();
					String kitname = "";

					// Clicks on empty slots or on the player's own inventory end here, after the
					// click was already cancelled above.
					if(gui_item == null || gui_item.getType() == Material.AIR || e.getRawSlot() >= inv.getTopInventory().getSize()){
						return;
					}

					for(Entry<String, String> entry : getAllKits().entrySet()){
						// Unlike the configured menu, there is no null check on the value;
						// getAllKits never stores a null value.
						if(gui_item.getItemMeta().hasDisplayName()){
							if(entry.getValue().equals(gui_item.getItemMeta().getDisplayName())){
								kitname = entry.getKey();
							}else{
								if(entry.getKey().equals(entry.getValue())){
									if(gui_item.getItemMeta().getDisplayName().contains(entry.getKey())){
										kitname = entry.getKey();
									}
								}
							}
						}
					}

					if(p.hasPermission("kit." + kitname) || p.hasPermission("vKits.admin")){

						if(cooldown.isCooldownFinished(p, kitname)){

							ItemStack chest = new ItemStack(Material.CHEST);
							ItemMeta im = chest.getItemMeta();

							if(gui_item.getItemMeta().hasDisplayName()){
								im.setDisplayName(ChatColor.translateAlternateColorCodes('&', gui_item.getItemMeta().getDisplayName()));
							}

							List<String> lore = new ArrayList<String>();
							lore.add(ChatColor.translateAlternateColorCodes('&', "&cPlace me on the ground to use this kit!"));
							im.setLore(lore);
							chest.setItemMeta(im);

							// Only the main inventory is offered the chest here, and the cooldown
							// starts right after the add.
							p.getInventory().addItem(chest);
							cooldown.startCooldown(p, kitname);

						}else{
							p.closeInventory();
						}
					}else{
						p.closeInventory();
						p.sendMessage(Debug.error("You don't have permission to use this kit!"));
					}
				}

			}
		}
	}

	/**
	 * When a chest is placed from a main hand holding a claimed kit chest, the kit is resolved
	 * from that item's display name and its parsed items are added to the placed chest. The placed
	 * item itself is used up by the normal placement.
	 */
	@EventHandler
	public void onKitPlace(BlockPlaceEvent e){
		Player p = e.getPlayer();
		Block b = e.getBlock();
		ArrayList<ItemStack> items = new ArrayList<ItemStack>();

		if(b.getType() == Material.CHEST){

			// Only the main-hand item is inspected, so a kit chest in the off hand is placed as a
			// plain empty chest.
			if(p.getInventory().getItemInMainHand() != null){

				if(p.getInventory().getItemInMainHand().hasItemMeta() && hasKitLore(p.getInventory().getItemInMainHand())){

					if(p.getInventory().getItemInMainHand().getItemMeta().getDisplayName() != null){
						String kitname = "";

						// A kit matches when its value equals the item's display name exactly, or
						// when the first word of the name with colours stripped equals the key,
						// ignoring case. For example, "§apvp §7Kit" strips to "pvp Kit", and its
						// first word "pvp" matches key "pvp". When nothing matches, kitname stays
						// empty, getKitItems finds no such kit and the chest stays empty.
						for(Entry<String, String> entry : getAllKits().entrySet()){
							if(entry.getValue() != null){
								if(entry.getValue().equals(p.getInventory().getItemInMainHand().getItemMeta().getDisplayName())){
									kitname = entry.getKey();
								}else{
									String displayname = ChatColor.stripColor(p.getInventory().getItemInMainHand().getItemMeta().getDisplayName());
									// Splitting an empty name still gives one element, so s[0]
									// always exists.
									String[] s = displayname.split(" ");

									if(s[0].equalsIgnoreCase(entry.getKey())){
										kitname = entry.getKey();
									}
								}
							}
						}

						// Items are added in the order getKitItems returns them, which is the
						// order of the kit's config lines.
						for(ItemStack item : getKitItems(kitname)){
							if(item != null){
								items.add(item);
							}
						}

						// The block is already a chest, checked above, so its state can be cast to
						// Chest.
						Chest c = (Chest)b.getState();

						for(ItemStack i : items){
							c.getInventory().addItem(i);
						}
					}
				}
			}
		}
	}

	/**
	 * Fills the given chest block with the given items in list order, the same way onKitPlace
	 * does; any block that is not a chest is left alone.
	 */
	public void addKitItemsToChest(ArrayList<ItemStack> items, Block chest){

		if(chest.getType() == Material.CHEST){
			Chest c = (Chest)chest.getState();

			for(ItemStack i : items){
				c.getInventory().addItem(i);
			}
		}
	}

	/**
	 * Builds a 54-slot menu holding one icon per kit key and opens it for the player. The title is
	 * the translated gui.displayname from the main config when that setting exists, otherwise
	 * "&0Kits", which are the two titles onKitGUIClick recognises. Icons fill the first free slots
	 * in the order the config returns the keys. With no "kits" section the player gets the
	 * NO_KITS_IN_GUI message and no menu opens.
	 */
	public void open(Player p){

		if(plugin.getConfig().getConfigurationSection("gui") != null && plugin.getConfig().getString("gui.displayname") != null){
			String name = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("gui.displayname"));
			Inventory inv = Bukkit.createInventory(null, 54, name);

			if(plugin.getKitConfig().getConfigurationSection("kits") != null){
				if(plugin.getKitConfig().getConfigurationSection("kits").getKeys(false) != null){

					for(String kitname : plugin.getKitConfig().getConfigurationSection("kits").getKeys(false)){

						// A kit with a gui section may set material, displayname and lore;
						// anything it leaves out falls back to a chest icon, "&a<key> &7Kit" as
						// the name, and a default "Click me" lore line.
						if(plugin.getKitConfig().getConfigurationSection("kits." + kitname + ".gui") != null){
							ItemStack i = new ItemStack(Material.CHEST);

							if(plugin.getKitConfig().getString("kits." + kitname + ".gui.material") != null){
								// The material name is upper-cased, so lower-case names in the
								// config also work. An unknown name keeps the chest icon.
								Material m = Material.getMaterial(plugin.getKitConfig().getString("kits." + kitname + ".gui.material").toUpperCase());

								if(m != null){
									i.setType(m);
								}
							}

							ItemMeta im = i.getItemMeta();

							// A configured displayname is also what getAllKits returns for this
							// kit, which lets a click on this icon match it exactly.
							if(plugin.getKitConfig().getString("kits." + kitname + ".gui.displayname") != null){
								String displayname = ChatColor.translateAlternateColorCodes('&', plugin.getKitConfig().getString("kits." + kitname + ".gui.displayname"));
								im.setDisplayName(displayname);
							}else{
								im.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&a" + kitname + " &7Kit"));
							}

							// Bukkit's getStringList gives an empty list for a missing path, so an
							// absent gui.lore takes the default "Click me" line in the inner else.
							if(plugin.getKitConfig().getStringList("kits." + kitname + ".gui.lore") != null){

								if(plugin.getKitConfig().getStringList("kits." + kitname + ".gui.lore").size() > 0){
									List<String> configlore = plugin.getKitConfig().getStringList("kits." + kitname + ".gui.lore");
									List<String> lore = new ArrayList<String>();

									// Each lore line is translated on its own, so every line needs
									// its own & codes.
									for(String l : configlore){
										lore.add(ChatColor.translateAlternateColorCodes('&', l));
									}

									im.setLore(lore);
								}else{
									List<String> lore = new ArrayList<String>();
									lore.add(ChatColor.translateAlternateColorCodes('&', "&7Click me to get the &a" + kitname + " &7kit!"));
									im.setLore(lore);
								}
							}

							i.setItemMeta(im);
							inv.addItem(i);
						}else{
							// A kit without a gui section gets the default icon. For key "pvp" its
							// name is "§apvp §7Kit", which the key-contains rule in onKitGUIClick
							// and the first-word rule in onKitPlace both resolve back to "pvp".
							ItemStack i = new ItemStack(Material.CHEST);
							ItemMeta im = i.getItemMeta();
							im.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&a" + kitname + " &7Kit"));
							List<String> lore = new ArrayList<String>();
							lore.add(ChatColor.translateAlternateColorCodes('&', "&7Click me to get the &a" + kitname + " &7kit!"));
							im.setLore(lore);
							i.setItemMeta(im);
							inv.addItem(i);
						}
					}

					// The menu opens only after every icon has been added.
					p.openInventory(inv);

				}
			}else{
				p.sendMessage(debug.getMessage(Message.NO_KITS_IN_GUI));
			}
		}else{
			// Fallback menu for when the main config has no gui.displayname; its icons are built
			// exactly as in the branch above, only the title differs.
			Inventory inv = Bukkit.createInventory(null, 54, ChatColor.translateAlternateColorCodes('&', "&0Kits"));

			if(plugin.getKitConfig().getConfigurationSection("kits") != null){
				if(plugin.getKitConfig().getConfigurationSection("kits").getKeys(false) != null){

					for(String kitname : plugin.getKitConfig().getConfigurationSection("kits").getKeys(false)){

						// Same icon rules as the configured menu: optional material, displayname
						// and lore, with the same defaults.
						if(plugin.getKitConfig().getConfigurationSection("kits." + kitname + ".gui") != null){
							ItemStack i = new ItemStack(Material.CHEST);

							if(plugin.getKitConfig().getString("kits." + kitname + ".gui.material") != null){
								Material m = Material.getMaterial(plugin.getKitConfig().getString("kits." + kitname + ".gui.material").toUpperCase());

								if(m != null){
									i.setType(m);
								}
							}

							ItemMeta im = i.getItemMeta();

							if(plugin.getKitConfig().getString("kits." + kitname + ".gui.displayname") != null){
								String displayname = ChatColor.translateAlternateColorCodes('&', plugin.getKitConfig().getString("kits." + kitname + ".gui.displayname"));
								im.setDisplayName(displayname);
							}else{
								im.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&a" + kitname + " &7Kit"));
							}

							if(plugin.getKitConfig().getStringList("kits." + kitname + ".gui.lore") != null){

								if(plugin.getKitConfig().getStringList("kits." + kitname + ".gui.lore").size() > 0){
									List<String> configlore = plugin.getKitConfig().getStringList("kits." + kitname + ".gui.lore");
									List<String> lore = new ArrayList<String>();

									for(String l : configlore){
										lore.add(ChatColor.translateAlternateColorCodes('&', l));
									}

									im.setLore(lore);
								}else{
									List<String> lore = new ArrayList<String>();
									lore.add(ChatColor.translateAlternateColorCodes('&', "&7Click me to get the &a" + kitname + " &7kit!"));
									im.setLore(lore);
								}
							}

							i.setItemMeta(im);
							inv.addItem(i);
						}else{
							// Default icon, the same as in the configured menu, for kits with no
							// gui section.
							ItemStack i = new ItemStack(Material.CHEST);
							ItemMeta im = i.getItemMeta();
							im.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&a" + kitname + " &7Kit"));
							List<String> lore = new ArrayList<String>();
							lore.add(ChatColor.translateAlternateColorCodes('&', "&7Click me to get the &a" + kitname + " &7kit!"));
							im.setLore(lore);
							i.setItemMeta(im);
							inv.addItem(i);
						}
					}

					p.openInventory(inv);

				}
			}else{
				p.sendMessage(debug.getMessage(Message.NO_KITS_IN_GUI));
			}	
		}
	}

	/**
	 * Makes a single potion of the given kind with the given base type and flags, named only when
	 * displayname is neither null nor "{default}" (compared ignoring case). Any other material,
	 * including null from a failed material lookup, yields a plain awkward potion with no name.
	 * Bukkit's PotionData rejects a potion that is both extended and upgraded, or a flag the type
	 * cannot take, which is why getKitItems works the flags out before calling this.
	 */
	public ItemStack getPotion(Material item, PotionType type, boolean extend, boolean upgraded, String displayname){

		if(item == Material.POTION || item == Material.SPLASH_POTION || item == Material.LINGERING_POTION){
			ItemStack potion = new ItemStack(item, 1);
			PotionMeta meta = (PotionMeta)potion.getItemMeta();
			meta.setBasePotionData(new PotionData(type, extend, upgraded));

			if(displayname != null && !displayname.equalsIgnoreCase("{default}")){
				meta.setDisplayName(displayname);
			}

			potion.setItemMeta(meta);
			return potion;
		}

		ItemStack potion = new ItemStack(Material.POTION, 1);
		PotionMeta meta = (PotionMeta)potion.getItemMeta();
		meta.setBasePotionData(new PotionData(PotionType.AWKWARD, false, false));
		potion.setItemMeta(meta);
		return potion;
	}

	/**
	 * Turns each line of kits.<name>.items into an ItemStack. Words are separated by single
	 * spaces; in names and lore "_" stands for a space, "|" separates lore lines, and "{default}"
	 * keeps the item's default. Leather armour takes "<material> <amount> <durability> [colour]
	 * [name] [lore] [enchants]", potions take "<potion kind> <type> <extended> [upgraded] [name]
	 * [lore]", and other items take "<material> <amount> <durability> [name] [lore] [enchants]". A
	 * line with any other word count adds nothing.
	 */
	private ArrayList<ItemStack> getKitItems(String kitname){
		ArrayList<ItemStack> empty = new ArrayList<ItemStack>();

		if(plugin.getKitConfig().getConfigurationSection("kits") != null){

			// Only a key directly under "kits" counts; an unknown name is logged and gives an
			// empty list.
			if(plugin.getKitConfig().getConfigurationSection("kits").getKeys(false).contains(kitname)){

				if(plugin.getKitConfig().getConfigurationSection("kits." + kitname) != null){

					if(plugin.getKitConfig().getStringList("kits." + kitname + ".items") != null){
						List<String> configkit = plugin.getKitConfig().getStringList("kits." + kitname + ".items");
						ArrayList<ItemStack> kit = new ArrayList<ItemStack>();

						for(String s : configkit){
							// Words are split on single spaces, so a name or lore containing a
							// space would shift every later word; underscores stand in for spaces
							// instead.
							String[] args = s.split(" ");

							// Leather armour lines carry a colour right after the durability
							if(args[0].equalsIgnoreCase("leather_helmet") || args[0].equalsIgnoreCase("leather_chestplate") || args[0].equalsIgnoreCase("leather_leggings") || args[0].equalsIgnoreCase("leather_boots")){

								// Leather lines need at least material, amount and durability;
								// shorter lines are skipped with no log.
								if(args.length >= 3){

									// For example, "leather_boots 1 0" gives one pair of undyed
									// boots with durability value 0. Here a non-numeric amount
									// falls back to 1 and a non-numeric durability to 0 rather
									// than skipping the line.
									if(args.length == 3){
										Material m = Material.getMaterial(args[0].toUpperCase());

										if(m != null){
											int amount = 1;
											int durability = 0;

											if(isInt(args[1])){
												amount = Integer.parseInt(args[1]);

												// Amount is kept between 1 and the material's max
												// stack size, so "leather_helmet 5 0" still gives 1,
												// because armour does not stack.
												if(amount > m.getMaxStackSize()){
													amount = m.getMaxStackSize();
												}else if(amount <= 0){
													amount = 1;
												}
											}

											if(isInt(args[2])){
												durability = Integer.parseInt(args[2]);

												// Durability is kept between 0 and the material's
												// max durability.
												if(durability > m.getMaxDurability()){
													durability = m.getMaxDurability();
												}else if(durability < 0){
													durability = 0;
												}
											}

											ItemStack i = new ItemStack(m, amount);
											i.setDurability((short)durability);
											kit.add(i);
										}else{
											plugin.getLogger().info(ChatColor.stripColor(debug.getMessage(Message.INVALID_MATERIAL).replace("{item}", args[0].toUpperCase())));
										}

									}else if(args.length == 4){
										Material m = Material.getMaterial(args[0].toUpperCase());

										if(m != null){
											int amount = 1;
											int durability = 0;

											if(isInt(args[1])){
												amount = Integer.parseInt(args[1]);

												if(amount > m.getMaxStackSize()){
													amount = m.getMaxStackSize();
												}else if(amount <= 0){
													amount = 1;
												}
											}

											if(isInt(args[2])){
												durability = Integer.parseInt(args[2]);

												if(durability > m.getMaxDurability()){
													durability = m.getMaxDurability();
												}else if(durability < 0){
													durability = 0;
												}
											}

											ItemStack i = new ItemStack(m, amount);
											// All four accepted materials are leather armour, so
											// their meta can be cast to LeatherArmorMeta.
											LeatherArmorMeta im = (LeatherArmorMeta)i.getItemMeta();
											i.setDurability((short)durability);

											// The colour is either a name known to vKitsAPI or
											// "r:g:b", e.g. "255:0:0" for red. Anything else
											// leaves the default leather colour. Color.fromRGB
											// needs each component between 0 and 255, so one
											// outside that range also leaves the default.
											if(vKitsAPI.getAllColors().contains(args[3])){

												if(vKitsAPI.getColor(args[3]) != null){
													im.setColor(vKitsAPI.getColor(args[3]));
												}

											}else{

												String[] rgb = args[3].split(":");

												if(rgb.length == 3 && isColorComponent(rgb[0]) && isColorComponent(rgb[1]) && isColorComponent(rgb[2])){
													int red = Integer.parseInt(rgb[0]);
													int green = Integer.parseInt(rgb[1]);
													int blue = Integer.parseInt(rgb[2]);
													im.setColor(Color.fromRGB(red, green, blue));
												}
											}

											i.setItemMeta(im);
											kit.add(i);
										}else{
											plugin.getLogger().info(ChatColor.stripColor(debug.getMessage(Message.INVALID_MATERIAL).replace("{item}", args[0].toUpperCase())));
										}

									}else if(args.length == 5){
										Material m = Material.getMaterial(args[0].toUpperCase());

										if(m != null){
											int amount = 1;
											int durability = 0;

											if(isInt(args[1])){
												amount = Integer.parseInt(args[1]);

												if(amount > m.getMaxStackSize()){
													amount = m.getMaxStackSize();
												}else if(amount <= 0){
													amount = 1;
												}
											}

											if(isInt(args[2])){
												durability = Integer.parseInt(args[2]);

												if(durability > m.getMaxDurability()){
													durability = m.getMaxDurability();
												}else if(durability < 0){
													durability = 0;
												}
											}

											ItemStack i = new ItemStack(m, amount);
											LeatherArmorMeta im = (LeatherArmorMeta)i.getItemMeta();
											i.setDurability((short)durability);

											if(vKitsAPI.getAllColors().contains(args[3])){

												if(vKitsAPI.getColor(args[3]) != null){
													im.setColor(vKitsAPI.getColor(args[3]));
												}

											}else{

												String[] rgb = args[3].split(":");

												if(rgb.length == 3 && isColorComponent(rgb[0]) && isColorComponent(rgb[1]) && isColorComponent(rgb[2])){
													int red = Integer.parseInt(rgb[0]);
													int green = Integer.parseInt(rgb[1]);
													int blue = Integer.parseInt(rgb[2]);
													im.setColor(Color.fromRGB(red, green, blue));
												}
											}

											String name = args[4].replace('_', ' ');
											
											// "{default}" is compared after the underscore swap;
											// it contains no underscore, so the test is
											// unaffected.
											if(!name.equalsIgnoreCase("{default}")){
												im.setDisplayName(ChatColor.translateAlternateColorCodes('&', name));
											}

											i.setItemMeta(im);
											kit.add(i);
										}else{
											plugin.getLogger().info(ChatColor.stripColor(debug.getMessage(Message.INVALID_MATERIAL).replace("{item}", args[0].toUpperCase())));
										}

									}else if(args.length == 6){
										Material m = Material.getMaterial(args[0].toUpperCase());

										if(m != null){
											int amount = 1;
											int durability = 0;

											if(isInt(args[1])){
												amount = Integer.parseInt(args[1]);

												if(amount > m.getMaxStackSize()){
													amount = m.getMaxStackSize();
												}else if(amount <= 0){
													amount = 1;
												}
											}

											if(isInt(args[2])){
												durability = Integer.parseInt(args[2]);

												if(durability > m.getMaxDurability()){
													durability = m.getMaxDurability();
												}else if(durability < 0){
													durability = 0;
												}
											}

											ItemStack i = new ItemStack(m, amount);
											LeatherArmorMeta im = (LeatherArmorMeta)i.getItemMeta();
											i.setDurability((short)durability);

											if(vKitsAPI.getAllColors().contains(args[3])){

												if(vKitsAPI.getColor(args[3]) != null){
													im.setColor(vKitsAPI.getColor(args[3]));
												}

											}else{

												String[] rgb = args[3].split(":");

												if(rgb.length == 3 && isColorComponent(rgb[0]) && isColorComponent(rgb[1]) && isColorComponent(rgb[2])){
													int red = Integer.parseInt(rgb[0]);
													int green = Integer.parseInt(rgb[1]);
													int blue = Integer.parseInt(rgb[2]);
													im.setColor(Color.fromRGB(red, green, blue));
												}
											}

											String name = args[4].replace('_', ' ');
											
											if(!name.equalsIgnoreCase("{default}")){
												im.setDisplayName(ChatColor.translateAlternateColorCodes('&', name));
											}
											
											i.setItemMeta(im);
											List<String> itemlore = new ArrayList<String>();
											// split takes a regex, so the pipe is escaped. For
											// example, "First_line|Second" gives the two lore
											// lines "First line" and "Second".
											String[] lore = args[5].split("\\|");
											
											for(String l : lore){
												itemlore.add(ChatColor.translateAlternateColorCodes('&', l.replace('_', ' ')));
											}
											
											if(!args[5].equalsIgnoreCase("{default}")){
												im.setLore(itemlore);
											}
											
											i.setItemMeta(im);
											kit.add(i);
										}else{
											plugin.getLogger().info(ChatColor.stripColor(debug.getMessage(Message.INVALID_MATERIAL).replace("{item}", args[0].toUpperCase())));
										}

									}else if(args.length == 7){
										Material m = Material.getMaterial(args[0].toUpperCase());

										if(m != null){
											int amount = 1;
											int durability = 0;

											if(isInt(args[1])){
												amount = Integer.parseInt(args[1]);

												if(amount > m.getMaxStackSize()){
													amount = m.getMaxStackSize();
												}else if(amount <= 0){
													amount = 1;
												}
											}

											if(isInt(args[2])){
												durability = Integer.parseInt(args[2]);

												if(durability > m.getMaxDurability()){
													durability = m.getMaxDurability();
												}else if(durability < 0){
													durability = 0;
												}
											}

											ItemStack i = new ItemStack(m, amount);
											// Enchantments go onto the stack before its meta is
											// fetched below, so that meta already holds them and
											// the later setItemMeta does not wipe them.
											String[] enchants = args[6].split(",");

											for(String enchant : enchants){
												String[] e = enchant.split(":");

												// The Bukkit name is tried first, then vKitsAPI's
												// lookup of the same word. An entry without a colon,
												// with an unknown name or with a non-numeric level
												// is skipped. addUnsafeEnchantment accepts levels
												// above the vanilla maximum and enchantments that
												// would not normally fit the item.
												if(e.length > 1 && Enchantment.getByName(e[0]) != null && isInt(e[1])){
													i.addUnsafeEnchantment(Enchantment.getByName(e[0]), Integer.parseInt(e[1]));
												}else if(e.length > 1 && vKitsAPI.getVanillaEnchantFromString(e[0]) != null && isInt(e[1])){
													i.addUnsafeEnchantment(vKitsAPI.getVanillaEnchantFromString(e[0]), Integer.parseInt(e[1]));
												}
											}
											
											LeatherArmorMeta im = (LeatherArmorMeta)i.getItemMeta();
											i.setDurability((short)durability);

											if(vKitsAPI.getAllColors().contains(args[3])){

												if(vKitsAPI.getColor(args[3]) != null){
													im.setColor(vKitsAPI.getColor(args[3]));
												}

											}else{

												String[] rgb = args[3].split(":");

												if(rgb.length == 3 && isColorComponent(rgb[0]) && isColorComponent(rgb[1]) && isColorComponent(rgb[2])){
													int red = Integer.parseInt(rgb[0]);
													int green = Integer.parseInt(rgb[1]);
													int blue = Integer.parseInt(rgb[2]);
													im.setColor(Color.fromRGB(red, green, blue));
												}
											}
											
											String name = args[4].replace('_', ' ');
											
											if(!name.equalsIgnoreCase("{default}")){
												im.setDisplayName(ChatColor.translateAlternateColorCodes('&', name));
											}
											
											List<String> itemlore = new ArrayList<String>();
											String[] lore = args[5].split("\\|");
											
											for(String l : lore){
												itemlore.add(ChatColor.translateAlternateColorCodes('&', l.replace('_', ' ')));
											}
											
											if(!args[5].equalsIgnoreCase("{default}")){
												im.setLore(itemlore);
											}
											
											i.setItemMeta(im);
											kit.add(i);
										}else{
											plugin.getLogger().info(ChatColor.stripColor(debug.getMessage(Message.INVALID_MATERIAL).replace("{item}", args[0].toUpperCase())));
										}

									}

								}

							}else{

								// Potion lines name the potion kind instead of a material. A type
								// word that vKitsAPI cannot resolve drops the line silently, and
								// word counts outside 3 to 6 add nothing.
								if(args[0].equalsIgnoreCase("potion") || args[0].equalsIgnoreCase("splash_potion") || args[0].equalsIgnoreCase("lingering_potion")){

									// Three words: type and extended flag, for example
									// "splash_potion <type> true". Upgraded is always false here,
									// and extended is true only for the word "true" in any case.
									if(args.length == 3){

										if(vKitsAPI.getPotionTypeFromString(args[1]) != null){
											PotionType type = vKitsAPI.getPotionTypeFromString(args[1]);
											boolean extended = false;

											if(args[2].equalsIgnoreCase("true")){
												extended = true;
											}else{
												extended = false;
											}

											ItemStack potion = getPotion(Material.getMaterial(args[0].toUpperCase()), type, extended, false, null);
											kit.add(potion);	
										}

									}else if(args.length == 4){

										if(vKitsAPI.getPotionTypeFromString(args[1]) != null){
											PotionType type = vKitsAPI.getPotionTypeFromString(args[1]);
											boolean extended = false;
											boolean upgraded = false;

											// With four or more words the third word asks for
											// extended and the fourth for upgraded, and at most
											// one of them ends up true. true,true gives extended;
											// true,false gives extended; false,true gives
											// upgraded; false,false gives neither. Each flag is
											// also set only when the type allows it, keeping every
											// result acceptable to PotionData.
											if(type.isExtendable()){

												if(args[2].equalsIgnoreCase("true") && args[3].equalsIgnoreCase("true")){
													extended = true;
												}else{

													if(args[2].equalsIgnoreCase("true")){

														if(args[3].equalsIgnoreCase("true")){
															extended = false;
														}else{
															extended = true;
														}

													}else{
														extended = false;
													}
												}

											}else{
												extended = false;
											}

											// Upgraded is set only for false,true, and only when
											// the type can be upgraded.
											if(type.isUpgradeable()){

												if(args[2].equalsIgnoreCase("true") && args[3].equalsIgnoreCase("true")){
													upgraded = false;
												}else{

													if(args[3].equalsIgnoreCase("true")){

														if(args[2].equalsIgnoreCase("true")){
															upgraded = false;
														}else{
															upgraded = true;
														}

													}else{
														upgraded = false;
													}

												}

											}else{
												upgraded = false;
											}

											ItemStack potion = getPotion(Material.getMaterial(args[0].toUpperCase()), type, extended, upgraded, null);
											kit.add(potion);	
										}

									}else if(args.length == 5){

										// Five words add a display name; getPotion skips it when
										// the name is "{default}".
										if(vKitsAPI.getPotionTypeFromString(args[1]) != null){
											PotionType type = vKitsAPI.getPotionTypeFromString(args[1]);
											boolean extended = false;
											boolean upgraded = false;

											if(type.isExtendable()){

												if(args[2].equalsIgnoreCase("true") && args[3].equalsIgnoreCase("true")){
													extended = true;
												}else{

													if(args[2].equalsIgnoreCase("true")){

														if(args[3].equalsIgnoreCase("true")){
															extended = false;
														}else{
															extended = true;
														}

													}else{
														extended = false;
													}
												}

											}else{
												extended = false;
											}

											if(type.isUpgradeable()){

												if(args[2].equalsIgnoreCase("true") && args[3].equalsIgnoreCase("true")){
													upgraded = false;
												}else{

													if(args[3].equalsIgnoreCase("true")){

														if(args[2].equalsIgnoreCase("true")){
															upgraded = false;
														}else{
															upgraded = true;
														}

													}else{
														upgraded = false;
													}

												}

											}else{
												upgraded = false;
											}

											String name = ChatColor.translateAlternateColorCodes('&', args[4].replace('_', ' '));
											ItemStack potion = getPotion(Material.getMaterial(args[0].toUpperCase()), type, extended, upgraded, name);
											kit.add(potion);	
										}

									}else if(args.length == 6){

										// Six words add lore, split on "|" with "_" as space, the
										// same as for other items.
										if(vKitsAPI.getPotionTypeFromString(args[1]) != null){
											PotionType type = vKitsAPI.getPotionTypeFromString(args[1]);
											boolean extended = false;
											boolean upgraded = false;

											if(type.isExtendable()){

												if(args[2].equalsIgnoreCase("true") && args[3].equalsIgnoreCase("true")){
													extended = true;
												}else{

													if(args[2].equalsIgnoreCase("true")){

														if(args[3].equalsIgnoreCase("true")){
															extended = false;
														}else{
															extended = true;
														}

													}else{
														extended = false;
													}
												}

											}else{
												extended = false;
											}

											if(type.isUpgradeable()){

												if(args[2].equalsIgnoreCase("true") && args[3].equalsIgnoreCase("true")){
													upgraded = false;
												}else{

													if(args[3].equalsIgnoreCase("true")){

														if(args[2].equalsIgnoreCase("true")){
															upgraded = false;
														}else{
															upgraded = true;
														}

													}else{
														upgraded = false;
													}

												}

											}else{
												upgraded = false;
											}

											String name = ChatColor.translateAlternateColorCodes('&', args[4].replace('_', ' '));
											ItemStack potion = getPotion(Material.getMaterial(args[0].toUpperCase()), type, extended, upgraded, name);
											List<String> itemlore = new ArrayList<String>();
										
											// getPotion always sets meta, so the lore can be
											// written onto it here.
											if(potion.hasItemMeta()){
												ItemMeta im = potion.getItemMeta();
												String[] lore = args[5].split("\\|");
												
												for(String l : lore){
													itemlore.add(ChatColor.translateAlternateColorCodes('&', l.replace('_', ' ')));
												}
												
												if(!args[5].equalsIgnoreCase("{default}")){
													im.setLore(itemlore);
												}
	
												potion.setItemMeta(im);
											}

											kit.add(potion);
										}

									}

								}else{

									// Other materials need at least amount and durability; lines
									// with fewer than 3 or more than 6 words add nothing.
									if(args.length >= 3){

										// For example, "diamond_sword 1 0". Unlike leather, a
										// non-numeric amount or durability drops the whole line
										// with no log.
										if(args.length == 3){
											Material m = Material.getMaterial(args[0].toUpperCase());

											if(m != null){

												if(isInt(args[1])){
													int amount = Integer.parseInt(args[1]);

													if(amount > m.getMaxStackSize()){
														amount = m.getMaxStackSize();
													}else if(amount <= 0){
														amount = 1;
													}

													if(isInt(args[2])){
														int durability = Integer.parseInt(args[2]);
														ItemStack item = new ItemStack(m, amount);

														// The durability value is kept between 0 and the
														// material's max durability, the same clamp the
														// leather lines use.
														if(durability > m.getMaxDurability()){
															item.setDurability(m.getMaxDurability());
														}else if(durability < 0){
															item.setDurability((short)0);
														}else{
															item.setDurability((short)durability);
														}

														kit.add(item);
													}
												}
											}else{
												plugin.getLogger().info(ChatColor.stripColor(debug.getMessage(Message.INVALID_MATERIAL).replace("{item}", args[0].toUpperCase())));
											}

										}else if(args.length == 4){
											Material m = Material.getMaterial(args[0].toUpperCase());

											if(m != null){

												if(isInt(args[1])){
													int amount = Integer.parseInt(args[1]);

													if(amount > m.getMaxStackSize()){
														amount = m.getMaxStackSize();
													}else if(amount <= 0){
														amount = 1;
													}

													if(isInt(args[2])){
														int durability = Integer.parseInt(args[2]);
														ItemStack item = new ItemStack(m, amount);

														// Meta can be null, for example for air, in which
														// case the name is left out.
														if(item.getItemMeta() != null){
															ItemMeta im = item.getItemMeta();
															String name = args[3].replace('_', ' ');

															if(!name.equalsIgnoreCase("{default}")){
																im.setDisplayName(ChatColor.translateAlternateColorCodes('&', name));
															}

															item.setItemMeta(im);
														}

														if(durability > m.getMaxDurability()){
															item.setDurability(m.getMaxDurability());
														}else if(durability < 0){
															item.setDurability((short)0);
														}else{
															item.setDurability((short)durability);
														}

														kit.add(item);
													}
												}
											}else{
												plugin.getLogger().info(ChatColor.stripColor(debug.getMessage(Message.INVALID_MATERIAL).replace("{item}", args[0].toUpperCase())));
											}

										}else if(args.length == 5){
											Material m = Material.getMaterial(args[0].toUpperCase());

											if(m != null){

												if(isInt(args[1])){
													int amount = Integer.parseInt(args[1]);

													if(amount > m.getMaxStackSize()){
														amount = m.getMaxStackSize();
													}else if(amount <= 0){
														amount = 1;
													}

													if(isInt(args[2])){
														int durability = Integer.parseInt(args[2]);
														ItemStack item = new ItemStack(m, amount);

														if(item.getItemMeta() != null){
															ItemMeta im = item.getItemMeta();
															String name = args[3].replace('_', ' ');

															if(!name.equalsIgnoreCase("{default}")){
																im.setDisplayName(ChatColor.translateAlternateColorCodes('&', name));
															}

															List<String> itemlore = new ArrayList<String>();
															String[] lore = args[4].split("\\|");

															for(String l : lore){
																itemlore.add(ChatColor.translateAlternateColorCodes('&', l.replace('_', ' ')));
															}

															if(!args[4].equalsIgnoreCase("{default}")){
																im.setLore(itemlore);
															}

															item.setItemMeta(im);
														}

														if(durability > m.getMaxDurability()){
															item.setDurability(m.getMaxDurability());
														}else if(durability < 0){
															item.setDurability((short)0);
														}else{
															item.setDurability((short)durability);
														}

														kit.add(item);
													}
												}
											}else{
												plugin.getLogger().info(ChatColor.stripColor(debug.getMessage(Message.INVALID_MATERIAL).replace("{item}", args[0].toUpperCase())));
											}

										}else if(args.length == 6){
											Material m = Material.getMaterial(args[0].toUpperCase());

											if(m != null){

												if(isInt(args[1])){
													int amount = Integer.parseInt(args[1]);

													if(amount > m.getMaxStackSize()){
														amount = m.getMaxStackSize();
													}else if(amount <= 0){
														amount = 1;
													}

													if(isInt(args[2])){
														int durability = Integer.parseInt(args[2]);
														ItemStack item = new ItemStack(m, amount);
														String[] enchants = args[5].split(",");

														for(String enchant : enchants){
															String[] e = enchant.split(":");

															if(e.length > 1 && Enchantment.getByName(e[0]) != null && isInt(e[1])){
																item.addUnsafeEnchantment(Enchantment.getByName(e[0]), Integer.parseInt(e[1]));
															}else if(e.length > 1 && vKitsAPI.getVanillaEnchantFromString(e[0]) != null && isInt(e[1])){
																item.addUnsafeEnchantment(vKitsAPI.getVanillaEnchantFromString(e[0]), Integer.parseInt(e[1]));
															}
														}

														if(item.hasItemMeta()){
															ItemMeta im = item.getItemMeta();
															String name = args[3].replace('_', ' ');

															if(!name.equalsIgnoreCase("{default}")){
																im.setDisplayName(ChatColor.translateAlternateColorCodes('&', name));
															}

															List<String> itemlore = new ArrayList<String>();
															String[] lore = args[4].split("\\|");

															for(String l : lore){
																itemlore.add(ChatColor.translateAlternateColorCodes('&', l.replace('_', ' ')));
															}

															if(!args[4].equalsIgnoreCase("{default}")){
																im.setLore(itemlore);
															}

															item.setItemMeta(im);
														}

														if(durability > m.getMaxDurability()){
															item.setDurability(m.getMaxDurability());
														}else if(durability < 0){
															item.setDurability((short)0);
														}else{
															item.setDurability((short)durability);
														}

														kit.add(item);
													}
												}
											}else{
												plugin.getLogger().info(ChatColor.stripColor(debug.getMessage(Message.INVALID_MATERIAL).replace("{item}", args[0].toUpperCase())));
											}

										}
									}

								}

							}

						}

						// Items come back in the order of the config lines, and invalid lines are
						// simply left out.
						return kit;

					}else{
						plugin.getLogger().info(ChatColor.stripColor(debug.getMessage(Message.NO_ITEMS_DEFINED_OPS).replace("{kit}", kitname)));
						return empty;
					}
				}else{
					// Also reached when the key exists but its section cannot be read as a
					// section.
					plugin.getLogger().info(ChatColor.stripColor(debug.getMessage(Message.KIT_DOES_NOT_EXIST).replace("{kit}", kitname)));
					return empty;
				}

			}else{
				plugin.getLogger().info(ChatColor.stripColor(debug.getMessage(Message.KIT_DOES_NOT_EXIST).replace("{kit}", kitname)));
				return empty;
			}

		}else{
			plugin.getLogger().info(ChatColor.stripColor(debug.getMessage(Message.KIT_DOES_NOT_EXIST).replace("{kit}", kitname)));
			return empty;
		}

	}

	/**
	 * True when Integer.parseInt accepts the string: an optional sign followed by digits that fit
	 * in an int. "+5" passes, while "3.0" and "99999999999" fail; parseInt throws
	 * NumberFormatException for null too, so null gives false.
	 */
	public static boolean isInt(String s){
		try{
			Integer.parseInt(s);
		}
		catch(NumberFormatException nfe){
			return false;
		}
		return true;
	}

	/**
	 * True for a whole number from 0 to 255, the range Color.fromRGB takes for each component.
	 */
	private boolean isColorComponent(String s){
		// For example, "128" passes, while "256", "-1" and "ff" fail.
		return isInt(s) && Integer.parseInt(s) >= 0 && Integer.parseInt(s) <= 255;
	}
}
