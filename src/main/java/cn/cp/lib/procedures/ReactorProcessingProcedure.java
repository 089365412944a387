/*
 * Runs one processing pass of a reactor core at (x, y, z) for a given reactor level. It first
 * reads every slot of the block's item capability to set module state: extra drop count,
 * agriculture, auto-smelting, XP module count and auto-gather. It then scans a box around the core
 * whose size comes from ReactorRangeCalculateProcedure, using clamped config ranges and the level.
 * Unripe crops are grown and ripe ones are harvested, reset and counted, and their drops are
 * spawned either at the crop or launched from above the core. At the end, harvested crops may be
 * turned into an experience orb.
 */
package cn.cp.lib.procedures;

import cn.cp.lib.configuration.CropariumConfigConfiguration;
import cn.cp.lib.init.CpLibModItems;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.permissions.LevelBasedPermissionSet;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Container;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.common.extensions.ILevelExtension;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.item.ItemUtil;

public class ReactorProcessingProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, double level0) {
		ItemStack drop = ItemStack.EMPTY;
		BlockState iterateBlock = Blocks.AIR.defaultBlockState();
		double sx = 0;
		double sy = 0;
		double sz = 0;
		double level = 0;
		double harvestedCropCount = 0;
		double dropNum = 0;
		double dHorizontal = 0;
		double dVertical = 0;
		double sn = 0;
		double XPModuleCount = 0;
		double slot = 0;
		boolean hasAgricultureModule = false;
		boolean hasSmeltingModule = false;
		boolean hasGatherModule = false;
		boolean isAgriculturalCrop = false;
		dropNum = 1;
		drop = new ItemStack(Blocks.AIR).copy();
		hasAgricultureModule = false;
		hasSmeltingModule = false;
		XPModuleCount = 0;
		hasGatherModule = false;
		// Scan the installed modules and optionally wear them down
		sn = getBlockInventorySlotCount(world, BlockPos.containing(x, y, z));
		slot = 0;
		for (int index0 = 0; index0 < (int) (sn); index0++) {
			if (itemFromBlockInventory(world, BlockPos.containing(x, y, z), (int) (slot)).copy().getItem() == CpLibModItems.FORTUNE_REACTOR_MODULE.get()) {
				// nextInt is inclusive on both ends, so each fortune module has a 1 in 3 chance to
				// add one drop. Example: two fortune modules give dropNum between 1 and 3, and
				// that count applies to every harvest in this pass.
				if (Mth.nextInt(RandomSource.create(), 0, 2) == 0) {
					dropNum += 1;
				}
			} else if (itemFromBlockInventory(world, BlockPos.containing(x, y, z), (int) (slot)).copy().getItem() == CpLibModItems.AGRICULTURE_REACTOR_MODULE.get()) {
				hasAgricultureModule = true;
			} else if (itemFromBlockInventory(world, BlockPos.containing(x, y, z), (int) (slot)).copy().getItem() == CpLibModItems.AUTOSMELTING_REACTOR_MODULE.get()) {
				hasSmeltingModule = true;
			} else if (itemFromBlockInventory(world, BlockPos.containing(x, y, z), (int) (slot)).copy().getItem() == CpLibModItems.XP_REACTOR_MODULE.get()) {
				XPModuleCount += 1;
			} else if (itemFromBlockInventory(world, BlockPos.containing(x, y, z), (int) (slot)).copy().getItem() == CpLibModItems.AUTOGATHER_REACTOR_MODULE.get()) {
				hasGatherModule = true;
			}
			// Wear hits the stack in every scanned slot, not only recognised modules. It goes
			// through the Container view of the block entity rather than through the capability
			// used for reading.
			if (CropariumConfigConfiguration.REACTOR_CONSUME_MODULE_DURABILITY.get() && world instanceof ServerLevel serverLevel) {
				BlockEntity blockEntity = serverLevel.getBlockEntity(BlockPos.containing(x, y, z));
				if (blockEntity instanceof Container container) container.getItem((int) (slot)).hurtAndBreak(1, serverLevel, null, stack -> {
				});
			}
			slot += 1;
		}
		level = level0;
		harvestedCropCount = 0;
		// Config ranges are clamped to 1..12 horizontally and 1..6 vertically before being scaled
		// by the level.
		dHorizontal = ReactorRangeCalculateProcedure.execute(Math.max(1, Math.min(12, CropariumConfigConfiguration.REACTOR_HORIZONTAL_RANGE.get())), level);
		dVertical = ReactorRangeCalculateProcedure.execute(Math.max(1, Math.min(6, CropariumConfigConfiguration.REACTOR_VERTICAL_RANGE.get())), level);
		sx = dHorizontal;
		// sx and sz run from +d down to -d, which is 2d+1 positions. sy runs from dVertical-1 down
		// to 0, so the scan covers the core's own layer and the layers above it. The int casts
		// drop any fraction of the range. Example: d=2 horizontally and 3 vertically checks 5*3*5
		// = 75 positions.
		for (int index1 = 0; index1 < (int) (dHorizontal * 2 + 1); index1++) {
			sy = dVertical - 1;
			for (int index2 = 0; index2 < (int) dVertical; index2++) {
				sz = dHorizontal;
				for (int index3 = 0; index3 < (int) (dHorizontal * 2 + 1); index3++) {
					iterateBlock = world.getBlockState(BlockPos.containing(x + sx, y + sy, z + sz));
					if (iterateBlock.is(BlockTags.create(Identifier.parse("cp_lib:crops")))) {
						// Age 6 or less counts as unripe. A tagged block without an integer age
						// property yields -1, so it is always grown and never harvested.
						if ((getPropertyByName(iterateBlock, "age") instanceof IntegerProperty _integerProp ? iterateBlock.getValue(_integerProp) : -1) <= 6) {
							CropGrowingProcedure.execute(world, x + sx, y + sy, z + sz, world.getBlockState(BlockPos.containing(x + sx, y + sy, z + sz)));
							if (world instanceof ServerLevel _level)
								_level.sendParticles(ParticleTypes.COMPOSTER, x + sx + 0.5, y + sy, z + sz + 0.5, 10, 0, 0.3, 0, 0.1);
						} else {
							// With two or more XP modules, ripe crops are still reset and counted
							// but yield no item, since the harvest is paid out as experience at
							// the end. With exactly one module, drops and experience both happen.
							if (XPModuleCount <= 1) {
								drop = HarvestCropsFromStringProcedure.execute(world, iterateBlock, hasSmeltingModule).copy();
							}
							// Reset the harvested crop to its first growth stage
							int value = 1;
							BlockPos pos = BlockPos.containing(x + sx, y + sy, z + sz);
							BlockState blockState = world.getBlockState(pos);

							if (blockState.getBlock().getStateDefinition().getProperty("age") instanceof IntegerProperty integerProp) {
								if (integerProp.getPossibleValues().contains(value)) {
									// UPDATE_ALL notifies neighbours and sends the change to clients;
									// a crop whose age cannot be 1 keeps its state.
									world.setBlock(pos, blockState.setValue(integerProp, value), Block.UPDATE_ALL);
								}
							}
							// Counted even when no item was produced, which feeds the experience
							// payout.
							harvestedCropCount += 1;
						}
					} else if (hasAgricultureModule) {
						// Without the agriculture module, blocks outside cp_lib:crops are ignored.
						// With it, a block qualifies through the agriculture tag or when its full
						// registry id string, such as namespace:path, matches a CUSTOM_CROP config
						// entry.
						isAgriculturalCrop = iterateBlock.is(BlockTags.create(Identifier.parse("cp_lib:crop_dimension_agriculture")));
						for (String stringiterator : CropariumConfigConfiguration.CUSTOM_CROP.get()) {
							if (isAgriculturalCrop) break;
							if (((BuiltInRegistries.BLOCK.getKey(iterateBlock.getBlock()).toString())).equals(stringiterator)) {
								isAgriculturalCrop = true;
							}
						}
						if (isAgriculturalCrop) {
							drop = NormalAgricuturalCropHandlingProcedure.execute(world, x + sx, y + sy, z + sz, hasSmeltingModule).copy();
							// Only a non-air result counts as a harvest for these handlers.
							if (Blocks.AIR.asItem() != drop.getItem()) {
								harvestedCropCount += 1;
							}
						} else {
							// The stacked-crop tag is only tested when the block did not already
							// qualify as a normal agricultural crop.
							if (iterateBlock.is(BlockTags.create(Identifier.parse("cp_lib:crop_dimension_agriculture_stack")))) {
								drop = StackAgricuturalCropHandlingProcedure.execute(world, x + sx, y + sy, z + sz, hasSmeltingModule).copy();
								if (Blocks.AIR.asItem() != drop.getItem()) {
									harvestedCropCount += 1;
								}
							}
						}
					}
					if (Blocks.AIR.asItem() != drop.getItem() && XPModuleCount <= 1) {
						if (hasGatherModule) {
							// Gather mode runs a server summon command once per dropNum, with
							// owner permission and suppressed output. It creates a one-count item
							// at the core's top centre moving upward, so it uses only the drop's
							// item id and not its stack count.
							for (int index4 = 0; index4 < (int) (dropNum); index4++) {
								if (world instanceof ServerLevel _level)
									_level.getServer().getCommands().performPrefixedCommand(
											new CommandSourceStack(CommandSource.NULL, new Vec3(x, y, z), Vec2.ZERO, _level, LevelBasedPermissionSet.OWNER, "", Component.literal(""), _level.getServer(), null).withSuppressedOutput(),
											("summon item " + ((x + 0.5) + " " + (y + 1) + " " + (z + 0.5) + " {Item:{id:\"" + (BuiltInRegistries.ITEM.getKey(drop.getItem()).toString()) + "\",Count:1b},Motion:[0.0d,0.8d,0.0d]}")));
							}
						} else {
							for (int index5 = 0; index5 < (int) (dropNum); index5++) {
								if (world instanceof ServerLevel _level) {
									// Without gather, each of the dropNum copies keeps the full
									// drop stack and appears at the crop's own position, with a
									// 10-tick pickup delay.
									ItemEntity entityToSpawn = new ItemEntity(_level, x + sx, y + sy, z + sz, drop.copy());
									entityToSpawn.setPickUpDelay(10);
									_level.addFreshEntity(entityToSpawn);
								}
							}
						}
						// Clearing the drop after spawning stops a later non-crop position from
						// spawning it again.
						drop = new ItemStack(Blocks.AIR).copy();
					}
					sz -= 1;
				}
				sy -= 1;
			}
			sx -= 1;
		}
		// With n >= 2 XP modules the orb value is count*(n+1)^2, for example 5 crops and 2 modules
		// give 5*9 = 45. One module gives 3 per crop, so 5 crops give 15. No orb is spawned
		// without XP modules or harvests.
		if (XPModuleCount >= 2 && harvestedCropCount > 0) {
			if (world instanceof ServerLevel _level)
				_level.addFreshEntity(new ExperienceOrb(_level, x + 0.5, y + 1, z + 0.5, (int) ((harvestedCropCount) * (Math.pow(XPModuleCount + 1, 2)))));
		} else if (XPModuleCount == 1 && harvestedCropCount > 0) {
			if (world instanceof ServerLevel _level)
				_level.addFreshEntity(new ExperienceOrb(_level, x + 0.5, y + 1, z + 0.5, (int) (harvestedCropCount * 3)));
		}
	}

	/**
	 * Asks the NeoForge block item capability with no side and returns its slot count, or 0 when
	 * the world lacks the extension or the block has no handler.
	 */
	private static int getBlockInventorySlotCount(LevelAccessor world, BlockPos pos) {
		if (world instanceof ILevelExtension ext) {
			ResourceHandler<ItemResource> itemHandler = ext.getCapability(Capabilities.Item.BLOCK, pos, null);
			if (itemHandler != null)
				return itemHandler.size();
		}
		return 0;
	}

	/**
	 * Reads a slot through the same sideless capability, returning ItemStack.EMPTY when no handler
	 * exists.
	 */
	private static ItemStack itemFromBlockInventory(LevelAccessor world, BlockPos pos, int slot) {
		if (world instanceof ILevelExtension ext) {
			ResourceHandler<ItemResource> itemHandler = ext.getCapability(Capabilities.Item.BLOCK, pos, null);
			if (itemHandler != null)
				return ItemUtil.getStack(itemHandler, slot);
		}
		return ItemStack.EMPTY;
	}

	/**
	 * Returns the state's property with this exact name, or null when there is none. Callers test
	 * the result with instanceof, so a missing age property reads as -1.
	 */
	private static Property<?> getPropertyByName(BlockState state, String name) {
		for (Property<?> property : state.getProperties()) {
			if (property.getName().equals(name))
				return property;
		}
		return null;
	}
}
