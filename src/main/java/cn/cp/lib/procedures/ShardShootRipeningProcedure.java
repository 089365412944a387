/*
 * Uses an embryo shard on a row of crops. It derives a crop tag from the shard's item id, picks
 * positions from the clicked direction and grows each unripe matching crop once, consuming one
 * shard per crop. It returns a copy of the shard stack with the count reduced by the number of
 * crops grown. Horizontal directions scan 16 blocks in a line beside the origin, and other
 * directions check only the origin itself.
 */
package cn.cp.lib.procedures;

import java.util.Locale;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;

public class ShardShootRipeningProcedure {
	public static ItemStack execute(LevelAccessor world, double x, double y, double z, Direction direction, ItemStack itemstack) {
		if (direction == null)
			return ItemStack.EMPTY;
		String objectTag = "";
		boolean stopThisTime = false;
		ItemStack returnStack = ItemStack.EMPTY;
		double setX = 0;
		double sx = 0;
		double sz = 0;
		double nameLocation = 0;
		double zRepeat = 0;
		double setZ = 0;
		double xRepeat = 0;
		double stackNum = 0;
		// Derive the crop tag from the shard's item id between the namespace and the "_embryo_shard" suffix
		nameLocation = (BuiltInRegistries.ITEM.getKey(itemstack.getItem()).toString()).indexOf("_embryo_shard", 0);
		// The tag is built only when the suffix appears after position 0. Example:
		// cp_lib:wheat_embryo_shard gives cp_lib:crop_dimension_wheat.
		if (nameLocation > 0) {
			objectTag = "cp_lib:crop_dimension_" + (BuiltInRegistries.ITEM.getKey(itemstack.getItem()).toString()).substring(BuiltInRegistries.ITEM.getKey(itemstack.getItem()).getNamespace().length() + 1, (int) nameLocation);
		}
		setX = 0;
		xRepeat = 1;
		zRepeat = 1;
		// EAST scans x+16 down to x+1 and WEST scans x-1 down to x-16, with z fixed. SOUTH and
		// NORTH do the same along z. UP and DOWN keep both offsets 0 and repeat counts 1, so only
		// (x, y, z) is checked.
		if (direction == Direction.EAST) {
			setX = 16;
			xRepeat = 16;
		} else if (direction == Direction.WEST) {
			setX = -1;
			xRepeat = 16;
		} else if (direction == Direction.SOUTH) {
			setZ = 16;
			zRepeat = 16;
		} else if (direction == Direction.NORTH) {
			setZ = -1;
			zRepeat = 16;
		}
		returnStack = (itemstack).copy();
		stackNum = (itemstack).getCount();
		stopThisTime = false;
		sx = setX;
		for (int index0 = 0; index0 < (int) (xRepeat); index0++) {
			sz = setZ;
			for (int index1 = 0; index1 < (int) (zRepeat); index1++) {
				// Only crops with the derived tag and age 6 or less qualify. A matching block with
				// no integer age property reads as -1 and so always qualifies.
				if ((world.getBlockState(BlockPos.containing(x + sx, y, z + sz))).is(BlockTags.create(Identifier.parse(objectTag.toLowerCase(Locale.ENGLISH)))) && ((getPropertyByName(world.getBlockState(BlockPos.containing(x + sx, y, z + sz)), "age") instanceof IntegerProperty _integerProp ? (world.getBlockState(BlockPos.containing(x + sx, y, z + sz))).getValue(_integerProp)
						: -1) <= 6)) {
					// The check runs before growing, so no crop is grown once the shards run out.
					// The break only leaves the inner loop, but the check repeats for every later
					// eligible crop.
					if (stackNum == 0) {
						returnStack = (new ItemStack(Blocks.AIR).copy());
						break;
					}
					CropGrowingProcedure.execute(world, x + sx, y, z + sz, world.getBlockState(BlockPos.containing(x + sx, y, z + sz)));
					// Four small composter bursts, one near each corner of the grown block.
					if (world instanceof ServerLevel _level)
						_level.sendParticles(ParticleTypes.COMPOSTER, x + sx + 0.2, y + 0.3, z + sz + 0.8, 3, 0, 0.1, 0.1, 0.1);
					if (world instanceof ServerLevel _level)
						_level.sendParticles(ParticleTypes.COMPOSTER, (x + sx + 0.2), y + 0.3, (z + sz + 0.2), 3, 0.1, 0.1, 0, 0.1);
					if (world instanceof ServerLevel _level)
						_level.sendParticles(ParticleTypes.COMPOSTER, (x + sx + 0.8), y + 0.3, (z + sz + 0.2), 3, 0.1, 0.1, 0, 0.1);
					if (world instanceof ServerLevel _level)
						_level.sendParticles(ParticleTypes.COMPOSTER, (x + sx + 0.8), y + 0.3, (z + sz + 0.8), 3, 0, 0.1, 0.1, 0.1);
					stackNum -= 1;
				}
				sz -= 1;
			}
			sx -= 1;
		}
		// Example: 5 shards and 3 eligible crops return a stack of 2.
		returnStack.setCount((int) stackNum);
		return returnStack;
	}

	/**
	 * Returns the property with this exact name, or null, so a missing age property reads as -1 at
	 * the caller.
	 */
	private static Property<?> getPropertyByName(BlockState state, String name) {
		for (Property<?> property : state.getProperties()) {
			if (property.getName().equals(name))
				return property;
		}
		return null;
	}
}
