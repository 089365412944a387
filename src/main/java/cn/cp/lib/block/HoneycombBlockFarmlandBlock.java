package cn.cp.lib.block;

import cn.cp.lib.procedures.SweetRequiredMoistingRoyalProcedure;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The dry, moist and royal ("_moist_s") honeycomb farmlands; which one a block is comes from its name.
 */
public class HoneycombBlockFarmlandBlock extends Block {
	public HoneycombBlockFarmlandBlock(BlockBehaviour.Properties properties) {
		super(properties.randomTicks());
	}

	@Override
	public void randomTick(BlockState blockstate, ServerLevel world, BlockPos pos, RandomSource random) {
		super.randomTick(blockstate, world, pos, random);
		SweetRequiredMoistingRoyalProcedure.execute(world, pos.getX(), pos.getY(), pos.getZ(), blockstate);
	}
}
