// Stand-in for NeoForge 21.11 (net.neoforged.neoforge.transfer.item.ItemResource): an item with its
// data, without an amount.
package net.neoforged.neoforge.transfer.item;

import net.minecraft.world.item.ItemStack;

public final class ItemResource {
	private final ItemStack prototype;

	private ItemResource(ItemStack prototype) {
		this.prototype = prototype;
	}

	public static ItemResource of(ItemStack stack) {
		return new ItemResource(stack.copy());
	}

	public ItemStack toStack(int amount) {
		ItemStack stack = prototype.copy();
		stack.setCount(amount);
		return stack;
	}
}
