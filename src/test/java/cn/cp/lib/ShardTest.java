/*
 * Checks two shard procedures on a fresh in-memory level from TestMods:
 * ShardShootRipeningProcedure fired east along a row of wheat, checking which crops age and how
 * many shards come back, and CountBasedOnRateProcedure at both ends of the extraction success
 * rate.
 */
package cn.cp.lib;

import static cn.cp.lib.configuration.CropariumConfigConfiguration.SHARD_EXTRACT_SUCCESS_RATE;
import static net.minecraft.world.level.block.state.properties.BlockStateProperties.AGE_7;
import static org.junit.jupiter.api.Assertions.*;

import cn.cp.lib.procedures.CountBasedOnRateProcedure;
import cn.cp.lib.procedures.ShardShootRipeningProcedure;

import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class ShardTest {
	@Test
	void eastFacingShardRipensMatchingCropsInItsLineAndReturnsTheShardsLeft() {
		ServerLevel level = TestMods.level();
		// Wheat at age 0 sits on moist farmland at x 1, 16 and 17, all east of the shooter at x 0;
		// the asserts below show that x 17 is out of reach.
		for (int x : new int[] {1, 16, 17})
			TestMods.crop(level, x, 1, 0, Blocks.WHEAT, 0);
		// Three shards meet two reachable crops: each crop ages by one, and one shard comes back.
		ItemStack left = ShardShootRipeningProcedure.execute(level, 0, 1, 0, Direction.EAST, new ItemStack(TestMods.AGRICULTURE_SHARD.get(), 3));
		assertEquals(1, left.getCount());
		assertSame(TestMods.AGRICULTURE_SHARD.get(), left.getItem());
		assertEquals(1, TestMods.get(level, 1, 1, 0, AGE_7));
		assertEquals(1, TestMods.get(level, 16, 1, 0, AGE_7));
		assertEquals(0, TestMods.get(level, 17, 1, 0, AGE_7));
		// One shard ripens the farthest crop only and none is left
		assertTrue(ShardShootRipeningProcedure.execute(level, 0, 1, 0, Direction.EAST, new ItemStack(TestMods.AGRICULTURE_SHARD.get(), 1)).isEmpty());
		assertEquals(1, TestMods.get(level, 1, 1, 0, AGE_7));
		assertEquals(2, TestMods.get(level, 16, 1, 0, AGE_7));
		// With no direction the call returns ItemStack.EMPTY itself, not merely an empty stack.
		assertSame(ItemStack.EMPTY, ShardShootRipeningProcedure.execute(level, 0, 1, 0, null, new ItemStack(TestMods.AGRICULTURE_SHARD.get(), 1)));
	}

	@Test
	void extractionCountFollowsTheSuccessRate() {
		// Called only to reset the settings; the level it returns is not used.
		TestMods.level();
		SHARD_EXTRACT_SUCCESS_RATE.set(1.0);
		// At rate 1.0 an input of 3.7 counts as 3, and at 0.0 it counts as 0.
		assertEquals(3, CountBasedOnRateProcedure.execute(3.7));
		SHARD_EXTRACT_SUCCESS_RATE.set(0.0);
		assertEquals(0, CountBasedOnRateProcedure.execute(3.7));
	}
}
