// Stand-in for Minecraft 1.21.11 (net.minecraft.world.level.block.LiquidBlock): a block whose fluid
// is itself.
package net.minecraft.world.level.block;

public class LiquidBlock extends Block {
	public LiquidBlock(Properties properties) {
		super(properties);
	}
}
