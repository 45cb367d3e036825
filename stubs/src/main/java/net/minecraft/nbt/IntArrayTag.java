// Stand-in for Minecraft 1.21.1.
package net.minecraft.nbt;

import java.util.*;

/** A tag holding an int[] (not copied on read); CompoundTag stores UUIDs in these. */
public final class IntArrayTag implements Tag {
	private final int[] data;

	public IntArrayTag(int[] data) {
		this.data = data;
	}

	public int[] getAsIntArray() {
		return data;
	}

	@Override
	public byte getId() {
		return TAG_INT_ARRAY;
	}

	@Override
	public Tag copy() {
		return new IntArrayTag(data.clone());
	}

	@Override
	public String getAsString() {
		return "[I;" + Arrays.toString(data).replaceAll("[\\[\\] ]", "") + "]";
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof IntArrayTag t && Arrays.equals(t.data, data);
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(data);
	}
}
