// Stand-in for Minecraft 1.21.11 (net.minecraft.world.item.crafting.RecipeManager): the vanilla
// smelting recipes of the items in Items, looked up by their input.
package net.minecraft.world.item.crafting;

import java.util.List;
import java.util.Optional;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class RecipeManager {
	private final List<SmeltingRecipe> smelting = List.of(new SmeltingRecipe(Items.RAW_IRON, new ItemStack(Items.IRON_INGOT)), new SmeltingRecipe(Items.CACTUS, new ItemStack(Items.GREEN_DYE)));

	@SuppressWarnings("unchecked")
	public <T> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> type, SingleRecipeInput input, Level level) {
		if (type != RecipeType.SMELTING)
			return Optional.empty();
		return smelting.stream().filter(recipe -> recipe.matches(input)).findFirst().map(recipe -> new RecipeHolder<>((T) recipe));
	}
}
