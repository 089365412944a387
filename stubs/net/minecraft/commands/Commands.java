// Stand-in for Minecraft 1.21.11 (net.minecraft.commands.Commands): keeps each command as text; there
// is no command parser here.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;

public class Commands {
	public final List<String> performed = new ArrayList<>();

	public void performPrefixedCommand(CommandSourceStack source, String command) {
		performed.add(command);
	}
}
