// Stand-in for NeoForge 21.11 (net.neoforged.neoforge.common.ModConfigSpec): each value keeps its path
// of sections and key, its default and its current value. No file is read or written.
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class ModConfigSpec {
	public static class Builder {
		private final List<String> sections = new ArrayList<>();

		public Builder push(String name) {
			sections.add(name);
			return this;
		}

		public Builder pop() {
			sections.remove(sections.size() - 1);
			return this;
		}

		/**
		 * The comment text is dropped here.
		 */
		public Builder comment(String comment) {
			return this;
		}

		public <T> ConfigValue<T> define(String key, T defaultValue) {
			List<String> path = new ArrayList<>(sections);
			path.add(key);
			return new ConfigValue<>(path, defaultValue);
		}

		/**
		 * The element validator is ignored here, so any list is accepted, while the real builder
		 * checks each element.
		 */
		public <T> ConfigValue<List<? extends T>> defineList(String key, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
			return define(key, defaultValue);
		}

		public ModConfigSpec build() {
			return new ModConfigSpec();
		}
	}

	public static class ConfigValue<T> implements Supplier<T> {
		private final List<String> path;
		private final T defaultValue;
		private T value;

		ConfigValue(List<String> path, T defaultValue) {
			this.path = path;
			this.defaultValue = defaultValue;
			this.value = defaultValue;
		}

		public List<String> getPath() {
			return path;
		}

		public T getDefault() {
			return defaultValue;
		}

		@Override
		public T get() {
			return value;
		}

		public void set(T value) {
			this.value = value;
		}
	}
}
