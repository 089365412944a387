// Stand-in for Minecraft 1.21.11 (net.minecraft.core.particles.SimpleParticleType).
package net.minecraft.core.particles;

public record SimpleParticleType(String name) {
}
