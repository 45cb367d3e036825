// Stand-in for Minecraft 1.21.1.
package net.minecraft.network.chat;

import com.mojang.brigadier.*;
import java.util.*;

/** Chat text: literal or translated contents, a style, and siblings appended after it. */
public interface Component extends Message {
	Style getStyle();

	List<Component> getSiblings();

	/** Same contents, no style and no siblings. */
	MutableComponent plainCopy();

	/** Same contents and style, with its own copy of the sibling list. */
	MutableComponent copy();

	static MutableComponent empty() {
		return literal("");
	}

	static MutableComponent literal(String text) {
		return new MutableComponent(text, null, new Object[0]);
	}

	static MutableComponent translatable(String key) {
		return new MutableComponent(null, key, new Object[0]);
	}

	/** Args that are Components show their getString(), others their toString(). */
	static MutableComponent translatable(String key, Object... args) {
		return new MutableComponent(null, key, args);
	}
}
