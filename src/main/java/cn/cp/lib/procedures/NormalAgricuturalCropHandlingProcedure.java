package cn.cp.lib.procedures;

import java.util.Collections;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;

public class NormalAgricuturalCropHandlingProcedure {
	/**
	 * Harvests the crop when its age is the highest its property allows, and replants it at age 0.
	 * An unripe crop, or a block without an age, is left alone and air is returned.
	 */
	public static ItemStack execute(LevelAccessor world, double x, double y, double z, boolean smelt) {
		BlockState crop = world.getBlockState(BlockPos.containing(x, y, z));
		ItemStack produce = ItemStack.EMPTY;
		if (getPropertyByName(crop, "age") instanceof IntegerProperty _integerProp && crop.getValue(_integerProp).equals(Collections.max(_integerProp.getPossibleValues()))) {
			produce = HarvestCropsFromStringProcedure.execute(world, crop, smelt);
			world.setBlock(BlockPos.containing(x, y, z), crop.setValue(_integerProp, 0), Block.UPDATE_ALL);
		}
		return produce;
	}

	private static Property<?> getPropertyByName(BlockState state, String name) {
		for (Property<?> property : state.getProperties()) {
			if (property.getName().equals(name))
				return property;
		}
		return null;
	}
}
