/*
 * Gives sweet farmland a royal-jelly tier. After growing any tagged crop above, it looks for royal
 * jelly fluid near the block; if there is any, it switches the block to the royal moist honeycomb
 * farmland and keeps the shared properties. Without royal jelly, it hands the same arguments to
 * the ordinary sweet moisting procedure, which picks the dry or moist form instead. A key with
 * neither farmland suffix ends the call here with no message.
 */
package cn.cp.lib.procedures;

import cn.cp.lib.init.CpLibModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class SweetRequiredMoistingRoyalProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, BlockState blockstate) {
		boolean found = false;
		boolean nameOK = false;
		double sx = 0;
		double sy = 0;
		double sz = 0;
		double nameLocation = 0;

		if (world.getBlockState(BlockPos.containing(x, y + 1, z)).is(BlockTags.create(Identifier.parse("cp_lib:crops")))) {
			CropGrowingProcedure.execute(world, x, y + 1, z, world.getBlockState(BlockPos.containing(x, y + 1, z)));
		}
		nameOK = true;
		nameLocation = (BuiltInRegistries.BLOCK.getKey(blockstate.getBlock()).toString().indexOf("_farmland_moist", 0));
		if (nameLocation <= 0) {
			nameLocation = (BuiltInRegistries.BLOCK.getKey(blockstate.getBlock()).toString().indexOf("_farmland", 0));
			if (nameLocation <= 0) {
				nameOK = false;
			}
		}
		if (nameOK) {
			found = false;
			sx = -4;
			// Scan a 9x2x9 area around the farmland for royal jelly
			{
				// This is the same 9x2x9 window as the other moisting scans: x and z from -4 to 4,
				// and y at the block's level and one above.
				for (int index0 = 0; index0 < 9; index0++) {
					sy = 0;
					for (int index1 = 0; index1 < 2; index1++) {
						sz = -4;
						for (int index2 = 0; index2 < 9; index2++) {
							// The air check stops a position with no fluid from matching when the
							// royal jelly id resolves to air.
							if ((BuiltInRegistries.BLOCK.getValue(Identifier.parse("the_bumblezone:royal_jelly_fluid_block"))) == (world.getFluidState(BlockPos.containing(x + sx, y + sy, z + sz))).createLegacyBlock().getBlock()
									&& (Blocks.AIR != (world.getFluidState(BlockPos.containing(x + sx, y + sy, z + sz))).createLegacyBlock().getBlock())) {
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
				// The write is skipped when the block is already in the royal state, so a repeat
				// call causes no setBlock and no block updates.
				if (blockstate.getBlock() != (CpLibModBlocks.HONEYCOMB_BLOCK_FARMLAND_MOIST_S.get())) {
					{
						BlockPos _bp = BlockPos.containing(x, y, z);
						BlockState _newState = (CpLibModBlocks.HONEYCOMB_BLOCK_FARMLAND_MOIST_S.get()).defaultBlockState();
						BlockState _origState = world.getBlockState(_bp);
						for (Property<?> _propertyOld : _origState.getProperties()) {
							Property _propertyNew = _newState.getBlock().getStateDefinition().getProperty(_propertyOld.getName());
							if (_propertyNew != null && _newState.getValue(_propertyNew) != null) {
								try {
									_newState = (BlockState) _newState.setValue(_propertyNew, _origState.getValue(_propertyOld));
								} catch (Exception ignored) {
								}
							}
						}
						world.setBlock(_bp, _newState, Block.UPDATE_ALL);
					}
				}
			} else {
				// The original blockstate is passed on, so that procedure repeats the name parsing
				// and runs its own scan for sweet sources.
				SweetRequiredMoistingProcedure.execute(world, x, y, z, blockstate);
			}
		}
	}
}
