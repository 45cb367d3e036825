// Stand-in for Minecraft 1.21.1.
package net.minecraft.nbt;

/** An immutable long tag. */
public final class LongTag extends NumericTag {
	private LongTag(long data) {
		super(data, TAG_LONG, "L");
	}

	public static LongTag valueOf(long data) {
		return new LongTag(data);
	}
}
