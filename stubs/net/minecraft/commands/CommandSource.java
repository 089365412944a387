// Stand-in for Minecraft 1.21.11 (net.minecraft.commands.CommandSource).
package net.minecraft.commands;

public interface CommandSource {
	CommandSource NULL = new CommandSource() {
	};
}
