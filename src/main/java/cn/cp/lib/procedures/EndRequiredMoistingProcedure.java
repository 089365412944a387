/*
 * Runs one update of an End farmland block. It first lets a tagged crop above it try to grow, then
 * raises or lowers its moisture depending on whether a required source is nearby, and shows portal
 * particles while it is moist. A source is the dragon breath block, or any block or fluid in the
 * cp_lib:required_by_end_farmlands tag, within 4 blocks horizontally on the farmland's level or
 * the one above. Dry farmland with no source is passed to FarmlandChangesToRawProcedure. Moisture
 * decisions use the passed-in state, while writes go to the state currently in the world.
 */
package cn.cp.lib.procedures;

import cn.cp.lib.init.CpLibModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;

public class EndRequiredMoistingProcedure
{
	public static void execute(LevelAccessor world, double x, double y, double z, BlockState blockstate)
	{
		double sx = 0;
		double sy = 0;
		double sz = 0;
		boolean found = false;
		// Growth runs before moisture changes, so the crop procedure sees this farmland's moisture
		// as it was at the start of the call.
		if ((world.getBlockState(BlockPos.containing(x, y + 1, z))).is(BlockTags.create(Identifier.parse("cp_lib:crops")))) {
			CropGrowingProcedure.execute(world, x, y + 1, z, world.getBlockState(BlockPos.containing(x, y + 1, z)));
		}
		found = false;
		sx = -4;
		// sx and sz run from −4 to 4 and sy takes 0 and 1, covering a 9×9 area two blocks high
		// that does not reach below the farmland.
		for (int index0 = 0; index0 < 9; index0++) {
			sy = 0;
			for (int index1 = 0; index1 < 2; index1++) {
				sz = -4;
				for (int index2 = 0; index2 < 9; index2++) {
					// Fluids are checked by converting the fluid state to its legacy block form
					// and testing that against the same tag.
					if (CpLibModBlocks.DRAGON_BREATH.get() == world.getBlockState(BlockPos.containing(x + sx, y + sy, z + sz)).getBlock() || world.getFluidState(BlockPos.containing(x + sx, y + sy, z + sz)).createLegacyBlock().is(BlockTags.create(Identifier.parse("cp_lib:required_by_end_farmlands"))) || (world.getBlockState(BlockPos.containing(x + sx, y + sy, z + sz))).is(BlockTags.create(Identifier.parse("cp_lib:required_by_end_farmlands")))) {
						found = true;
						// The break leaves only the z loop and the outer loops keep running, but
						// found is never cleared, so the result is the same.
						break;
					}
					sz = sz + 1;
				}
				sy = sy + 1;
			}
			sx = sx + 1;
		}
		if (found) {
			// While a source is found, moisture rises one step per call and stops once it is above
			// 6; a block with no moisture property reads as -1 here and tries to set 0.
			if (((getPropertyByName(blockstate, "moisture") instanceof IntegerProperty _integerProp) ? blockstate.getValue(_integerProp) : -1) <= 6) {
				{
					int _value = ((getPropertyByName(blockstate, "moisture") instanceof IntegerProperty _integerProp) ? blockstate.getValue(_integerProp) : -1) + 1;
					BlockPos _pos = BlockPos.containing(x, y, z);
					BlockState _bs = world.getBlockState(_pos);
					if (_bs.getBlock().getStateDefinition().getProperty("moisture") instanceof IntegerProperty _integerProp && _integerProp.getPossibleValues().contains(_value))
						world.setBlock(_pos, _bs.setValue(_integerProp, _value), Block.UPDATE_ALL);
				}
			}
		} else if (((getPropertyByName(blockstate, "moisture") instanceof IntegerProperty _integerProp) ? blockstate.getValue(_integerProp) : -1) >= 1) {
			{
				// With no source, moisture drops one step per call, and only a state already at 0
				// is converted by the branch below.
				int _value = ((getPropertyByName(blockstate, "moisture") instanceof IntegerProperty _integerProp) ? blockstate.getValue(_integerProp) : -1) - 1;
				BlockPos _pos = BlockPos.containing(x, y, z);
				BlockState _bs = world.getBlockState(_pos);
				if (_bs.getBlock().getStateDefinition().getProperty("moisture") instanceof IntegerProperty _integerProp && _integerProp.getPossibleValues().contains(_value))
					world.setBlock(_pos, _bs.setValue(_integerProp, _value), Block.UPDATE_ALL);
			}
		} else if (((getPropertyByName(blockstate, "moisture") instanceof IntegerProperty _integerProp) ? blockstate.getValue(_integerProp) : -1) == 0) {
			FarmlandChangesToRawProcedure.execute(world, x, y, z, blockstate);
		}
		// This test reads the moisture from the start of the call, so particles still show on the
		// call that dries the block from 1 to 0.
		if (((getPropertyByName(blockstate, "moisture") instanceof IntegerProperty _integerProp) ? blockstate.getValue(_integerProp) : -1) >= 1) {
			// Two bursts of four portal particles are sent at each of two opposite corners above
			// the block, only when the level is a ServerLevel.
			if (world instanceof ServerLevel _level)
				_level.sendParticles(ParticleTypes.PORTAL, x + 0.2, y + 1, z + 0.8, 4, 0, 0, 0, 0.1);
			if (world instanceof ServerLevel _level)
				_level.sendParticles(ParticleTypes.PORTAL, x + 0.2, y + 1, z + 0.8, 4, 0, 0, 0, 0.1);
			if (world instanceof ServerLevel _level)
				_level.sendParticles(ParticleTypes.PORTAL, x + 0.8, y + 1, z + 0.2, 4, 0, 0, 0, 0.1);
			if (world instanceof ServerLevel _level)
				_level.sendParticles(ParticleTypes.PORTAL, x + 0.8, y + 1, z + 0.2, 4, 0, 0, 0, 0.1);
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
