// Stand-in for Minecraft 1.21.1.
package net.minecraft.core;

/** Anything with a double x, y and z. */
public interface Position {
	double x();
	double y();
	double z();
}
