// Stand-in for Minecraft 1.21.11 (net.minecraft.util.Mth).
package net.minecraft.util;

public class Mth {
	/** A random int from min to max, both included. */
	public static int nextInt(RandomSource random, int min, int max) {
		return min >= max ? min : random.nextInt(max - min + 1) + min;
	}
}
