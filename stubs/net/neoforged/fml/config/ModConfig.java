// Stand-in for NeoForge 21.11 (net.neoforged.fml.config.ModConfig).
package net.neoforged.fml.config;

public class ModConfig {
	public enum Type {
		COMMON
	}
}
