// Stand-in for Minecraft 1.21.11 (net.minecraft.tags.TagKey): a tag of one kind ("block") and its id.
package net.minecraft.tags;

import net.minecraft.resources.Identifier;

public record TagKey<T>(String registry, Identifier location) {
}
