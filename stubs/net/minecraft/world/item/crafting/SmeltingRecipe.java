// Stand-in for Minecraft 1.21.11 (net.minecraft.world.item.crafting.SmeltingRecipe): one item in, a
// stack out.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class SmeltingRecipe {
	private final Item ingredient;
	private final ItemStack result;

	public SmeltingRecipe(Item ingredient, ItemStack result) {
		this.ingredient = ingredient;
		this.result = result;
	}

	/**
	 * Takes only the input here; Minecraft's matches also takes the level.
	 */
	public boolean matches(SingleRecipeInput input) {
		return input.item().getItem() == ingredient;
	}

	public ItemStack assemble(SingleRecipeInput input) {
		return result.copy();
	}
}
