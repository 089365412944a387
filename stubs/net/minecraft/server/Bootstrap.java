// Stand-in for Minecraft 1.21.11 (net.minecraft.server.Bootstrap): registers the vanilla content.
package net.minecraft.server;

import java.util.Objects;

import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

public class Bootstrap {
	/** Blocks first, then the items that name them. */
	public static void bootStrap() {
		Objects.requireNonNull(Blocks.AIR);
		Objects.requireNonNull(Items.AIR);
	}
}
