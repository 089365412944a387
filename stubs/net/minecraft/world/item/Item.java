// Stand-in for Minecraft 1.21.11 (net.minecraft.world.item.Item).
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;

public class Item implements ItemLike {
	/** Each block's item form, filled by the block items. */
	public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
	final int maxDamage;

	public Item(Properties properties) {
		maxDamage = properties.maxDamage;
	}

	@Override
	public Item asItem() {
		return this;
	}

	public static class Properties {
		private int maxDamage;

		/**
		 * Only stores the maximum damage here; Minecraft's version also limits the stack size to
		 * one.
		 */
		public Properties durability(int maxDamage) {
			this.maxDamage = maxDamage;
			return this;
		}
	}
}
