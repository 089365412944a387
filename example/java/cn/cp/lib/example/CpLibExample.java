/*
 * Starts the game's registries and cp_lib on one event bus, then builds a small level and prints
 * what one reactor core cycle and one honeycomb farmland tick do to it. Holders can be read only
 * after load() has posted RegisterEvent, so load() must run first. main() and the tests share its
 * static bus, container and example crop, and its guard stops a second call from registering
 * anything twice.
 */
package cn.cp.lib.example;

import cn.cp.lib.CpLibMod;
import cn.cp.lib.init.CpLibModBlocks;
import cn.cp.lib.init.CpLibModItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Container;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Does the host's part, as NeoForge does, and shows cp_lib at work in a level of the stand-in in
 * stubs/. It also stands in for a mod that uses cp_lib: its crop, which its tag file adds to
 * cp_lib:crops. Not part of the mod's jar.
 */
public class CpLibExample {
	/**
	 * Every register and listener is attached here, and load() posts both registration events on
	 * it, so all loaded mods share one round of registration.
	 */
	public static final IEventBus MOD_BUS = BusBuilder.builder().build();
	/**
	 * Receives cp_lib's COMMON config spec in the CpLibMod constructor; CpLibModTest reads it back
	 * from here.
	 */
	public static final ModContainer CONTAINER = new ModContainer();
	public static final DeferredRegister.Blocks EXAMPLE_BLOCKS = DeferredRegister.createBlocks("cp_lib_example");
	/**
	 * From this id, HarvestCropsFromStringProcedure strips "_crop" and looks up
	 * "cp_lib_example:raw_iron", then "minecraft:raw_iron", which the reactor tests expect as its
	 * drop.
	 */
	public static final DeferredHolder<Block, Block> RAW_IRON_CROP = EXAMPLE_BLOCKS.registerBlock("raw_iron_crop", CropBlock::new);
	private static boolean loaded;

	/** Loads cp_lib once, beside the example's crop and the given registers of other mods. */
	public static synchronized void load(DeferredRegister<?>... otherMods) {
		// Later calls end here and their registers are ignored, so no register is attached to the
		// bus twice and no event is posted again.
		if (loaded)
			return;
		loaded = true;
		Bootstrap.bootStrap();
		new CpLibMod(MOD_BUS, CONTAINER);
		EXAMPLE_BLOCKS.register(MOD_BUS);
		for (DeferredRegister<?> register : otherMods)
			register.register(MOD_BUS);
		// Registration must come before capabilities, because CpLibMod's capability listener calls
		// get() on the block entity type holder, and this event is what binds it.
		MOD_BUS.post(new RegisterEvent());
		MOD_BUS.post(new RegisterCapabilitiesEvent());
	}

	public static void main(String[] args) {
		load();
		ServerLevel level = new ServerLevel();
		// A reactor core on a full 3x3 layer of iron blocks, farmland around it
		for (int x = -6; x <= 6; x++) {
			// With x and z from -6 to 6, iron goes only where both |x| and |z| are at most 1, such
			// as (1, 0, -1); (2, 0, 0) gets farmland, under the ripe crop.
			for (int z = -6; z <= 6; z++)
				level.setBlock(new BlockPos(x, 0, z), (Math.abs(x) <= 1 && Math.abs(z) <= 1 ? Blocks.IRON_BLOCK : Blocks.FARMLAND).defaultBlockState(), Block.UPDATE_ALL);
		}
		BlockPos core = new BlockPos(0, 1, 0);
		// Placing the core creates its block entity and schedules its first tick one cycle ahead.
		level.setBlock(core, CpLibModBlocks.REACTOR_CORE.get().defaultBlockState(), Block.UPDATE_ALL);
		// The block entity is a 9-slot Container; slots 0 to 3 get one module each.
		Container modules = (Container) level.getBlockEntity(core);
		modules.setItem(0, new ItemStack(CpLibModItems.AGRICULTURE_REACTOR_MODULE.get()));
		modules.setItem(1, new ItemStack(CpLibModItems.AUTOSMELTING_REACTOR_MODULE.get()));
		modules.setItem(2, new ItemStack(CpLibModItems.XP_REACTOR_MODULE.get()));
		modules.setItem(3, new ItemStack(CpLibModItems.FORTUNE_REACTOR_MODULE.get()));
		BlockPos ripe = new BlockPos(2, 1, 0);
		BlockPos unripe = new BlockPos(-2, 1, 0);
		BlockPos wheat = new BlockPos(0, 1, 2);
		BlockPos caneTop = new BlockPos(0, 2, -2);
		level.setBlock(ripe, RAW_IRON_CROP.get().defaultBlockState().setValue(BlockStateProperties.AGE_7, 7), Block.UPDATE_ALL);
		level.setBlock(unripe, RAW_IRON_CROP.get().defaultBlockState().setValue(BlockStateProperties.AGE_7, 3), Block.UPDATE_ALL);
		level.setBlock(wheat, Blocks.WHEAT.defaultBlockState().setValue(BlockStateProperties.AGE_7, 7), Block.UPDATE_ALL);
		level.setBlock(new BlockPos(0, 1, -2), Blocks.SUGAR_CANE.defaultBlockState(), Block.UPDATE_ALL);
		level.setBlock(caneTop, Blocks.SUGAR_CANE.defaultBlockState(), Block.UPDATE_ALL);
		// The core ticks once its cycle (180 game ticks by default) has passed
		for (int tick = 0; tick < 180; tick++)
			level.tick(() -> true);
		System.out.println("Reactor core cycle, with agriculture, autosmelting, XP and fortune modules:");
		for (Entity entity : level.getAllEntities()) {
			if (entity instanceof ItemEntity item)
				System.out.println("  dropped " + item.getItem().getCount() + " " + BuiltInRegistries.ITEM.getKey(item.getItem().getItem()));
			else if (entity instanceof ExperienceOrb orb)
				System.out.println("  experience orb worth " + orb.getValue());
		}
		for (BlockPos pos : List.of(ripe, unripe, wheat, caneTop))
			System.out.println("  " + pos + " is now " + level.getBlockState(pos));
		// Slot 0 holds the agriculture module, and 512 is the durability every module gets in
		// CpLibModItems.
		System.out.println("  module wear: " + modules.getItem(0).getDamageValue() + " of 512");
		// A dry honeycomb farmland beside excessively sweet water, ticked at random
		BlockPos farmland = new BlockPos(20, 1, 20);
		level.setBlock(farmland, CpLibModBlocks.HONEYCOMB_BLOCK_FARMLAND.get().defaultBlockState(), Block.UPDATE_ALL);
		level.setBlock(new BlockPos(21, 1, 20), CpLibModBlocks.EXCESSIVELY_SWEET_WATER.get().defaultBlockState(), Block.UPDATE_ALL);
		BlockState state = level.getBlockState(farmland);
		// The farmland's constructor turns on random ticks, and here the tick is called once by
		// hand, which runs the sweet water rule through HoneycombBlockFarmlandBlock.randomTick.
		if (state.isRandomlyTicking())
			state.randomTick(level, farmland, RandomSource.create());
		System.out.println("Honeycomb farmland beside excessively sweet water: " + state + " is now " + level.getBlockState(farmland));
	}
}
