/*
 * Boots the kit plugin. On enable it writes the default config.yml, binds /kit to a Kit executor,
 * and loads cooldowns.yml and kits.yml from the data folder. Each of those two files is written
 * straight back after loading, then the update check starts and the two listeners are registered.
 * The kit config is reached through getKitConfig, while the cooldown file and its config are
 * public fields that saveCooldownConfig writes out.
 */
package jalmenia;

import java.io.File;

import api.UpdateChecker;
import api.VKitsAPI;

import kits.Kit;
import kits.KitGUI;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry point. It registers the /kit executor, the menu listener and the join listener that
 * tells ops about updates, and keeps kits.yml and cooldowns.yml next to config.yml.
 */
public class Main extends JavaPlugin
{		
	private File kitYml;
	private FileConfiguration kitconfig;
	public File cdYml;
	public FileConfiguration cdConfig;
	
	@Override
	public void onEnable() 
	{
		// Plugin startup logic
		String name = getName();
		String version = getDescription().getVersion();
		getLogger().info(name + " version " + version + " has been enabled!");
		saveDefaultConfig();
		
		getCommand("kit").setExecutor(new Kit());
		
		cdYml = new File(getDataFolder() + "/cooldowns.yml");
	    cdConfig = YamlConfiguration.loadConfiguration(cdYml);
	    // Loading a missing file gives an empty config, so this save creates cooldowns.yml on
	    // first start.
	    saveCooldownConfig();
		
		kitYml = new File(getDataFolder() + "/kits.yml");
		kitconfig = YamlConfiguration.loadConfiguration(kitYml);
		saveKitConfig();
		
		new UpdateChecker(this);
		getServer().getPluginManager().registerEvents(new KitGUI(), this);
		getServer().getPluginManager().registerEvents(new VKitsAPI(), this);
	}
 
	@Override
	public void onDisable() 
	{
		// Plugin shutdown logic
		reloadConfig();
		String name = getName();
		String version = getDescription().getVersion();
		getLogger().info(name + " version " + version + " has been disabled!");
	}
	
	public void saveCooldownConfig()
	{
		// Any failure to write is only printed, so enable carries on with the config held in
		// memory.
		try {
			cdConfig.save(cdYml);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void saveKitConfig()
	{
		try {
			kitconfig.save(kitYml);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public FileConfiguration getKitConfig()
	{
		return this.kitconfig;
	}

}
