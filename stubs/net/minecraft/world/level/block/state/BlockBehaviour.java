// Stand-in for Minecraft 1.21.11 (net.minecraft.world.level.block.state.BlockBehaviour): what a block
// does when placed, on a scheduled tick and on a random tick.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;

public abstract class BlockBehaviour {
	protected final boolean isRandomlyTicking;

	protected BlockBehaviour(Properties properties) {
		isRandomlyTicking = properties.isRandomlyTicking;
	}

	public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
	}

	public void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
	}

	public void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
	}

	public static class Properties {
		private boolean isRandomlyTicking;

		public static Properties of() {
			return new Properties();
		}

		/**
		 * Random ticking is the only setting this stub keeps; the game's Properties also carries
		 * strength, sound and many others.
		 */
		public Properties randomTicks() {
			isRandomlyTicking = true;
			return this;
		}
	}
}
