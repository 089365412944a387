/*
 * Gives a crop whose integer age is 14 or less a random chance to advance its age by one, with
 * better odds on good farmland around it. The procedure scores the block directly below as wet or
 * dry, counts blocks tagged as farmland in the 3×3×3 cube centred on the crop, and turns the score
 * into a probability. It scales that probability by the configured growth factor and writes age +
 * 1 to the block now at the position, provided that value is allowed.
 */
package cn.cp.lib.procedures;

import cn.cp.lib.configuration.CropariumConfigConfiguration;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;

public class AdvancedCropGrowingProcedure
{
	public static void execute(LevelAccessor world, double x, double y, double z, BlockState blockstate)
	{
		double Speed = 0;
		double sx = 0;
		double sy = 0;
		double dSpeed_farmlandAround = 0;
		double sz = 0;
		double farmland_moist_count = 0;
		double farmland_count = 0;
		double dSpeed_moist = 0;
		double chance = 0;
		// A block with no age property reads as -1, so it passes this test and later tries to set
		// age 0.
		if (((getPropertyByName(blockstate, "age") instanceof IntegerProperty _integerProp) ? blockstate.getValue(_integerProp) : -1) <= 14) {
			if (((getPropertyByName(world.getBlockState(BlockPos.containing(x, y - 1, z)), "moisture") instanceof IntegerProperty _integerProp) ? world.getBlockState(BlockPos.containing(x, y - 1, z)).getValue(_integerProp) : -1) >= 1) {
				dSpeed_moist = 24;
			} else {
				dSpeed_moist = -3;
			}
			sx = -1;
			farmland_count = 0;
			farmland_moist_count = 0;
			for (int index0 = 0; index0 < 3; index0++) {
				sy = -1;
				for (int index1 = 0; index1 < 3; index1++) {
					sz = -1;
					for (int index2 = 0; index2 < 3; index2++) {
						if ((world.getBlockState(BlockPos.containing(x + sx, y + sy, z + sz))).is(BlockTags.create(Identifier.parse("cp_lib:farmlands")))) {
							if (((getPropertyByName(world.getBlockState(BlockPos.containing(x + sx, y + sy, z + sz)), "moisture") instanceof IntegerProperty _integerProp) ? world.getBlockState(BlockPos.containing(x + sx, y + sy, z + sz)).getValue(_integerProp) : -1) >= 1) {
								farmland_moist_count = farmland_moist_count + 1;
							} else {
								farmland_count = farmland_count + 1;
							}
						}
						sz = sz + 1;
					}
					sy = sy + 1;
				}
				sx = sx + 1;
			}
			if (farmland_count + farmland_moist_count >= 18) {
				if (farmland_moist_count >= 18) {
					dSpeed_farmlandAround = 54;
				} else {
					// Equals 3 × moist + (18 − moist), so once 18 tagged blocks are found only 18
					// count, with moist ones first at 3 each. For example, 10 moist and 12 dry
					// give 38, the same as 10 moist and 8 dry.
					dSpeed_farmlandAround = farmland_moist_count * 3 + 18 - farmland_moist_count * 1;
				}
			} else {
				dSpeed_farmlandAround = farmland_count + farmland_moist_count * 3;
			}
			Speed = dSpeed_moist + dSpeed_farmlandAround + 22;
			// Speed is at least 19 (dry below, no farmland), giving 1 − (20/19)² ≈ −0.11, so the
			// crop never grows; it is at most 100, giving 0.96.
			chance = 1 - Math.pow((20 / Speed), 2);
			if (Math.random() < chance * (10 / Math.max((CropariumConfigConfiguration.CROP_GROWTH_SPEED_FACTOR.get()), 1))) {
				{
					int _value = ((getPropertyByName(blockstate, "age") instanceof IntegerProperty _integerProp) ? blockstate.getValue(_integerProp) : -1) + 1;
					BlockPos _pos = BlockPos.containing(x, y, z);
					BlockState _bs = world.getBlockState(_pos);
					if (_bs.getBlock().getStateDefinition().getProperty("age") instanceof IntegerProperty _integerProp && _integerProp.getPossibleValues().contains(_value))
						world.setBlock(_pos, _bs.setValue(_integerProp, _value), Block.UPDATE_ALL);
				}
			}
		}
	}

	private static Property<?> getPropertyByName(BlockState state, String name) {
		for (Property<?> property : state.getProperties()) {
			if (property.getName().equals(name)) {
				return property;
			}
		}
		return null;
	}
}
