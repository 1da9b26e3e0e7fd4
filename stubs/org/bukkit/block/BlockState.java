package org.bukkit.block;

/** Stand-in for the Bukkit API's BlockState (not the real interface): a block's state, taken by Block.getState(). */
public class BlockState {
}
