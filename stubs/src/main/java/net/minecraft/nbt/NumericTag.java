// Stand-in for Minecraft 1.21.1.
package net.minecraft.nbt;

/** Base of the immutable number tags. */
public abstract class NumericTag implements Tag {
	private final Number value;
	private final byte id;
	private final String suffix;

	NumericTag(Number value, int id, String suffix) {
		this.value = value;
		this.id = (byte) id;
		this.suffix = suffix;
	}

	public long getAsLong() {
		return value.longValue();
	}

	public int getAsInt() {
		return value.intValue();
	}

	public byte getAsByte() {
		return value.byteValue();
	}

	public float getAsFloat() {
		return value.floatValue();
	}

	@Override
	public byte getId() {
		return id;
	}

	@Override
	public Tag copy() {
		return this;
	}

	/** The number with its SNBT suffix, e.g. {@code 5L} or {@code 1.5f}. */
	@Override
	public String getAsString() {
		return value + suffix;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof NumericTag n && n.id == id && n.value.equals(value);
	}

	@Override
	public int hashCode() {
		return value.hashCode();
	}

	@Override
	public String toString() {
		return getAsString();
	}
}
