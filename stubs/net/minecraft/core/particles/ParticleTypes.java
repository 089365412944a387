// Stand-in for Minecraft 1.21.11 (net.minecraft.core.particles.ParticleTypes): the ones cp_lib sends.
package net.minecraft.core.particles;

public class ParticleTypes {
	public static final SimpleParticleType COMPOSTER = new SimpleParticleType("composter");
	public static final SimpleParticleType PORTAL = new SimpleParticleType("portal");
}
