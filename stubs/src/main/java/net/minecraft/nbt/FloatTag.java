// Stand-in for Minecraft 1.21.1.
package net.minecraft.nbt;

/** An immutable float tag. */
public final class FloatTag extends NumericTag {
	private FloatTag(float data) {
		super(data, TAG_FLOAT, "f");
	}

	public static FloatTag valueOf(float data) {
		return new FloatTag(data);
	}
}
