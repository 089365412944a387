/*
 * Checks the water and end moistening rules on one farmland block. Moisture rises by one with a
 * source in reach and falls by one without, dry farmland turns back into its raw block, and moist
 * end farmland shows portal particles.
 */
package cn.cp.lib;

import static net.minecraft.world.level.block.state.properties.BlockStateProperties.*;
import static org.junit.jupiter.api.Assertions.*;

import cn.cp.lib.init.CpLibModBlocks;
import cn.cp.lib.procedures.EndRequiredMoistingProcedure;
import cn.cp.lib.procedures.WaterRequiredMoistingProcedure;

import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.Test;

class FarmlandTest {
	private static final BlockPos FARMLAND = new BlockPos(0, 0, 0);

	/**
	 * Each call resets the farmland to the given moisture before one rule runs, so no case carries
	 * over to the next; it returns the moisture afterwards.
	 */
	private static int moisten(ServerLevel level, int moisture, boolean end) {
		level.setBlock(FARMLAND, Blocks.FARMLAND.defaultBlockState().setValue(MOISTURE, moisture), Block.UPDATE_ALL);
		if (end)
			EndRequiredMoistingProcedure.execute(level, 0, 0, 0, level.getBlockState(FARMLAND));
		else
			WaterRequiredMoistingProcedure.execute(level, 0, 0, 0, level.getBlockState(FARMLAND));
		return level.getBlockState(FARMLAND).getValue(MOISTURE);
	}

	@Test
	void waterFarmlandMoistensInRangeOfWaterDriesWithoutAndTurnsRawAtZero() {
		ServerLevel level = TestMods.level();
		// A waterlogged slab counts like a water block; both sit four blocks out on x and z and
		// one block up.
		for (BlockState water : List.of(Blocks.WATER.defaultBlockState(), Blocks.OAK_SLAB.defaultBlockState().setValue(WATERLOGGED, true))) {
			level.setBlock(new BlockPos(4, 1, -4), water, Block.UPDATE_ALL);
			assertEquals(4, moisten(level, 3, false));
		}
		level.setBlock(new BlockPos(4, 1, -4), Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
		// Water five blocks away on x is out of reach, so moisture 3 dries to 2.
		level.setBlock(new BlockPos(5, 0, 0), Blocks.WATER.defaultBlockState(), Block.UPDATE_ALL);
		assertEquals(2, moisten(level, 3, false));
		// Dry farmland at its default moisture turns raw by name: vanilla farmland becomes dirt,
		// and end stone farmland becomes end stone.
		for (Block[] farmlandAndRaw : new Block[][] {{Blocks.FARMLAND, Blocks.DIRT}, {TestMods.END_STONE_FARMLAND.get(), Blocks.END_STONE}}) {
			level.setBlock(FARMLAND, farmlandAndRaw[0].defaultBlockState(), Block.UPDATE_ALL);
			WaterRequiredMoistingProcedure.execute(level, 0, 0, 0, level.getBlockState(FARMLAND));
			assertSame(farmlandAndRaw[1], level.getBlockState(FARMLAND).getBlock());
		}
	}

	@Test
	void endFarmlandMoistensNearDragonBreathWithPortalParticlesWhileMoist() {
		ServerLevel level = TestMods.level();
		level.setBlock(new BlockPos(-4, 1, 4), CpLibModBlocks.DRAGON_BREATH.get().defaultBlockState(), Block.UPDATE_ALL);
		assertEquals(1, moisten(level, 0, true));
		// No particles appear while the farmland was dry at 0.
		assertTrue(level.sentParticles.isEmpty());
		assertEquals(2, moisten(level, 1, true));
		// sentParticles was empty before, so all 16 portal particles came from the moist call.
		assertEquals(16, Collections.frequency(level.sentParticles, ParticleTypes.PORTAL));
		level.setBlock(new BlockPos(-4, 1, 4), Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
		// Without dragon breath, moisture 1 falls to 0.
		assertEquals(0, moisten(level, 1, true));
	}
}
