/*
 * Grows a tagged crop above, then raises or lowers this farmland's integer "moisture" property by
 * one, depending on whether water lies within a 9x2x9 window. Water means a block or fluid in the
 * required_by_waterfarmlands tag, or a block whose waterlogged property is true. With no water and
 * moisture already 0, the block goes to FarmlandChangesToRawProcedure.
 */
package cn.cp.lib.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;

public class WaterRequiredMoistingProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, BlockState blockstate) {
		double sx = 0;
		double sy = 0;
		double sz = 0;
		boolean found = false;

		if (world.getBlockState(BlockPos.containing(x, y + 1, z)).is(BlockTags.create(Identifier.parse("cp_lib:crops")))) {
			CropGrowingProcedure.execute(world, x, y + 1, z, world.getBlockState(BlockPos.containing(x, y + 1, z)));
		}
		found = false;
		sx = -4;
		// Scan a 9x2x9 area around the farmland for water
		{
			for (int index0 = 0; index0 < 9; index0++) {
				sy = 0;
				for (int index1 = 0; index1 < 2; index1++) {
					sz = -4;
					for (int index2 = 0; index2 < 9; index2++) {
						// Waterlogging is found by property name, so any block with a true boolean
						// property called waterlogged counts, even untagged ones.
						if ((world.getBlockState(BlockPos.containing(x + sx, y + sy, z + sz))).is(BlockTags.create(Identifier.parse("cp_lib:required_by_waterfarmlands")))
								|| getPropertyByName(world.getBlockState(BlockPos.containing(x + sx, y + sy, z + sz)), "waterlogged") instanceof BooleanProperty _booleanProp
										&& (world.getBlockState(BlockPos.containing(x + sx, y + sy, z + sz))).getValue(_booleanProp)
								|| (world.getFluidState(BlockPos.containing(x + sx, y + sy, z + sz)).createLegacyBlock()).is(BlockTags.create(Identifier.parse("cp_lib:required_by_waterfarmlands")))) {
							found = true;
							break;
						}
						sz = sz + 1;
					}
					sy = sy + 1;
				}
				sx = sx + 1;
			}
		}
		if (found) {
			// For example, moisture 6 becomes 7, while 7 fails the <= 6 test and stays.
			if ((getPropertyByName(blockstate, "moisture") instanceof IntegerProperty _integerProp ? blockstate.getValue(_integerProp).intValue() : -1) <= 6) {
				{
					int _value = (getPropertyByName(blockstate, "moisture") instanceof IntegerProperty _integerProp ? blockstate.getValue(_integerProp).intValue() : -1) + 1;
					BlockPos _pos = BlockPos.containing(x, y, z);
					// The new value comes from the blockstate argument but is written onto the
					// state now in the world, and only if that block's moisture property accepts
					// it.
					BlockState _state = world.getBlockState(_pos);
					Property<?> _prop = _state.getBlock().getStateDefinition().getProperty("moisture");
					if (_prop instanceof IntegerProperty _ip && _ip.getPossibleValues().contains(_value)) {
						world.setBlock(_pos, _state.setValue(_ip, _value), Block.UPDATE_ALL);
					}
				}
			}
		} else if ((getPropertyByName(blockstate, "moisture") instanceof IntegerProperty _integerProp ? blockstate.getValue(_integerProp).intValue() : -1) >= 1) {
			{
				// Drying lowers moisture by one, e.g. 3 becomes 2; a block with no moisture
				// property reads -1, fails the >= 1 test, and never gets here.
				int _value = (getPropertyByName(blockstate, "moisture") instanceof IntegerProperty _integerProp ? blockstate.getValue(_integerProp).intValue() : -1) - 1;
				BlockPos _pos = BlockPos.containing(x, y, z);
				BlockState _state = world.getBlockState(_pos);
				Property<?> _prop = _state.getBlock().getStateDefinition().getProperty("moisture");
				if (_prop instanceof IntegerProperty _ip && _ip.getPossibleValues().contains(_value)) {
					world.setBlock(_pos, _state.setValue(_ip, _value), Block.UPDATE_ALL);
				}
			}
		} else {
			// Only fully dry farmland at 0 reverts; -1, meaning no moisture property, does
			// nothing.
			if ((getPropertyByName(blockstate, "moisture") instanceof IntegerProperty _integerProp ? blockstate.getValue(_integerProp).intValue() : -1) == 0) {
				FarmlandChangesToRawProcedure.execute(world, x, y, z, blockstate);
			}
		}
	}

	/**
	 * Searches the state's properties by name one by one and returns null when none matches, so
	 * the callers' instanceof checks fail and their ternaries fall back to -1.
	 */
	private static Property<?> getPropertyByName(BlockState state, String name) {
		for (Property<?> property : state.getProperties()) {
			if (property.getName().equals(name))
				return property;
		}
		return null;
	}
}
