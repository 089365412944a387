/*
 * Runs one growth step on a tagged crop above, then switches this sweet farmland between its dry
 * and moist forms depending on whether a sweet liquid lies nearby. The other form is found by
 * editing the block's registry key as a string. A key with neither farmland suffix broadcasts an
 * error and stops. Any replacement keeps the properties that both blocks share.
 */
package cn.cp.lib.procedures;

import cn.cp.lib.init.CpLibModBlocks;

import java.util.Locale;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class SweetRequiredMoistingProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, BlockState blockstate) {
		double sx = 0;
		double sy = 0;
		double sz = 0;
		double nameLocation = 0;
		boolean found = false;
		boolean nameOK = false;
		boolean ifMoist = false;
		boolean changingRequired = false;
		BlockState changedBlock = Blocks.AIR.defaultBlockState();
		BlockState honey = Blocks.AIR.defaultBlockState();

		// The crop above grows on every call, whether or not this farmland changes.
		if (world.getBlockState(BlockPos.containing(x, y + 1, z)).is(BlockTags.create(Identifier.parse("cp_lib:crops")))) {
			CropGrowingProcedure.execute(world, x, y + 1, z, world.getBlockState(BlockPos.containing(x, y + 1, z)));
		}
		nameOK = true;
		ifMoist = false;
		changingRequired = false;
		// The moist suffix is searched first because "_farmland" is a prefix of it; for a key such
		// as "a:b_farmland_moist" the index is 3, which later rebuilds the dry key "a:b_farmland".
		nameLocation = (BuiltInRegistries.BLOCK.getKey(blockstate.getBlock()).toString().indexOf("_farmland_moist", 0));
		if (nameLocation > 0) {
			ifMoist = true;
		} else {
			nameLocation = (BuiltInRegistries.BLOCK.getKey(blockstate.getBlock()).toString().indexOf("_farmland", 0));
			if (nameLocation > 0) {
				ifMoist = false;
			} else {
				nameOK = false;
				if (world instanceof ServerLevel _level)
					_level.getServer().getPlayerList().broadcastSystemMessage(Component.literal("Croparium Error 101"), false);
			}
		}
		if (nameOK) {
			found = false;
			// Offsets run -4..4 on x and z and 0..1 on y. The break leaves only the z loop, but
			// found is never reset, so the result stays true while the outer loops finish.
			sx = -4;
			// Scan a 9x2x9 area around the farmland for a sweet liquid source
			{
				for (int index0 = 0; index0 < 9; index0++) {
					sy = 0;
					for (int index1 = 0; index1 < 2; index1++) {
						sz = -4;
						for (int index2 = 0; index2 < 9; index2++) {
							// The air comparison below keeps an empty position from matching when
							// this id lookup yields air.
							honey = (BuiltInRegistries.BLOCK.getValue(Identifier.parse("the_bumblezone:honey_fluid_block"))).defaultBlockState();
							if (((CpLibModBlocks.EXCESSIVELY_SWEET_WATER.get()) == world.getBlockState(BlockPos.containing(x + sx, y + sy, z + sz)).getBlock())
									|| ((world.getFluidState(BlockPos.containing(x + sx, y + sy, z + sz)).createLegacyBlock())
											.is(BlockTags.create(Identifier.parse("cp_lib:required_by_sweet_farmlands")))
									|| (world.getBlockState(BlockPos.containing(x + sx, y + sy, z + sz))
											.is(BlockTags.create(Identifier.parse("cp_lib:required_by_sweet_farmlands"))))
									|| ((Blocks.AIR != honey.getBlock()) && (honey.getBlock()) == (world.getFluidState(BlockPos.containing(x + sx, y + sy, z + sz)))
											.createLegacyBlock().getBlock()))) {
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
			if (found && !(ifMoist)) {
				changingRequired = true;
				// Appends "_moist" to the full key, e.g. "a:b_farmland" becomes
				// "a:b_farmland_moist"; lowercasing with a fixed locale keeps the id independent
				// of the server's default locale.
				changedBlock = (BuiltInRegistries.BLOCK
						.getValue(Identifier.parse((BuiltInRegistries.BLOCK.getKey(blockstate.getBlock()).toString() + "_moist").toLowerCase(Locale.ENGLISH)))).defaultBlockState();
				if (Blocks.AIR == changedBlock.getBlock()) {
					if (world instanceof ServerLevel _level)
						_level.getServer().getPlayerList().broadcastSystemMessage(Component.literal("Croparium Error 102"), false);
				}
			} else if (!(found)) {
				changingRequired = true;
				if (ifMoist) {
					// Cuts the key at the moist suffix index and re-adds "_farmland" to name the
					// dry form.
					changedBlock = (BuiltInRegistries.BLOCK.getValue(Identifier.parse(
							(BuiltInRegistries.BLOCK.getKey(blockstate.getBlock()).toString().substring(0, (int) nameLocation) + "_farmland").toLowerCase(Locale.ENGLISH)))).defaultBlockState();
					if (Blocks.AIR == changedBlock.getBlock()) {
						if (world instanceof ServerLevel _level)
							_level.getServer().getPlayerList().broadcastSystemMessage(Component.literal("Croparium Error 103"), false);
					}
				} else {
					// With no source nearby, this dry farmland reverts to the vanilla honeycomb
					// block.
					if ((CpLibModBlocks.HONEYCOMB_BLOCK_FARMLAND.get()) == blockstate.getBlock()) {
						changedBlock = (Blocks.HONEYCOMB_BLOCK.defaultBlockState());
					}
				}
			}
			if (changingRequired) {
				// Replace the block, carrying over any properties the new block shares
				{
					BlockPos _bp = BlockPos.containing(x, y, z);
					BlockState _newState = changedBlock;
					// Properties are copied from the state now in the world, not from the
					// blockstate argument; a matching name whose value the new block rejects is
					// skipped by the empty catch.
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
		}
	}
}
