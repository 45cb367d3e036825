// Stand-in for Minecraft 1.21.1.
package net.minecraft.nbt;

/** An immutable byte tag. */
public final class ByteTag extends NumericTag {
	private ByteTag(byte data) {
		super(data, TAG_BYTE, "b");
	}

	public static ByteTag valueOf(byte data) {
		return new ByteTag(data);
	}

	public static ByteTag valueOf(boolean data) {
		return new ByteTag((byte) (data ? 1 : 0));
	}
}
