// Stand-in for Minecraft 1.21.1.
package net.minecraft.network.chat;

import javax.annotation.*;
import net.minecraft.*;

/** An RGB text colour. */
public final class TextColor {
	private final int value;

	private TextColor(int value) {
		this.value = value & 0xFFFFFF;
	}

	/** The colour of a ChatFormatting colour, or null for formats and RESET. */
	@Nullable
	public static TextColor fromLegacyFormat(ChatFormatting format) {
		Integer rgb = format.getColor();
		return rgb == null ? null : new TextColor(rgb);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof TextColor c && c.value == value;
	}

	@Override
	public int hashCode() {
		return value;
	}

	@Override
	public String toString() {
		return String.format("#%06X", value);
	}
}
