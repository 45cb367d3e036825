// Stand-in for Minecraft 1.21.1.
package net.minecraft.nbt;

import java.util.*;
import javax.annotation.*;

/** A string-keyed map of tags; an absent or wrong-typed key reads as an empty value. */
public class CompoundTag implements Tag {
	private final Map<String, Tag> tags = new HashMap<>();

	/** Stores the tag and returns the one it replaced, if any. */
	@Nullable
	public Tag put(String key, Tag value) {
		if (value == null) throw new NullPointerException("Invalid null NBT value with key " + key);
		return tags.put(key, value);
	}

	public void putByte(String key, byte value) {
		tags.put(key, ByteTag.valueOf(value));
	}

	public void putInt(String key, int value) {
		tags.put(key, IntTag.valueOf(value));
	}

	public void putLong(String key, long value) {
		tags.put(key, LongTag.valueOf(value));
	}

	public void putFloat(String key, float value) {
		tags.put(key, FloatTag.valueOf(value));
	}

	public void putString(String key, String value) {
		tags.put(key, StringTag.valueOf(value));
	}

	public void putBoolean(String key, boolean value) {
		tags.put(key, ByteTag.valueOf(value));
	}

	/** Stored as four ints, most significant first. */
	public void putUUID(String key, UUID value) {
		long m = value.getMostSignificantBits();
		long l = value.getLeastSignificantBits();
		tags.put(key, new IntArrayTag(new int[] {(int) (m >> 32), (int) m, (int) (l >> 32), (int) l}));
	}

	public void putLongArray(String key, long[] value) {
		tags.put(key, new LongArrayTag(value));
	}

	public boolean contains(String key) {
		return tags.containsKey(key);
	}

	private NumericTag number(String key) {
		return tags.get(key) instanceof NumericTag n ? n : ByteTag.valueOf((byte) 0);
	}

	public byte getByte(String key) {
		return number(key).getAsByte();
	}

	public int getInt(String key) {
		return number(key).getAsInt();
	}

	public long getLong(String key) {
		return number(key).getAsLong();
	}

	public float getFloat(String key) {
		return number(key).getAsFloat();
	}

	public boolean getBoolean(String key) {
		return getByte(key) != 0;
	}

	public String getString(String key) {
		return tags.get(key) instanceof StringTag s ? s.getAsString() : "";
	}

	public boolean hasUUID(String key) {
		return tags.get(key) instanceof IntArrayTag a && a.getAsIntArray().length == 4;
	}

	/** Reads a UUID written by putUUID; throws IllegalArgumentException if there is none. */
	public UUID getUUID(String key) {
		if (!hasUUID(key)) throw new IllegalArgumentException("No UUID stored at " + key);
		int[] a = ((IntArrayTag) tags.get(key)).getAsIntArray();
		return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
	}

	public long[] getLongArray(String key) {
		return tags.get(key) instanceof LongArrayTag a ? a.getAsLongArray() : new long[0];
	}

	/** The stored compound itself (edits show through), or a new empty one. */
	public CompoundTag getCompound(String key) {
		return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag();
	}

	/** The stored list if it is empty or holds tags of that id, else a new empty list. */
	public ListTag getList(String key, int type) {
		if (tags.get(key) instanceof ListTag l && (l.isEmpty() || l.getElementType() == type)) return l;
		return new ListTag();
	}

	public void remove(String key) {
		tags.remove(key);
	}

	@Override
	public byte getId() {
		return TAG_COMPOUND;
	}

	/** A deep copy. */
	@Override
	public CompoundTag copy() {
		CompoundTag copy = new CompoundTag();
		tags.forEach((k, v) -> copy.tags.put(k, v.copy()));
		return copy;
	}

	/** SNBT-like text with sorted keys. */
	@Override
	public String getAsString() {
		StringBuilder b = new StringBuilder();
		new TreeMap<>(tags).forEach((k, v) -> b.append(b.length() == 0 ? "{" : ",").append(k).append(':')
				.append(v instanceof StringTag s ? s.toString() : v.getAsString()));
		return b.length() == 0 ? "{}" : b.append('}').toString();
	}

	@Override
	public boolean equals(Object o) {
		return this == o || o instanceof CompoundTag c && c.tags.equals(tags);
	}

	@Override
	public int hashCode() {
		return tags.hashCode();
	}

	@Override
	public String toString() {
		return getAsString();
	}
}
