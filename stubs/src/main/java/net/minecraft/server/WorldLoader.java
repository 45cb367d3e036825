// Stand-in for Minecraft 1.21.1.
package net.minecraft.server;

import java.io.*;
import java.net.*;
import java.nio.charset.*;
import java.nio.file.*;
import java.util.*;
import java.util.jar.*;
import java.util.stream.*;
import com.google.gson.*;
import net.minecraft.resources.*;

/** Reads the data packs on the class path: every {@code data/<namespace>/<kind>/<path>.json}. */
public final class WorldLoader {
	private WorldLoader() {
	}

	/** The JSON files of one kind (such as "loot_table"), by id. */
	public static Map<ResourceLocation, JsonObject> load(String kind) {
		// The game's WorldLoader has no such lookup; it loads packs through a resource manager,
		// while this reads every matching class-path file with no pack ordering or filtering.
		Map<ResourceLocation, JsonObject> found = new LinkedHashMap<>();
		try {
			Enumeration<URL> roots = WorldLoader.class.getClassLoader().getResources("data");
			while (roots.hasMoreElements()) {
				URL root = roots.nextElement();
				if (root.getProtocol().equals("jar")) {
					try (JarFile jar = ((JarURLConnection) root.openConnection()).getJarFile()) {
						for (JarEntry e : java.util.Collections.list(jar.entries())) {
							String[] parts = e.getName().split("/", 4);
							if (parts.length == 4 && parts[0].equals("data") && parts[2].equals(kind) && parts[3].endsWith(".json")) {
								try (Reader r = new InputStreamReader(jar.getInputStream(e), StandardCharsets.UTF_8)) {
									found.put(id(parts[1], parts[3]), JsonParser.parseReader(r).getAsJsonObject());
								}
							}
						}
					}
				} else {
					Path data = Path.of(root.toURI());
					try (Stream<Path> files = Files.walk(data)) {
						for (Path file : files.filter(f -> f.toString().endsWith(".json")).toList()) {
							Path rel = data.relativize(file);
							if (rel.getNameCount() < 3 || !rel.getName(1).toString().equals(kind)) continue;
							String path = rel.subpath(2, rel.getNameCount()).toString().replace('\\', '/');
							found.put(id(rel.getName(0).toString(), path), JsonParser.parseString(Files.readString(file)).getAsJsonObject());
						}
					}
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} catch (URISyntaxException e) {
			throw new IllegalStateException(e);
		}
		return found;
	}

	private static ResourceLocation id(String namespace, String file) {
		return ResourceLocation.fromNamespaceAndPath(namespace, file.substring(0, file.length() - ".json".length()));
	}
}
