// Stand-in for Minecraft 1.21.11 (net.minecraft.server.permissions.LevelBasedPermissionSet).
package net.minecraft.server.permissions;

public enum LevelBasedPermissionSet {
	OWNER
}
