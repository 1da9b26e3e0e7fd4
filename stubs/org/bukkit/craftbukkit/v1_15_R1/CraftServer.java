package org.bukkit.craftbukkit.v1_15_R1;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_15_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the game server (not the real one). It loads the plug-in named by the plugin.yml on
 * its classpath, enables it, and takes console lines: the player actions below, or else a console
 * command such as "kit starter Steve". Everything that happens is printed to out.
 */
public class CraftServer implements Server {
	public static PrintStream out = System.out;
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, CraftPlayer> players = new LinkedHashMap<String, CraftPlayer>();
	private final Map<String, Block> lastPlaced = new HashMap<String, Block>();
	private final World world = new World("world");
	private final JavaPlugin plugin;
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			out.println(message);
		}

		public String getName() {
			return "CONSOLE";
		}

		public boolean hasPermission(String name) {
			return true;
		}

		public boolean isOp() {
			return true;
		}
	};

	/** Loads and enables the plug-in, with its data folder under pluginsFolder. */
	public CraftServer(File pluginsFolder, PrintStream output) throws ReflectiveOperationException {
		out = output;
		Bukkit.setServer(this);
		PluginDescriptionFile description = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(this, description, new File(pluginsFolder, description.getName()));
		// Only onEnable is called here, whereas a real server calls the plug-in's onLoad before
		// enabling it.
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		CraftServer server = new CraftServer(new File("plugins"), System.out);
		out.println("Ready: join, perm, as, click, place, break, fill, inv, ender, wait, stop (see the README), or a console command.");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			try {
				if (!server.run(line.trim())) {
					break;
				}
			} catch (RuntimeException e) {
				out.println("Could not run \"" + line + "\": " + e);
			}
		}
		server.stop();
	}

	/** Runs one console line; false after "stop". */
	public boolean run(String line) throws InterruptedException {
		String[] w = line.split(" +");
		if (w[0].equals("stop")) {
			return false;
		} else if (w[0].equals("wait")) {
			Thread.sleep((long) (Double.parseDouble(w[1]) * 1000));
		} else if (w[0].equals("join")) {
			CraftPlayer p = new CraftPlayer(w[1], w.length > 2 && w[2].equals("op"), new Location(world, 0, 64, 0));
			players.put(w[1], p);
			out.println(w[1] + " joined the game" + (p.isOp() ? " as an operator" : ""));
			pluginManager.callEvent(new PlayerJoinEvent(p));
		} else if (Arrays.asList("perm", "as", "click", "place", "break", "fill", "inv", "ender").contains(w[0])) {
			CraftPlayer p = w.length > 1 ? players.get(w[1]) : null;
			if (p == null) {
				out.println("No such player online: " + (w.length > 1 ? w[1] : "(none named)"));
			} else {
				act(p, w, line);
			}
		} else if (!line.isEmpty()) {
			dispatch(console, line);
		}
		return true;
	}

	private void act(CraftPlayer p, String[] w, String line) {
		if (w[0].equals("perm")) {
			p.addPermission(w[2]);
			out.println(p.getName() + " was given " + w[2]);
		} else if (w[0].equals("as")) {
			dispatch(p, line.split(" +", 3)[2]);
		} else if (w[0].equals("click")) {
			if (p.getOpenInventory() == null) {
				out.println(p.getName() + " has no inventory open");
			} else {
				pluginManager.callEvent(new InventoryClickEvent(p.getOpenInventory(), p, Integer.parseInt(w[2])));
			}
		} else if (w[0].equals("place")) {
			if (w.length > 2) {
				p.getInventory().setHeldItemSlot(Integer.parseInt(w[2]));
			}
			place(p);
		} else if (w[0].equals("break")) {
			breakBlock(p);
		} else if (w[0].equals("fill")) {
			Inventory inv = w.length > 2 && w[2].equals("ender") ? p.getEnderChest() : p.getInventory();
			for (int i = inv.firstEmpty(); i >= 0; i = inv.firstEmpty()) {
				inv.setItem(i, new ItemStack(Material.STONE, 64));
			}
			out.println("Filled " + p.getName() + "'s " + (inv == p.getEnderChest() ? "ender chest" : "inventory"));
		} else {
			out.println(p.getName() + "'s " + (w[0].equals("inv") ? p.getInventory() : p.getEnderChest()));
		}
	}

	/** Places the held item (slot 0 unless another was named) as a block, firing BlockPlaceEvent while it is still in the hand. */
	private void place(CraftPlayer p) {
		ItemStack hand = p.getInventory().getItemInMainHand();
		if (hand.getType() == Material.AIR) {
			out.println(p.getName() + " has nothing in the main hand");
			return;
		}
		ItemMeta meta = hand.getItemMeta();
		Block block = new Block(new Location(world, lastPlaced.size() + 1, 64, 1), hand.getType(), meta.hasDisplayName() ? meta.getDisplayName() : null);
		BlockPlaceEvent event = new BlockPlaceEvent(block, p);
		pluginManager.callEvent(event);
		if (event.isCancelled()) {
			out.println("Placing was cancelled");
			return;
		}
		hand.setAmount(hand.getAmount() - 1);
		if (hand.getAmount() == 0) {
			p.getInventory().setItem(p.getInventory().getHeldItemSlot(), null);
		}
		lastPlaced.put(p.getName(), block);
		out.println(p.getName() + " placed " + block.getType() + " at " + block.getLocation());
		if (block.getState() instanceof Chest) {
			out.println("It holds " + ((Chest) block.getState()).getBlockInventory());
		}
	}

	/** Breaks the player's last placed block; unless cancelled it drops its contents and itself. */
	private void breakBlock(CraftPlayer p) {
		Block block = lastPlaced.remove(p.getName());
		if (block == null) {
			out.println(p.getName() + " has placed no block to break");
			return;
		}
		out.println(p.getName() + " breaks " + block.getType() + " at " + block.getLocation());
		BlockBreakEvent event = new BlockBreakEvent(block);
		pluginManager.callEvent(event);
		if (event.isCancelled()) {
			return;
		}
		if (event.isDropItems()) {
			ItemStack drop = new ItemStack(block.getType());
			if (block.getState() instanceof Chest) {
				Chest chest = (Chest) block.getState();
				for (ItemStack item : chest.getBlockInventory().getContents()) {
					if (item != null) {
						world.dropItemNaturally(block.getLocation(), item);
					}
				}
				ItemMeta meta = drop.getItemMeta();
				meta.setDisplayName(chest.getCustomName());
				drop.setItemMeta(meta);
			}
			world.dropItemNaturally(block.getLocation(), drop);
		}
		block.setType(Material.AIR);
	}

	/** Runs a command line ("kit starter" or "/kit starter") for the sender. */
	private void dispatch(CommandSender sender, String commandLine) {
		String[] parts = commandLine.replaceFirst("^/", "").split(" +");
		PluginCommand command = plugin.getCommand(parts[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return;
		}
		try {
			command.execute(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
		} catch (RuntimeException e) {
			sender.sendMessage("An internal error occurred while attempting to perform this command");
			e.printStackTrace(out);
		}
	}

	public void stop() {
		plugin.onDisable();
		out.println("Server stopped");
	}

	@Override
	public Collection<? extends Player> getOnlinePlayers() {
		// A copy of the players online at this moment, unlike CraftBukkit, which returns a live
		// unmodifiable view that also shows players who join later.
		return new ArrayList<CraftPlayer>(players.values());
	}

	/** The player of that name, ignoring case, or else the one whose name starts with it. */
	@Override
	public Player getPlayer(String name) {
		// Any case-insensitive exact match wins; otherwise the first prefix match in join order is
		// returned, whereas CraftBukkit picks the prefix match whose name is closest in length, so
		// with "Steve" and "St" online, "S" gives whichever joined first here.
		for (CraftPlayer p : players.values()) {
			if (p.getName().equalsIgnoreCase(name)) {
				return p;
			}
		}
		for (CraftPlayer p : players.values()) {
			if (p.getName().toLowerCase().startsWith(name.toLowerCase())) {
				return p;
			}
		}
		return null;
	}

	@Override
	public PluginManager getPluginManager() {
		return pluginManager;
	}
}
