// Stand-in for Minecraft 1.21.1.
package net.minecraft.util;

/** A value with a lower-case name, as block-state values have. */
public interface StringRepresentable {
	String getSerializedName();
}
