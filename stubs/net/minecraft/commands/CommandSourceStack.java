// Stand-in for Minecraft 1.21.11 (net.minecraft.commands.CommandSourceStack): who runs a command.
// Commands are kept as text here, so nothing is read back from it.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.permissions.LevelBasedPermissionSet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack {
	public CommandSourceStack(CommandSource source, Vec3 position, Vec2 rotation, ServerLevel level, LevelBasedPermissionSet permissions, String textName, Component displayName, MinecraftServer server, Entity entity) {
	}

	public CommandSourceStack withSuppressedOutput() {
		return this;
	}
}
