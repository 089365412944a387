/*
 * Checks one call of each crop growing procedure. A crop over good soil gains one stage and stops
 * at the top of its age property, while a crop on plain dirt with no farmland near stays at 0.
 */
package cn.cp.lib;

import static net.minecraft.world.level.block.state.properties.BlockStateProperties.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import cn.cp.lib.procedures.AdvancedCropGrowingProcedure;
import cn.cp.lib.procedures.CropGrowingProcedure;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class CropGrowingTest {
	private static final BlockPos CROP = new BlockPos(0, 1, 0);

	@Test
	void cropGrowsOneStageBesideMoistFarmlandUpToSeven() {
		ServerLevel level = TestMods.level();
		// Age 0 should become 1, and age 7, the top, should stay 7, as Math.min(age + 1, 7) gives.
		for (int age : new int[] {0, 7}) {
			TestMods.crop(level, 0, 1, 0, Blocks.WHEAT, age);
			CropGrowingProcedure.execute(level, 0, 1, 0, level.getBlockState(CROP));
			assertEquals(Math.min(age + 1, 7), TestMods.get(level, 0, 1, 0, AGE_7));
		}
	}

	@Test
	void advancedCropGrowsOneStageUpToFifteen() {
		ServerLevel level = TestMods.level();
		// Sugar cane ages through AGE_15 and sits on fully moist farmland, moisture 7.
		level.setBlock(new BlockPos(0, 0, 0), Blocks.FARMLAND.defaultBlockState().setValue(MOISTURE, 7), Block.UPDATE_ALL);
		// 14 grows to 15 and 15 stays 15, so both rounds expect 15.
		for (int age : new int[] {14, 15}) {
			level.setBlock(CROP, Blocks.SUGAR_CANE.defaultBlockState().setValue(AGE_15, age), Block.UPDATE_ALL);
			AdvancedCropGrowingProcedure.execute(level, 0, 1, 0, level.getBlockState(CROP));
			assertEquals(15, TestMods.get(level, 0, 1, 0, AGE_15));
		}
	}

	@Test
	void drySoilWithNoFarmlandAroundNeverGrows() {
		ServerLevel level = TestMods.level();
		level.setBlock(new BlockPos(0, 0, 0), Blocks.DIRT.defaultBlockState(), Block.UPDATE_ALL);
		level.setBlock(CROP, Blocks.WHEAT.defaultBlockState(), Block.UPDATE_ALL);
		CropGrowingProcedure.execute(level, 0, 1, 0, level.getBlockState(CROP));
		assertEquals(0, TestMods.get(level, 0, 1, 0, AGE_7));
		// The same dirt then holds sugar cane, whose AGE_15 must also stay 0.
		level.setBlock(CROP, Blocks.SUGAR_CANE.defaultBlockState(), Block.UPDATE_ALL);
		AdvancedCropGrowingProcedure.execute(level, 0, 1, 0, level.getBlockState(CROP));
		assertEquals(0, TestMods.get(level, 0, 1, 0, AGE_15));
	}
}
