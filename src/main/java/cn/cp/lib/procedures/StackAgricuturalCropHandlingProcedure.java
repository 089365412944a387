package cn.cp.lib.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class StackAgricuturalCropHandlingProcedure {
	/**
	 * For crops that grow in columns, such as sugar cane: a block standing on its own kind is cut and
	 * its produce returned; the bottom block stays, and air is returned for it.
	 */
	public static ItemStack execute(LevelAccessor world, double x, double y, double z, boolean smelt) {
		BlockState crop = world.getBlockState(BlockPos.containing(x, y, z));
		ItemStack produce = ItemStack.EMPTY;
		if (world.getBlockState(BlockPos.containing(x, y - 1, z)).getBlock() == crop.getBlock()) {
			produce = HarvestCropsFromStringProcedure.execute(world, crop, smelt);
			world.setBlock(BlockPos.containing(x, y, z), Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
		}
		return produce;
	}
}
