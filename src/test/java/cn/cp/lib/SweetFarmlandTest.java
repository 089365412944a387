/*
 * Tests how honeycomb farmland reacts to excessively sweet water and royal jelly placed nearby.
 * Each case puts a farmland block at the origin, runs SweetRequiredMoistingProcedure or the
 * block's own random tick, and checks which block is left there. A farmland with no matching form
 * is checked through the error messages the server's player list collects. Blocks placed earlier
 * in a test stay in the level, because each step replaces only the origin.
 */
package cn.cp.lib;

import static org.junit.jupiter.api.Assertions.*;

import cn.cp.lib.init.CpLibModBlocks;
import cn.cp.lib.procedures.SweetRequiredMoistingProcedure;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.Test;

class SweetFarmlandTest {
	private static final BlockPos FARMLAND = new BlockPos(0, 0, 0);

	/**
	 * Places the given farmland at the origin, runs the procedure with the state read back from
	 * the level, and returns whatever block stands there afterwards.
	 */
	private static Block sweeten(ServerLevel level, Block farmland) {
		level.setBlock(FARMLAND, farmland.defaultBlockState(), Block.UPDATE_ALL);
		SweetRequiredMoistingProcedure.execute(level, 0, 0, 0, level.getBlockState(FARMLAND));
		return level.getBlockState(FARMLAND).getBlock();
	}

	@Test
	void dryAndMoistSwapByNameNearSweetWaterAndDryHoneycombRevertsToAHoneycombBlock() {
		ServerLevel level = TestMods.level();
		// The water is four blocks off on x and z and one block up, and the first assert shows
		// this is still near enough to moisten the farmland.
		level.setBlock(new BlockPos(-4, 1, -4), CpLibModBlocks.EXCESSIVELY_SWEET_WATER.get().defaultBlockState(), Block.UPDATE_ALL);
		assertSame(CpLibModBlocks.HONEYCOMB_BLOCK_FARMLAND_MOIST.get(), sweeten(level, CpLibModBlocks.HONEYCOMB_BLOCK_FARMLAND.get()));
		// Once the water is removed, moist farmland turns back to dry, and dry farmland turns into
		// a plain honeycomb block.
		level.setBlock(new BlockPos(-4, 1, -4), Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
		assertSame(CpLibModBlocks.HONEYCOMB_BLOCK_FARMLAND.get(), sweeten(level, CpLibModBlocks.HONEYCOMB_BLOCK_FARMLAND_MOIST.get()));
		assertSame(Blocks.HONEYCOMB_BLOCK, sweeten(level, CpLibModBlocks.HONEYCOMB_BLOCK_FARMLAND.get()));
	}

	@Test
	void namesWithoutAFarmlandOrMoistFormBroadcastErrors() {
		ServerLevel level = TestMods.level();
		// With water next to the origin, vanilla farmland and the test's end stone farmland both
		// reach the procedure while water is nearby; vanilla farmland is left as it is.
		level.setBlock(new BlockPos(1, 0, 0), CpLibModBlocks.EXCESSIVELY_SWEET_WATER.get().defaultBlockState(), Block.UPDATE_ALL);
		assertSame(Blocks.FARMLAND, sweeten(level, Blocks.FARMLAND));
		sweeten(level, TestMods.END_STONE_FARMLAND.get());
		// The stub PlayerList keeps every broadcast in the order it was sent, so this checks both
		// the messages and their order across the two calls.
		assertEquals(List.of("Croparium Error 101", "Croparium Error 102"), level.getServer().getPlayerList().broadcast.stream().map(Component::getString).toList());
	}

	@Test
	void randomTickMakesTheRoyalFarmlandNearRoyalJellyElseRunsTheSweetRules() {
		ServerLevel level = TestMods.level();
		level.setBlock(new BlockPos(1, 0, 0), CpLibModBlocks.EXCESSIVELY_SWEET_WATER.get().defaultBlockState(), Block.UPDATE_ALL);
		// On the first pass there is no royal jelly, so the result is the moist block; royal jelly
		// is placed at the end of that pass, so the second pass expects the _S block.
		for (Block expected : List.of(CpLibModBlocks.HONEYCOMB_BLOCK_FARMLAND_MOIST.get(), CpLibModBlocks.HONEYCOMB_BLOCK_FARMLAND_MOIST_S.get())) {
			level.setBlock(FARMLAND, CpLibModBlocks.HONEYCOMB_BLOCK_FARMLAND.get().defaultBlockState(), Block.UPDATE_ALL);
			BlockState state = level.getBlockState(FARMLAND);
			// The state must report random ticking before randomTick is called directly, or the
			// game would never tick it.
			assertTrue(state.isRandomlyTicking());
			state.randomTick(level, FARMLAND, RandomSource.create());
			assertSame(expected, level.getBlockState(FARMLAND).getBlock());
			level.setBlock(new BlockPos(4, 1, 4), TestMods.ROYAL_JELLY.get().defaultBlockState(), Block.UPDATE_ALL);
		}
	}
}
