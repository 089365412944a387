// Stand-in for Minecraft 1.21.11 (net.minecraft.world.level.block.CropBlock): ages 0 to 7.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

/**
 * Nothing grows on random ticks here, unlike the real crop block.
 */
public class CropBlock extends Block {
	public CropBlock(Properties properties) {
		super(properties);
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(BlockStateProperties.AGE_7);
	}
}
