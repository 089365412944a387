// Stand-in for Minecraft 1.21.11 (net.minecraft.world.item.ItemStack): an item, a count and damage.
package net.minecraft.world.item;

import java.util.function.Consumer;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(null, 0);
	private final Item item;
	private int count;
	private int damage;

	public ItemStack(ItemLike item) {
		this(item, 1);
	}

	public ItemStack(ItemLike item, int count) {
		this.item = item == null ? null : item.asItem();
		this.count = count;
	}

	public boolean isEmpty() {
		return item == null || item == Items.AIR || count <= 0;
	}

	public Item getItem() {
		return isEmpty() ? Items.AIR : item;
	}

	public int getCount() {
		return isEmpty() ? 0 : count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getDamageValue() {
		return damage;
	}

	/**
	 * Copying an empty stack gives a new empty stack here; Minecraft's version returns
	 * ItemStack.EMPTY.
	 */
	public ItemStack copy() {
		ItemStack copy = new ItemStack(item, count);
		copy.damage = damage;
		return copy;
	}

	/** Wears a damageable stack; at its maximum damage one item breaks and onBreak is told. */
	public void hurtAndBreak(int amount, ServerLevel level, Entity player, Consumer<Item> onBreak) {
		// The player is ignored here; Minecraft's version leaves the stack unharmed for a player
		// with infinite materials.
		if (isEmpty() || item.maxDamage <= 0)
			return;
		damage += amount;
		if (damage >= item.maxDamage) {
			count -= 1;
			damage = 0;
			onBreak.accept(item);
		}
	}
}
