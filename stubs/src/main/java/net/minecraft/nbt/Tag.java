// Stand-in for Minecraft 1.21.1.
package net.minecraft.nbt;

/** A node of NBT data. No binary I/O in this stand-in. */
public interface Tag {
	int TAG_END = 0;
	int TAG_BYTE = 1;
	int TAG_INT = 3;
	int TAG_LONG = 4;
	int TAG_FLOAT = 5;
	int TAG_STRING = 8;
	int TAG_LIST = 9;
	int TAG_COMPOUND = 10;
	int TAG_INT_ARRAY = 11;
	int TAG_LONG_ARRAY = 12;

	byte getId();

	/** A deep copy (immutable tags may return themselves). */
	Tag copy();

	/** SNBT-like text; for a StringTag the bare string. */
	String getAsString();
}
