/*
 * Shared test fixtures. Blocks and an item are registered under two extra namespaces, and the
 * registers are handed to CpLibExample.load. Each call to level() then resets the config values
 * and returns a fresh in-memory ServerLevel. Small helpers place a crop on moist farmland and read
 * an integer block property back.
 */
package cn.cp.lib;

import static cn.cp.lib.configuration.CropariumConfigConfiguration.*;

import cn.cp.lib.example.CpLibExample;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.FarmBlock;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.neoforged.neoforge.common.ModConfigSpec.ConfigValue;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Content of other mods that the tests use, loaded beside cp_lib by the example's host.
 */
final class TestMods {
	static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("cp_lib_test");
	static final DeferredHolder<Block, Block> END_STONE_FARMLAND = BLOCKS.registerBlock("end_stone_farmland", FarmBlock::new);
	static final DeferredHolder<Block, Block> RAW_IRON_CROP = BLOCKS.registerBlock("raw_iron_crop", CropBlock::new);
	static final DeferredRegister.Blocks BUMBLEZONE = DeferredRegister.createBlocks("the_bumblezone");
	/**
	 * Registered under the_bumblezone namespace. Because it is a LiquidBlock, Level.getFluidState
	 * reports this block's own state as the fluid at its position.
	 */
	static final DeferredHolder<Block, Block> ROYAL_JELLY = BUMBLEZONE.registerBlock("royal_jelly_fluid_block", LiquidBlock::new);
	static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("cp_lib_test");
	static final DeferredHolder<Item, Item> AGRICULTURE_SHARD = ITEMS.registerItem("agriculture_embryo_shard", Item::new, new Item.Properties());

	/** A new level; the settings at their defaults, but growth that succeeds wherever its chance is over 0.1. */
	static ServerLevel level() {
		// Runs on every level() call, with all three registers.
		CpLibExample.load(BLOCKS, BUMBLEZONE, ITEMS);
		// Resetting these five values to their defaults keeps a value set by one test from leaking
		// into the next one. For example, ShardTest sets SHARD_EXTRACT_SUCCESS_RATE to 0.0.
		for (ConfigValue<?> value : List.of(ENABLE_REACTOR_CORE, REACTOR_CYCLE, REACTOR_HORIZONTAL_RANGE, CUSTOM_CROP, SHARD_EXTRACT_SUCCESS_RATE))
			reset(value);
		CROP_GROWTH_SPEED_FACTOR.set(1.0);
		return new ServerLevel();
	}

	/**
	 * The type parameter captures the wildcard of ConfigValue<?>, so that set(getDefault())
	 * type-checks.
	 */
	private static <T> void reset(ConfigValue<T> value) {
		value.set(value.getDefault());
	}

	/** Places a crop of that age on moist farmland. */
	static void crop(ServerLevel level, int x, int y, int z, Block crop, int age) {
		// The farmland goes one block below the crop, with MOISTURE 7, which is farmland's wettest
		// value.
		level.setBlock(new BlockPos(x, y - 1, z), Blocks.FARMLAND.defaultBlockState().setValue(BlockStateProperties.MOISTURE, 7), Block.UPDATE_ALL);
		// The crop's state must carry AGE_7, and the age must lie between 0 and 7.
		level.setBlock(new BlockPos(x, y, z), crop.defaultBlockState().setValue(BlockStateProperties.AGE_7, age), Block.UPDATE_ALL);
	}

	static int get(ServerLevel level, int x, int y, int z, IntegerProperty property) {
		return level.getBlockState(new BlockPos(x, y, z)).getValue(property);
	}
}
