/*
 * Registers the five reactor modules through one helper, along with the reactor core's block item.
 */
package cn.cp.lib.init;

import cn.cp.lib.CpLibMod;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class CpLibModItems {
	public static final DeferredRegister.Items REGISTRY = DeferredRegister.createItems(CpLibMod.MODID);
	// Modules wear by one point per reactor cycle and are used up after 512
	public static final DeferredHolder<Item, Item> FORTUNE_REACTOR_MODULE = module("fortune_reactor_module");
	public static final DeferredHolder<Item, Item> AGRICULTURE_REACTOR_MODULE = module("agriculture_reactor_module");
	public static final DeferredHolder<Item, Item> AUTOSMELTING_REACTOR_MODULE = module("autosmelting_reactor_module");
	public static final DeferredHolder<Item, Item> XP_REACTOR_MODULE = module("xp_reactor_module");
	public static final DeferredHolder<Item, Item> AUTOGATHER_REACTOR_MODULE = module("autogather_reactor_module");
	/**
	 * A BlockItem links the block to this item, so the core block's asItem() returns it, as
	 * CpLibModTest checks.
	 */
	public static final DeferredHolder<Item, Item> REACTOR_CORE = REGISTRY.registerItem("reactor_core", properties -> new BlockItem(CpLibModBlocks.REACTOR_CORE.get(), properties), new Item.Properties());

	private static DeferredHolder<Item, Item> module(String name) {
		// Vanilla durability also caps the stack at 1; ReactorTest sees a module with 511 damage
		// still present, and gone after one more cycle.
		return REGISTRY.registerItem(name, Item::new, new Item.Properties().durability(512));
	}
}
