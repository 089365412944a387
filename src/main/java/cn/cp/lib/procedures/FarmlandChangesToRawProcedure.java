/*
 * Turns a farmland block back into the block its id says it was made from. The lookup tries the
 * farmland's own namespace first and then minecraft, and that block's default state takes the
 * farmland's place.
 */
package cn.cp.lib.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class FarmlandChangesToRawProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, BlockState blockstate) {
		double nameLocation = 0;
		Identifier rawName = null;
		Block raw = Blocks.AIR;
		// indexOf gives -1 when the id lacks "_farmland", as "minecraft:farmland" does, so that
		// block becomes dirt.
		nameLocation = (BuiltInRegistries.BLOCK.getKey(blockstate.getBlock()).toString().indexOf("_farmland", (int) 0));
		if (nameLocation > 0) {
			// "ns:end_stone_farmland" was made from "ns:end_stone", else from "minecraft:end_stone"
			rawName = Identifier.parse(BuiltInRegistries.BLOCK.getKey(blockstate.getBlock()).toString().substring((int) (0), (int) nameLocation));
			// An unknown id gives air from the block registry, which is what the fallback lookup
			// tests for.
			raw = BuiltInRegistries.BLOCK.getValue(rawName);
			if (Blocks.AIR == raw) {
				raw = BuiltInRegistries.BLOCK.getValue(Identifier.withDefaultNamespace(rawName.getPath()));
			}
		}
		// Without a block to go back to, farmland turns to dirt as vanilla farmland does
		if (Blocks.AIR == raw) {
			raw = Blocks.DIRT;
		}
		world.setBlock(BlockPos.containing(x, y, z), raw.defaultBlockState(), Block.UPDATE_ALL);
	}
}
