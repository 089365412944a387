// Stand-in for Minecraft 1.21.11 (net.minecraft.tags.BlockTags).
package net.minecraft.tags;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;

public class BlockTags {
	public static TagKey<Block> create(Identifier name) {
		return new TagKey<>("block", name);
	}
}
