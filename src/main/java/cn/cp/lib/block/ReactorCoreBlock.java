/*
 * Runs the reactor core as a loop of scheduled ticks: placing it schedules the first cycle, and
 * each cycle measures the base level, processes the area with it while the core is enabled, and
 * schedules the next one. The next cycle is scheduled even while the core is disabled, so turning
 * the setting back on resumes the loop without replacing the block.
 */
package cn.cp.lib.block;

import cn.cp.lib.block.entity.ReactorCoreBlockEntity;
import cn.cp.lib.configuration.CropariumConfigConfiguration;
import cn.cp.lib.procedures.ReactorLevelCheckProcedure;
import cn.cp.lib.procedures.ReactorProcessingProcedure;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class ReactorCoreBlock extends Block implements EntityBlock {
	public ReactorCoreBlock(BlockBehaviour.Properties properties) {
		super(properties);
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new ReactorCoreBlockEntity(pos, state);
	}

	@Override
	public void onPlace(BlockState blockstate, Level world, BlockPos pos, BlockState oldState, boolean moving) {
		super.onPlace(blockstate, world, pos, oldState, moving);
		// Without this first tick the loop never starts; the delay is read now, so a later change
		// of the setting applies from the second cycle on.
		world.scheduleTick(pos, this, cycle());
	}

	@Override
	public void tick(BlockState blockstate, ServerLevel world, BlockPos pos, RandomSource random) {
		super.tick(blockstate, world, pos, random);
		int x = pos.getX();
		int y = pos.getY();
		int z = pos.getZ();
		if (CropariumConfigConfiguration.ENABLE_REACTOR_CORE.get())
			ReactorProcessingProcedure.execute(world, x, y, z, ReactorLevelCheckProcedure.execute(world, x, y, z));
		world.scheduleTick(pos, this, cycle());
	}

	// The setting's range starts at 60 game ticks
	private static int cycle() {
		// The cast truncates and the floor lifts short cycles: a setting of 1.0 gives 60 ticks,
		// 90.7 gives 90, and 180 stays 180.
		return (int) Math.max(60, CropariumConfigConfiguration.REACTOR_CYCLE.get());
	}
}
