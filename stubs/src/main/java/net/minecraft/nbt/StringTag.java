// Stand-in for Minecraft 1.21.1.
package net.minecraft.nbt;

import java.util.*;

/** An immutable string tag. */
public final class StringTag implements Tag {
	private final String data;

	private StringTag(String data) {
		this.data = Objects.requireNonNull(data, "Null string not allowed");
	}

	public static StringTag valueOf(String data) {
		return new StringTag(data);
	}

	@Override
	public byte getId() {
		return TAG_STRING;
	}

	@Override
	public Tag copy() {
		return this;
	}

	/** The bare string. */
	@Override
	public String getAsString() {
		return data;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof StringTag s && s.data.equals(data);
	}

	@Override
	public int hashCode() {
		return data.hashCode();
	}

	/** The string quoted, with quotes and backslashes escaped. */
	@Override
	public String toString() {
		return '"' + data.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
	}
}
