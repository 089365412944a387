// Stand-in for Minecraft 1.21.11 (net.minecraft.core.Registry): ids to values and back; a registry
// with a default answers it for an id that nothing registered.
package net.minecraft.core;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public class Registry<T> {
	private final Map<Identifier, T> byId = new HashMap<>();
	private final Map<T, Identifier> byValue = new IdentityHashMap<>();
	private final Identifier defaultKey;

	public Registry(Identifier defaultKey) {
		this.defaultKey = defaultKey;
	}

	public <V extends T> V register(Identifier id, V value) {
		byId.put(id, value);
		byValue.put(value, id);
		return value;
	}

	public T getValue(Identifier id) {
		return byId.containsKey(id) ? byId.get(id) : byId.get(defaultKey);
	}

	public Identifier getKey(T value) {
		return byValue.getOrDefault(value, defaultKey);
	}
}
