// Stand-in for Minecraft 1.21.1.
package net.minecraft.nbt;

import java.util.*;

/** A tag holding a long[] (not copied on read, as in the game). */
public final class LongArrayTag implements Tag {
	private final long[] data;

	public LongArrayTag(long[] data) {
		this.data = data;
	}

	public long[] getAsLongArray() {
		return data;
	}

	@Override
	public byte getId() {
		return TAG_LONG_ARRAY;
	}

	@Override
	public Tag copy() {
		return new LongArrayTag(data.clone());
	}

	@Override
	public String getAsString() {
		return "[L;" + Arrays.toString(data).replaceAll("[\\[\\] ]", "").replace(",", "L,")
				+ (data.length > 0 ? "L]" : "]");
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof LongArrayTag t && Arrays.equals(t.data, data);
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(data);
	}
}
