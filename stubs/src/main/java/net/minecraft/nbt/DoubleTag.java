// Stand-in for Minecraft 1.21.1.
package net.minecraft.nbt;

/** An immutable double tag. */
public final class DoubleTag extends NumericTag {
    private DoubleTag(double data) {
        super(data, TAG_DOUBLE, "d");
    }

    public static DoubleTag valueOf(double data) {
        return new DoubleTag(data);
    }
}
