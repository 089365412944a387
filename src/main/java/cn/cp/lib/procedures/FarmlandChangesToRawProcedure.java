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
		String rawName = "";
		Block raw = Blocks.DIRT;
		nameLocation = (BuiltInRegistries.BLOCK.getKey(blockstate.getBlock()).toString().indexOf("_farmland", (int) 0));
		if (nameLocation > 0) {
			// "ns:end_stone_farmland" was made from "ns:end_stone", else from "minecraft:end_stone"
			rawName = BuiltInRegistries.BLOCK.getKey(blockstate.getBlock()).toString().substring((int) (0), (int) nameLocation);
			if (Blocks.AIR != BuiltInRegistries.BLOCK.getValue(Identifier.parse(rawName))) {
				raw = BuiltInRegistries.BLOCK.getValue(Identifier.parse(rawName));
			} else if (Blocks.AIR != BuiltInRegistries.BLOCK.getValue(Identifier.withDefaultNamespace(Identifier.parse(rawName).getPath()))) {
				raw = BuiltInRegistries.BLOCK.getValue(Identifier.withDefaultNamespace(Identifier.parse(rawName).getPath()));
			}
		}
		// Without a block to go back to, farmland turns to dirt as vanilla farmland does
		world.setBlock(BlockPos.containing(x, y, z), raw.defaultBlockState(), 3);
	}
}
