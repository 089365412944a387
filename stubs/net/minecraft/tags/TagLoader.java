// Stand-in for Minecraft 1.21.11 (net.minecraft.tags.TagLoader): reads a tag the way the game does,
// from every data/<namespace>/tags/<kind>/<path>.json on the class path, all copies merged. A value
// is an id or "#namespace:tag", which includes that tag; a tag with no file is empty.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.Identifier;

public class TagLoader {
	private static final Map<String, Set<Identifier>> LOADED = new HashMap<>();

	public static synchronized Set<Identifier> load(String kind, Identifier tag) {
		String file = "data/" + tag.getNamespace() + "/tags/" + kind + "/" + tag.getPath() + ".json";
		Set<Identifier> values = LOADED.get(file);
		if (values != null)
			return values;
		values = new HashSet<>();
		LOADED.put(file, values);
		try {
			for (URL url : Collections.list(TagLoader.class.getClassLoader().getResources(file))) {
				try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
					for (JsonElement value : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("values")) {
						String id = value.getAsString();
						if (id.startsWith("#"))
							values.addAll(load(kind, Identifier.parse(id.substring(1))));
						else
							values.add(Identifier.parse(id));
					}
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return values;
	}
}
