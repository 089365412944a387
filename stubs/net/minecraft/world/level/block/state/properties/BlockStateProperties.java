// Stand-in for Minecraft 1.21.11 (net.minecraft.world.level.block.state.properties.BlockStateProperties).
package net.minecraft.world.level.block.state.properties;

public class BlockStateProperties {
	public static final IntegerProperty AGE_7 = IntegerProperty.create("age", 0, 7);
	public static final IntegerProperty AGE_15 = IntegerProperty.create("age", 0, 15);
	public static final IntegerProperty MOISTURE = IntegerProperty.create("moisture", 0, 7);
	public static final BooleanProperty WATERLOGGED = BooleanProperty.create("waterlogged");
}
