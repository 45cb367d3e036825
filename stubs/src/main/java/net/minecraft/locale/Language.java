// Stand-in for Minecraft 1.21.1.
package net.minecraft.locale;

import com.google.gson.*;
import java.io.*;
import java.net.*;
import java.nio.charset.*;
import java.util.*;
import java.util.jar.*;
import java.util.regex.*;

/** Translation lookup, by default from every {@code assets/<namespace>/lang/en_us.json} on the classpath. */
public abstract class Language {
	private static final Pattern LANG_FILE = Pattern.compile("assets/([^/]+)/lang/en_us\\.json");
	private static volatile Language instance;

	/** The injected language, else the classpath one, loaded on first use. */
	public static Language getInstance() {
		if (instance == null) {
			synchronized (Language.class) {
				if (instance == null) instance = loadDefault();
			}
		}
		return instance;
	}

	public abstract String getOrDefault(String key, String fallback);

	public abstract boolean has(String key);

	/** The translation, or the key itself when missing. */
	public String getOrDefault(String key) {
		return getOrDefault(key, key);
	}

	/** Reads and merges the en_us.json of every namespace the context class loader can see. */
	public static Language loadDefault() {
		ClassLoader cl = Thread.currentThread().getContextClassLoader();
		ClassLoader loader = cl != null ? cl : Language.class.getClassLoader();
		Map<String, String> map = new HashMap<>();
		try {
			Set<String> namespaces = new TreeSet<>();
			for (URL root : Collections.list(loader.getResources("assets"))) {
				URLConnection conn = root.openConnection();
				if (conn instanceof JarURLConnection jar) {
					JarFile file = jar.getJarFile();
					file.stream().forEach(e -> addNamespace(e.getName(), namespaces));
				} else if ("file".equals(root.getProtocol())) {
					File[] dirs = new File(root.toURI()).listFiles();
					for (File dir : dirs == null ? new File[0] : dirs) {
						addNamespace("assets/" + dir.getName() + "/lang/en_us.json", namespaces);
					}
				}
			}
			for (String ns : namespaces) {
				for (URL url : Collections.list(loader.getResources("assets/" + ns + "/lang/en_us.json"))) {
					try (Reader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
						JsonParser.parseReader(r).getAsJsonObject().entrySet().forEach(e -> {
							// Non-string values are skipped and text is kept as is, where the
							// game's loader throws on a non-string value and rewrites %d and %f
							// placeholders to %s.
							if (e.getValue().isJsonPrimitive()) map.put(e.getKey(), e.getValue().getAsString());
						});
					}
				}
			}
		} catch (Exception e) {
			// Any read or parse failure aborts the whole load here; the game logs the bad file and
			// keeps going.
			throw new IllegalStateException("Could not load language files", e);
		}
		return new Language() {
			@Override
			public String getOrDefault(String key, String fallback) {
				return map.getOrDefault(key, fallback);
			}

			@Override
			public boolean has(String key) {
				return map.containsKey(key);
			}
		};
	}

	private static void addNamespace(String path, Set<String> namespaces) {
		Matcher m = LANG_FILE.matcher(path);
		if (m.matches()) namespaces.add(m.group(1));
	}
}
