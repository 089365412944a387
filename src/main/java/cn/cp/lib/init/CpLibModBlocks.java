/*
 * Declares cp_lib's six blocks on one register; none of them exists until the bus posts
 * RegisterEvent, and other classes reach them only through these holders.
 */
package cn.cp.lib.init;

import cn.cp.lib.CpLibMod;
import cn.cp.lib.block.HoneycombBlockFarmlandBlock;
import cn.cp.lib.block.ReactorCoreBlock;

import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class CpLibModBlocks {
	public static final DeferredRegister.Blocks REGISTRY = DeferredRegister.createBlocks(CpLibMod.MODID);
	// Sources that the end and sweet farmland rules look for
	public static final DeferredHolder<Block, Block> DRAGON_BREATH = REGISTRY.registerBlock("dragon_breath", Block::new);
	/**
	 * A plain block, not a fluid; the example sets it beside honeycomb farmland for the sweet rule
	 * to find.
	 */
	public static final DeferredHolder<Block, Block> EXCESSIVELY_SWEET_WATER = REGISTRY.registerBlock("excessively_sweet_water", Block::new);
	/**
	 * The three honeycomb farmlands share one class and differ only in their ids.
	 */
	public static final DeferredHolder<Block, Block> HONEYCOMB_BLOCK_FARMLAND = REGISTRY.registerBlock("honeycomb_block_farmland", HoneycombBlockFarmlandBlock::new);
	public static final DeferredHolder<Block, Block> HONEYCOMB_BLOCK_FARMLAND_MOIST = REGISTRY.registerBlock("honeycomb_block_farmland_moist", HoneycombBlockFarmlandBlock::new);
	public static final DeferredHolder<Block, Block> HONEYCOMB_BLOCK_FARMLAND_MOIST_S = REGISTRY.registerBlock("honeycomb_block_farmland_moist_s", HoneycombBlockFarmlandBlock::new);
	/**
	 * The block item and the block entity type both resolve this holder during registration.
	 */
	public static final DeferredHolder<Block, Block> REACTOR_CORE = REGISTRY.registerBlock("reactor_core", ReactorCoreBlock::new);
}
