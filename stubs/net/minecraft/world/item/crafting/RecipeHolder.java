// Stand-in for Minecraft 1.21.11 (net.minecraft.world.item.crafting.RecipeHolder).
package net.minecraft.world.item.crafting;

public record RecipeHolder<T>(T value) {
}
