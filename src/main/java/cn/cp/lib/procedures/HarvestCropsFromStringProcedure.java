/*
 * Works out what a crop yields from its registry id; when smelt is set and the level is a server
 * level, it swaps the result for its smelting output.
 */
package cn.cp.lib.procedures;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

public class HarvestCropsFromStringProcedure {
	/**
	 * One harvest of the crop, named after its id: "ns:raw_iron_crop" gives "ns:raw_iron", else
	 * "minecraft:raw_iron", else the block's own item form; air where none exists.
	 */
	public static ItemStack execute(LevelAccessor world, BlockState blockstate, boolean smelt) {
		String produceName = "";
		ItemStack produce = ItemStack.EMPTY;
		produceName = BuiltInRegistries.BLOCK.getKey(blockstate.getBlock()).toString();
		// Only a trailing "_crop" is cut; "minecraft:wheat" stays as it is and finds the wheat
		// item.
		if (produceName.endsWith("_crop")) {
			produceName = produceName.substring(0, produceName.length() - "_crop".length());
		}
		// An unknown item id gives air, and a stack of air is empty, which is what the next two
		// checks test.
		produce = new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(produceName)));
		if (produce.isEmpty()) {
			produce = new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.withDefaultNamespace(Identifier.parse(produceName).getPath())));
		}
		if (produce.isEmpty()) {
			produce = new ItemStack(blockstate.getBlock());
		}
		// Without a smelting recipe the raw produce is kept; the tests expect raw iron to become
		// an iron ingot and cactus to become green dye.
		if (smelt && world instanceof ServerLevel _level) {
			SingleRecipeInput input = new SingleRecipeInput(produce);
			produce = _level.recipeAccess().getRecipeFor(RecipeType.SMELTING, input, _level).map(recipe -> recipe.value().assemble(input)).orElse(produce);
		}
		return produce;
	}
}
