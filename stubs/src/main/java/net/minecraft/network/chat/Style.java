// Stand-in for Minecraft 1.21.1.
package net.minecraft.network.chat;

import java.util.*;
import javax.annotation.*;
import net.minecraft.*;

/** Immutable text style; unset (null) fields inherit from the parent style. */
public final class Style {
	public static final Style EMPTY = new Style(null, null, new EnumMap<>(ChatFormatting.class));

	@Nullable
	private final TextColor color;
	@Nullable
	private final ClickEvent clickEvent;
	/** The formats (BOLD, ITALIC, UNDERLINE, ...) explicitly set on or off. */
	private final Map<ChatFormatting, Boolean> formats;

	/**
	 * Formats live in one map. The game's Style has a field and getter for each format, such as
	 * isBold, and also a hover event, insertion and font, none of which this stub has.
	 */
	private Style(@Nullable TextColor color, @Nullable ClickEvent clickEvent, Map<ChatFormatting, Boolean> formats) {
		this.color = color;
		this.clickEvent = clickEvent;
		this.formats = formats;
	}

	@Nullable
	public TextColor getColor() {
		return color;
	}

	@Nullable
	public ClickEvent getClickEvent() {
		return clickEvent;
	}

	public Style withColor(@Nullable TextColor color) {
		return new Style(color, clickEvent, formats);
	}

	public Style withColor(@Nullable ChatFormatting format) {
		return withColor(format == null ? null : TextColor.fromLegacyFormat(format));
	}

	public Style withClickEvent(@Nullable ClickEvent clickEvent) {
		return new Style(color, clickEvent, formats);
	}

	private Style withFormat(ChatFormatting format, @Nullable Boolean on) {
		Map<ChatFormatting, Boolean> copy = new EnumMap<>(formats);
		if (on == null) copy.remove(format); else copy.put(format, on);
		return new Style(color, clickEvent, copy);
	}

	/** Sets the colour or turns the format on; RESET gives EMPTY. */
	public Style applyFormat(ChatFormatting format) {
		if (format == ChatFormatting.RESET) return EMPTY;
		return format.isColor() ? withColor(format) : withFormat(format, true);
	}

	public Style applyFormats(ChatFormatting... formats) {
		Style style = this;
		for (ChatFormatting f : formats) style = style.applyFormat(f);
		return style;
	}

	@Override
	public boolean equals(Object o) {
		return this == o || o instanceof Style s && Objects.equals(s.color, color)
				&& Objects.equals(s.clickEvent, clickEvent) && s.formats.equals(formats);
	}

	@Override
	public int hashCode() {
		return Objects.hash(color, clickEvent, formats);
	}
}
