// Stand-in for Minecraft 1.21.11 (net.minecraft.world.level.block.Blocks): the vanilla blocks cp_lib,
// its example and its tests use, with the properties that cp_lib reads.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Property;

public class Blocks {
	public static final Block AIR = register("air", new Block(Properties.of()));
	public static final Block DIRT = register("dirt", new Block(Properties.of()));
	public static final Block END_STONE = register("end_stone", new Block(Properties.of()));
	public static final Block FARMLAND = register("farmland", new FarmBlock(Properties.of()));
	public static final Block WATER = register("water", new LiquidBlock(Properties.of()));
	public static final Block HONEYCOMB_BLOCK = register("honeycomb_block", new Block(Properties.of()));
	public static final Block IRON_BLOCK = register("iron_block", new Block(Properties.of()));
	public static final Block WHEAT = register("wheat", new CropBlock(Properties.of()));
	public static final Block CARROTS = register("carrots", new CropBlock(Properties.of()));
	/**
	 * Sugar cane and cactus are plain blocks here, without random ticks, so neither of them grows,
	 * unlike the real ones.
	 */
	public static final Block SUGAR_CANE = register("sugar_cane", withProperty(BlockStateProperties.AGE_15));
	public static final Block CACTUS = register("cactus", withProperty(BlockStateProperties.AGE_15));
	/**
	 * Only waterlogged is declared here, while the real slab also has a type property.
	 */
	public static final Block OAK_SLAB = register("oak_slab", withProperty(BlockStateProperties.WATERLOGGED));

	private static Block withProperty(Property<?> property) {
		return new Block(Properties.of()) {
			@Override
			protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
				builder.add(property);
			}
		};
	}

	private static Block register(String name, Block block) {
		return BuiltInRegistries.BLOCK.register(Identifier.withDefaultNamespace(name), block);
	}
}
