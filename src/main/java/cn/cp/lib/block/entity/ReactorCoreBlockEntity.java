/*
 * Stores the reactor core's modules in a fixed list that the Container methods read and write
 * directly. ReactorCoreBlock creates one per core, and CpLibMod's capability wraps it for hoppers.
 */
package cn.cp.lib.block.entity;

import cn.cp.lib.init.CpLibModBlockEntities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Holds the reactor core's 9 module slots.
 */
public class ReactorCoreBlockEntity extends BlockEntity implements Container {
	/**
	 * A mutable copy of an immutable run of EMPTY stacks: set() works but the size stays 9, and a
	 * slot outside 0 to 8 throws.
	 */
	private final List<ItemStack> stacks = new ArrayList<>(Collections.nCopies(9, ItemStack.EMPTY));

	public ReactorCoreBlockEntity(BlockPos position, BlockState state) {
		super(CpLibModBlockEntities.REACTOR_CORE.get(), position, state);
	}

	@Override
	public int getContainerSize() {
		return stacks.size();
	}

	@Override
	public ItemStack getItem(int slot) {
		return stacks.get(slot);
	}

	@Override
	public void setItem(int slot, ItemStack stack) {
		stacks.set(slot, stack);
	}
}
