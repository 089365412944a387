// Stand-in for Minecraft 1.21.11 (net.minecraft.server.level.ServerLevel): a level in memory with its
// server, entities, sent particles, scheduled ticks and smelting recipes. Nothing is saved.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
	/** One entry a particle. */
	public final List<SimpleParticleType> sentParticles = new ArrayList<>();
	private final MinecraftServer server = new MinecraftServer();
	private final RecipeManager recipes = new RecipeManager();
	private final RandomSource random = RandomSource.create();
	private final List<Entity> entities = new ArrayList<>();
	private final List<ScheduledTick> ticks = new ArrayList<>();
	private long gameTime;

	public MinecraftServer getServer() {
		return server;
	}

	public RecipeManager recipeAccess() {
		return recipes;
	}

	public boolean addFreshEntity(Entity entity) {
		return entities.add(entity);
	}

	public Iterable<Entity> getAllEntities() {
		return entities;
	}

	/**
	 * Returns count and records one list entry per particle; Minecraft's version returns the
	 * number of players the particles were sent to.
	 */
	public int sendParticles(SimpleParticleType type, double x, double y, double z, int count, double xOffset, double yOffset, double zOffset, double speed) {
		for (int i = 0; i < count; i++)
			sentParticles.add(type);
		return count;
	}

	@Override
	public void scheduleTick(BlockPos pos, Block block, int delay) {
		ticks.add(new ScheduledTick(pos, block, gameTime + delay));
	}

	/** One game tick: runs the scheduled ticks that are due, where their block still stands. */
	public void tick(BooleanSupplier hasTimeLeft) {
		gameTime++;
		for (ScheduledTick due : List.copyOf(ticks)) {
			BlockState state = getBlockState(due.pos());
			if (due.time() <= gameTime && ticks.remove(due) && state.getBlock() == due.block())
				due.block().tick(state, this, due.pos(), random);
		}
	}

	private record ScheduledTick(BlockPos pos, Block block, long time) {
	}
}
