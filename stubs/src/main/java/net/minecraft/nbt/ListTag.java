// Stand-in for Minecraft 1.21.1.
package net.minecraft.nbt;

import java.util.*;

/** A list of tags that all have the same type. */
public class ListTag extends AbstractList<Tag> implements Tag {
	private final List<Tag> list = new ArrayList<>();
	private byte type = TAG_END;

	/** The id of the elements, or TAG_END when empty. */
	public byte getElementType() {
		return list.isEmpty() ? TAG_END : type;
	}

	private Tag check(Tag tag) {
		if (!list.isEmpty() && tag.getId() != type) {
			throw new UnsupportedOperationException("Trying to add tag of type " + tag.getId() + " to list of " + type);
		}
		type = tag.getId();
		return tag;
	}

	@Override
	public Tag get(int index) {
		return list.get(index);
	}

	@Override
	public int size() {
		return list.size();
	}

	@Override
	public Tag set(int index, Tag tag) {
		return list.set(index, check(tag));
	}

	@Override
	public void add(int index, Tag tag) {
		list.add(index, check(tag));
	}

	@Override
	public Tag remove(int index) {
		return list.remove(index);
	}

	/** The compound at i, or a new empty one when out of range or not a compound. */
	public CompoundTag getCompound(int i) {
		return i >= 0 && i < size() && get(i) instanceof CompoundTag c ? c : new CompoundTag();
	}

	/** The string at i (another tag's text form), or "" when out of range. */
	public String getString(int i) {
		return i >= 0 && i < size() ? get(i).getAsString() : "";
	}

	@Override
	public byte getId() {
		return TAG_LIST;
	}

	/** A deep copy. */
	@Override
	public ListTag copy() {
		ListTag copy = new ListTag();
		list.forEach(tag -> copy.add(tag.copy()));
		return copy;
	}

	@Override
	public String getAsString() {
		StringBuilder b = new StringBuilder("[");
		list.forEach(t -> b.append(b.length() > 1 ? "," : "").append(t instanceof StringTag ? t : t.getAsString()));
		return b.append(']').toString();
	}

	@Override
	public String toString() {
		return getAsString();
	}
}
