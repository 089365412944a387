// Stand-in for Minecraft 1.21.11 (net.minecraft.world.level.LevelAccessor): what the procedures get.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public interface LevelAccessor {
	BlockState getBlockState(BlockPos pos);

	boolean setBlock(BlockPos pos, BlockState state, int flags);

	FluidState getFluidState(BlockPos pos);

	void scheduleTick(BlockPos pos, Block block, int delay);
}
