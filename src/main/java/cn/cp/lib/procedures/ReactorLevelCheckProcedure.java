/*
 * Counts how many stacked layers of blocks tagged cp_lib:reactor_core_base_blocks lie under a
 * reactor core and returns that count, from 0 to 4, as a double. Layer n sits n blocks below the
 * core and must fill a (2n+1) by (2n+1) square centred on it: 3x3, then 5x5, 7x7 and 9x9. Checking
 * stops at the first incomplete layer, so full layers further down add nothing once a higher layer
 * has a gap.
 */
package cn.cp.lib.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.LevelAccessor;

public class ReactorLevelCheckProcedure {
	public static double execute(LevelAccessor world, double x, double y, double z) {
		boolean LackOfMetalBlock = false;
		double level = 0;
		double sx = 0;
		double sy = 0;
		double sz = 0;
		LackOfMetalBlock = false;
		// Each complete, wider layer of base blocks beneath the core raises the level by one
		sx = -1;
		// The break only leaves the inner z loop and the outer loop keeps running. The flag stays
		// set, though, so one missing block is enough to fail the whole layer.
		for (int index0 = 0; index0 < 3; index0++) {
			sz = -1;
			for (int index1 = 0; index1 < 3; index1++) {
				if (!world.getBlockState(BlockPos.containing(x + sx, y - 1, z + sz)).is(BlockTags.create(Identifier.parse("cp_lib:reactor_core_base_blocks")))) {
					LackOfMetalBlock = true;
					break;
				}
				sz += 1;
			}
			sx += 1;
		}
		// Example: a full 3x3 layer at y-1 and one gap in the 5x5 layer at y-2 give level 1.
		if (LackOfMetalBlock) {
			level = 0;
		} else {
			sx = -2;
			for (int index2 = 0; index2 < 5; index2++) {
				sz = -2;
				for (int index3 = 0; index3 < 5; index3++) {
					if (!world.getBlockState(BlockPos.containing(x + sx, y - 2, z + sz)).is(BlockTags.create(Identifier.parse("cp_lib:reactor_core_base_blocks")))) {
						LackOfMetalBlock = true;
						break;
					}
					sz += 1;
				}
				sx += 1;
			}
			if (LackOfMetalBlock) {
				level = 1;
			} else {
				sx = -3;
				for (int index4 = 0; index4 < 7; index4++) {
					sz = -3;
					for (int index5 = 0; index5 < 7; index5++) {
						if (!world.getBlockState(BlockPos.containing(x + sx, y - 3, z + sz)).is(BlockTags.create(Identifier.parse("cp_lib:reactor_core_base_blocks")))) {
							LackOfMetalBlock = true;
							break;
						}
						sz += 1;
					}
					sx += 1;
				}
				if (LackOfMetalBlock) {
					level = 2;
				} else {
					sx = -4;
					for (int index6 = 0; index6 < 9; index6++) {
						sz = -4;
						for (int index7 = 0; index7 < 9; index7++) {
							if (!world.getBlockState(BlockPos.containing(x + sx, y - 4, z + sz)).is(BlockTags.create(Identifier.parse("cp_lib:reactor_core_base_blocks")))) {
								LackOfMetalBlock = true;
								break;
							}
							sz += 1;
						}
						sx += 1;
					}
					if (LackOfMetalBlock) {
						level = 3;
					} else {
						// Reached only when all four layers are complete, which is 9+25+49+81 =
						// 164 blocks.
						level = 4;
					}
				}
			}
		}
		return level;
	}
}
