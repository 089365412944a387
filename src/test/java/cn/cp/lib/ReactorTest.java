/*
 * Drives the reactor core through scheduled ticks. reactor() lays base layers, places the core and
 * fills module slots, ticks() advances game time, and drops() and experience() read back the
 * entities a cycle leaves. Every test changes settings only after the core is placed, so the first
 * cycle is always scheduled with the default length.
 */
package cn.cp.lib;

import static cn.cp.lib.configuration.CropariumConfigConfiguration.*;
import static net.minecraft.world.level.block.state.properties.BlockStateProperties.AGE_7;
import static org.junit.jupiter.api.Assertions.*;

import cn.cp.lib.example.CpLibExample;
import cn.cp.lib.init.CpLibModBlocks;
import cn.cp.lib.init.CpLibModItems;
import cn.cp.lib.procedures.ReactorLevelCheckProcedure;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class ReactorTest {
	private static final BlockPos CORE = new BlockPos(0, 1, 0);

	/** A reactor core at (0, 1, 0) on that many complete layers of iron blocks, with those modules. */
	@SafeVarargs
	private static ServerLevel reactor(int layers, Supplier<Item>... modules) {
		ServerLevel level = TestMods.level();
		// Layers go down before the core, and placing the core schedules its first cycle; modules
		// fill slots from 0, so at most 9 fit.
		for (int layer = 1; layer <= layers; layer++)
			baseLayer(level, layer);
		level.setBlock(CORE, CpLibModBlocks.REACTOR_CORE.get().defaultBlockState(), Block.UPDATE_ALL);
		for (int slot = 0; slot < modules.length; slot++)
			((Container) level.getBlockEntity(CORE)).setItem(slot, new ItemStack(modules[slot].get()));
		return level;
	}

	/** Layer n under the core: a (2n+1) by (2n+1) square of iron blocks at y 1-n. */
	private static void baseLayer(ServerLevel level, int layer) {
		for (int x = -layer; x <= layer; x++) {
			for (int z = -layer; z <= layer; z++)
				level.setBlock(new BlockPos(x, 1 - layer, z), Blocks.IRON_BLOCK.defaultBlockState(), Block.UPDATE_ALL);
		}
	}

	private static void ticks(ServerLevel level, int ticks) {
		for (int tick = 0; tick < ticks; tick++)
			level.tick(() -> true);
	}

	/**
	 * Each entry reads "count id", such as "1 minecraft:raw_iron"; entities come in level order,
	 * so tests sort the list when several are expected.
	 */
	private static List<String> drops(ServerLevel level) {
		List<String> drops = new ArrayList<>();
		for (Entity entity : level.getAllEntities()) {
			if (entity instanceof ItemEntity item)
				drops.add(item.getItem().getCount() + " " + BuiltInRegistries.ITEM.getKey(item.getItem().getItem()));
		}
		return drops;
	}

	private static List<Integer> experience(ServerLevel level) {
		List<Integer> experience = new ArrayList<>();
		for (Entity entity : level.getAllEntities()) {
			if (entity instanceof ExperienceOrb orb)
				experience.add(orb.getValue());
		}
		return experience;
	}

	@Test
	void levelCountsCompleteLayersDownToTheFirstGap() {
		ServerLevel level = TestMods.level();
		// Each round checks the count of the layers already laid, then lays the next one; the loop
		// ends with five.
		for (int layers = 0; layers <= 4; layers++) {
			assertEquals(layers, ReactorLevelCheckProcedure.execute(level, 0, 1, 0));
			baseLayer(level, layers + 1);
		}
		// (2, -1, -2) lies in layer 2, so the count stops at 1 even though layers 3 to 5 are
		// complete.
		level.setBlock(new BlockPos(2, -1, -2), Blocks.DIRT.defaultBlockState(), Block.UPDATE_ALL);
		assertEquals(1, ReactorLevelCheckProcedure.execute(level, 0, 1, 0));
	}

	@Test
	void coreTickHarvestsRipeCropsAndGrowsUnripeOnesEachCycle() {
		ServerLevel level = reactor(1);
		Block crop = CpLibExample.RAW_IRON_CROP.get();
		TestMods.crop(level, 2, 1, 0, crop, 7);
		TestMods.crop(level, -2, 1, 0, crop, 3);
		TestMods.crop(level, 0, 1, 2, Blocks.WHEAT, 7);
		ticks(level, 179);
		assertEquals(7, TestMods.get(level, 2, 1, 0, AGE_7));
		// The 180th tick runs the cycle: the ripe example crop drops raw iron and ends at age 1,
		// the age 3 crop reaches 4, and wheat, with no module, is left at 7.
		ticks(level, 1);
		assertEquals(List.of("1 minecraft:raw_iron"), drops(level));
		assertEquals(1, TestMods.get(level, 2, 1, 0, AGE_7));
		assertEquals(4, TestMods.get(level, -2, 1, 0, AGE_7));
		assertEquals(7, TestMods.get(level, 0, 1, 2, AGE_7));
		ticks(level, 180);
		assertEquals(2, TestMods.get(level, 2, 1, 0, AGE_7));
	}

	@Test
	void rangeFollowsTheSettingsAndTheLevel() {
		Block crop = CpLibExample.RAW_IRON_CROP.get();
		// With no base layer the level is 0, and even a crop one block away stays ripe.
		ServerLevel level = reactor(0);
		TestMods.crop(level, 1, 1, 0, crop, 7);
		ticks(level, 180);
		assertEquals(7, TestMods.get(level, 1, 1, 0, AGE_7));
		level = reactor(1);
		// With horizontal range 2.0 and level 1, (2, 1, -2) is reached on both axes but (3, 1, 0)
		// is not; one block above the core's layer is reached, two blocks above is not.
		REACTOR_HORIZONTAL_RANGE.set(2.0);
		for (BlockPos pos : List.of(new BlockPos(2, 1, -2), new BlockPos(3, 1, 0), new BlockPos(0, 2, 2), new BlockPos(0, 3, 1)))
			TestMods.crop(level, pos.getX(), pos.getY(), pos.getZ(), crop, 7);
		ticks(level, 180);
		assertEquals(1, TestMods.get(level, 2, 1, -2, AGE_7));
		assertEquals(7, TestMods.get(level, 3, 1, 0, AGE_7));
		assertEquals(1, TestMods.get(level, 0, 2, 2, AGE_7));
		assertEquals(7, TestMods.get(level, 0, 3, 1, AGE_7));
	}

	@Test
	void fortuneModulesEachMayAddADrop() {
		ServerLevel level = reactor(1, CpLibModItems.FORTUNE_REACTOR_MODULE, CpLibModItems.FORTUNE_REACTOR_MODULE, CpLibModItems.FORTUNE_REACTOR_MODULE);
		int most = 0;
		// Each round replants a ripe crop and records how many drops one cycle added; drops stay
		// in the level, hence the difference.
		for (int cycle = 0; cycle < 20; cycle++) {
			TestMods.crop(level, 2, 1, 0, CpLibExample.RAW_IRON_CROP.get(), 7);
			int before = drops(level).size();
			ticks(level, 180);
			most = Math.max(most, drops(level).size() - before);
		}
		// Fortune is random, so the test asks only that some cycle gave an extra drop and that
		// none gave more than one base drop plus one per module, 1 + 3 = 4.
		assertTrue(most > 1 && most <= 4, "most drops of one harvest: " + most);
	}

	@Test
	void agricultureAndAutosmeltingModulesHarvestNormalCustomListedAndStackingCrops() {
		ServerLevel level = reactor(1, CpLibModItems.AGRICULTURE_REACTOR_MODULE);
		// Lists the test mod's crop id as a custom crop; its expected drop comes from the fallback
		// of its id to minecraft:raw_iron.
		CUSTOM_CROP.set(List.of("cp_lib_test:raw_iron_crop"));
		TestMods.crop(level, 2, 1, 0, Blocks.WHEAT, 7);
		TestMods.crop(level, -2, 1, 0, Blocks.CARROTS, 6);
		TestMods.crop(level, 0, 1, 2, TestMods.RAW_IRON_CROP.get(), 7);
		level.setBlock(new BlockPos(0, 1, -2), Blocks.SUGAR_CANE.defaultBlockState(), Block.UPDATE_ALL);
		level.setBlock(new BlockPos(0, 2, -2), Blocks.SUGAR_CANE.defaultBlockState(), Block.UPDATE_ALL);
		ticks(level, 180);
		assertEquals(List.of("1 minecraft:raw_iron", "1 minecraft:sugar_cane", "1 minecraft:wheat"), drops(level).stream().sorted().toList());
		assertEquals(0, TestMods.get(level, 2, 1, 0, AGE_7));
		assertEquals(6, TestMods.get(level, -2, 1, 0, AGE_7));
		// The upper cane is cut, and the lower one, standing on farmland, stays.
		assertSame(Blocks.AIR, level.getBlockState(new BlockPos(0, 2, -2)).getBlock());
		assertSame(Blocks.SUGAR_CANE, level.getBlockState(new BlockPos(0, 1, -2)).getBlock());
		level = reactor(1, CpLibModItems.AGRICULTURE_REACTOR_MODULE, CpLibModItems.AUTOSMELTING_REACTOR_MODULE);
		TestMods.crop(level, 2, 1, 0, CpLibExample.RAW_IRON_CROP.get(), 7);
		level.setBlock(new BlockPos(0, 1, -2), Blocks.CACTUS.defaultBlockState(), Block.UPDATE_ALL);
		level.setBlock(new BlockPos(0, 2, -2), Blocks.CACTUS.defaultBlockState(), Block.UPDATE_ALL);
		ticks(level, 180);
		// With autosmelting, raw iron smelts to an iron ingot and the cut cactus to green dye.
		assertEquals(List.of("1 minecraft:green_dye", "1 minecraft:iron_ingot"), drops(level).stream().sorted().toList());
	}

	@Test
	void oneXpModulePaysThreeAHarvestBesideTheDropsAndTwoPayNineWithoutThem() {
		ServerLevel level = reactor(1, CpLibModItems.XP_REACTOR_MODULE);
		TestMods.crop(level, 2, 1, 0, CpLibExample.RAW_IRON_CROP.get(), 7);
		TestMods.crop(level, -2, 1, 0, CpLibExample.RAW_IRON_CROP.get(), 7);
		ticks(level, 180);
		assertEquals(2, drops(level).size());
		// One module leaves both drops plus one orb worth 6, which is 3 for each of the two
		// harvests.
		assertEquals(List.of(6), experience(level));
		level = reactor(1, CpLibModItems.XP_REACTOR_MODULE, CpLibModItems.XP_REACTOR_MODULE, CpLibModItems.AGRICULTURE_REACTOR_MODULE);
		TestMods.crop(level, 2, 1, 0, CpLibExample.RAW_IRON_CROP.get(), 7);
		TestMods.crop(level, -2, 1, 0, Blocks.WHEAT, 7);
		ticks(level, 180);
		assertEquals(List.of(), drops(level));
		// Two modules with agriculture leave no drops and one orb worth 18, which is 9 for each of
		// the two harvests.
		assertEquals(List.of(18), experience(level));
	}

	@Test
	void autogatherSummonsTheDropAboveTheCore() {
		ServerLevel level = reactor(1, CpLibModItems.AUTOGATHER_REACTOR_MODULE);
		TestMods.crop(level, 2, 1, 0, CpLibExample.RAW_IRON_CROP.get(), 7);
		ticks(level, 180);
		assertEquals(List.of(), drops(level));
		// The drop is summoned by command at the core's centre one block up, (0.5, 2.0, 0.5),
		// moving upward, instead of becoming an item entity.
		assertEquals(List.of("summon item 0.5 2.0 0.5 {Item:{id:\"minecraft:raw_iron\",Count:1b},Motion:[0.0d,0.8d,0.0d]}"), level.getServer().getCommands().performed);
	}

	@Test
	void modulesWearOutOnePointACycleAtTheShortestCycle() {
		ServerLevel level = reactor(0, CpLibModItems.XP_REACTOR_MODULE);
		// Set after placement, so every cycle after the first takes 60 ticks, the floor that this
		// 1.0 is lifted to.
		REACTOR_CYCLE.set(1.0);
		// The first cycle was scheduled at 180 game ticks when the core was placed
		ticks(level, 180 + 60 * 510);
		// One cycle at tick 180 plus 510 more at 60 ticks each make 511 points of wear, and the
		// module wears even with no base layer to reach anything.
		assertEquals(511, ((Container) level.getBlockEntity(CORE)).getItem(0).getDamageValue());
		ticks(level, 59);
		assertFalse(((Container) level.getBlockEntity(CORE)).getItem(0).isEmpty());
		ticks(level, 1);
		assertTrue(((Container) level.getBlockEntity(CORE)).getItem(0).isEmpty());
	}

	@Test
	void disabledReactorCoreDoesNothing() {
		ServerLevel level = reactor(1, CpLibModItems.XP_REACTOR_MODULE);
		// Turned off after placement, the core does nothing for two default cycles: no growth, no
		// wear and no drops.
		ENABLE_REACTOR_CORE.set(false);
		TestMods.crop(level, 2, 1, 0, CpLibExample.RAW_IRON_CROP.get(), 7);
		ticks(level, 360);
		assertEquals(7, TestMods.get(level, 2, 1, 0, AGE_7));
		assertEquals(0, ((Container) level.getBlockEntity(CORE)).getItem(0).getDamageValue());
		assertEquals(List.of(), drops(level));
	}
}
