// Stand-in for Minecraft 1.21.11 (net.minecraft.server.players.PlayerList): keeps what is broadcast.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class PlayerList {
	public final List<Component> broadcast = new ArrayList<>();

	public void broadcastSystemMessage(Component message, boolean overlay) {
		broadcast.add(message);
	}
}
