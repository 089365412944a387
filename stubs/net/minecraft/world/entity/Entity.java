// Stand-in for Minecraft 1.21.11 (net.minecraft.world.entity.Entity).
package net.minecraft.world.entity;

public abstract class Entity {
}
