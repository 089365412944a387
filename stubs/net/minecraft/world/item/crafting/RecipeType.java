// Stand-in for Minecraft 1.21.11 (net.minecraft.world.item.crafting.RecipeType).
package net.minecraft.world.item.crafting;

public class RecipeType<T> {
	/**
	 * Not registered here and has no name, whereas Minecraft registers it as smelting.
	 */
	public static final RecipeType<SmeltingRecipe> SMELTING = new RecipeType<>();
}
