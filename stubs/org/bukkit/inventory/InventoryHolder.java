package org.bukkit.inventory;

/** Stand-in for the Bukkit API's InventoryHolder (not the real interface): the owner of an inventory. */
public interface InventoryHolder {
}
