// Stand-in for Minecraft 1.21.11 (net.minecraft.world.item.Items): the vanilla items cp_lib, its
// example and its tests use.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class Items {
	public static final Item AIR = block("air", Blocks.AIR);
	public static final Item WHEAT = register("wheat", new Item(new Item.Properties()));
	/**
	 * This carrot has no food properties, whereas Minecraft's carrot can be eaten.
	 */
	public static final Item CARROT = block("carrot", Blocks.CARROTS);
	public static final Item CACTUS = block("cactus", Blocks.CACTUS);
	public static final Item SUGAR_CANE = block("sugar_cane", Blocks.SUGAR_CANE);
	public static final Item RAW_IRON = register("raw_iron", new Item(new Item.Properties()));
	public static final Item IRON_INGOT = register("iron_ingot", new Item(new Item.Properties()));
	public static final Item GREEN_DYE = register("green_dye", new Item(new Item.Properties()));

	private static Item block(String name, Block block) {
		return register(name, new BlockItem(block, new Item.Properties()));
	}

	private static Item register(String name, Item item) {
		return BuiltInRegistries.ITEM.register(Identifier.withDefaultNamespace(name), item);
	}
}
