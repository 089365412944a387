/*
 * Gives a crop of age 6 or less a random chance to grow by one age step per call, with higher odds
 * on moist soil below and tagged farmland nearby. Moisture in the block below adds 24 or subtracts
 * 3, a scan of the 27 positions around and including the crop adds up to 54, and a base of 22 is
 * added. The total becomes the probability 1 − (20/Speed)², which is then scaled by 10 over the
 * configured growth factor. The new age is computed from the passed-in state but applied to the
 * block currently in the world.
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

public class CropGrowingProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, BlockState blockstate) {
        double Speed = 0D;
        double sx = 0D;
        double sy = 0D;
        double dSpeed_farmlandAround = 0D;
        double sz = 0D;
        double farmland_moist_count = 0D;
        double farmland_count = 0D;
        double dSpeed_moist = 0D;
        double chance = 0D;

        if (((getPropertyByName(blockstate, "age") instanceof IntegerProperty _integerProp) ? blockstate.getValue(_integerProp) : -1) <= 6) {
            // A block below with moisture 1 or more counts as wet; a block with no moisture
            // property reads as -1 and counts as dry.
            if (((getPropertyByName(world.getBlockState(BlockPos.containing(x, y - 1, z)), "moisture") instanceof IntegerProperty _integerProp) ? world.getBlockState(BlockPos.containing(x, y - 1, z)).getValue(_integerProp) : -1) >= 1) {
                dSpeed_moist = 24;
            } else {
                dSpeed_moist = -3;
            }

            sx = -1;
            farmland_count = 0;
            farmland_moist_count = 0;

            // sx, sy and sz each step through −1, 0 and 1, so all 27 offsets are visited,
            // including the crop itself and the block below; only blocks in the cp_lib:farmlands
            // tag are counted.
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

            // Counts at most 18 farmland blocks, with moist ones worth 3 and dry ones worth 1;
            // once the total reaches 18, the dry count is replaced by 18 minus the moist count.
            if (farmland_count + farmland_moist_count >= 18) {
                if (farmland_moist_count >= 18) {
                    dSpeed_farmlandAround = 54;
                } else {
                    dSpeed_farmlandAround = farmland_moist_count * 3 + 18 - farmland_moist_count * 1;
                }
            } else {
                dSpeed_farmlandAround = farmland_count + farmland_moist_count * 3;
            }

            // Example: a wet block below and all nine blocks in the layer below moist give 24 + 27
            // + 22 = 73, so chance = 1 − (20/73)² ≈ 0.925, which is the growth probability per
            // call at the default factor 10.
            Speed = dSpeed_moist + dSpeed_farmlandAround + 22;

            chance = 1 - Math.pow((20 / Speed), 2);

            // The factor is read on every call, and one below 10 can push the scaled chance above
            // 1 on good soil, which makes growth certain.
            if (Math.random() < chance * (10 / Math.max((CropariumConfigConfiguration.CROP_GROWTH_SPEED_FACTOR.get()), 1))) {
                {
                    int _value = ((getPropertyByName(blockstate, "age") instanceof IntegerProperty _integerProp) ? blockstate.getValue(_integerProp) : -1) + 1;
                    BlockPos _pos = BlockPos.containing(x, y, z);
                    BlockState _bs = world.getBlockState(_pos);
                    // Nothing is written when the block at the position has no age property or
                    // when age + 1 is outside its allowed values.
                    if (_bs.getBlock().getStateDefinition().getProperty("age") instanceof IntegerProperty _integerProp && _integerProp.getPossibleValues().contains(_value)) {
                        // UPDATE_ALL notifies neighbours and sends the change to clients.
                        world.setBlock(_pos, _bs.setValue(_integerProp, _value), Block.UPDATE_ALL);
                    }
                }
            }
        }
    }

    private static Property<?> getPropertyByName(BlockState blockstate, String name) {
        for (Property<?> _p : blockstate.getProperties()) {
            if (_p.getName().equals(name)) {
                return _p;
            }
        }
        return null;
    }
}
