// Stand-in for Minecraft 1.21.11 (net.minecraft.world.level.material.FluidState): the fluid at a place,
// as the block that it stands for.
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.state.BlockState;

public class FluidState {
	private final BlockState legacyBlock;

	public FluidState(BlockState legacyBlock) {
		this.legacyBlock = legacyBlock;
	}

	public BlockState createLegacyBlock() {
		return legacyBlock;
	}
}
