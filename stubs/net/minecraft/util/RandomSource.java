// Stand-in for Minecraft 1.21.11 (net.minecraft.util.RandomSource).
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
	/**
	 * This is the only method here; Minecraft's RandomSource also has nextFloat, nextDouble and
	 * others.
	 */
	int nextInt(int bound);

	static RandomSource create() {
		return new Random()::nextInt;
	}
}
