// Stand-in for Minecraft 1.21.1.
package net.minecraft;

import javax.annotation.*;

/** The sixteen chat colours plus the text formats and RESET. */
public enum ChatFormatting {
	BLACK('0', 0x000000),
	DARK_BLUE('1', 0x0000AA),
	DARK_GREEN('2', 0x00AA00),
	DARK_AQUA('3', 0x00AAAA),
	DARK_RED('4', 0xAA0000),
	DARK_PURPLE('5', 0xAA00AA),
	GOLD('6', 0xFFAA00),
	GRAY('7', 0xAAAAAA),
	DARK_GRAY('8', 0x555555),
	BLUE('9', 0x5555FF),
	GREEN('a', 0x55FF55),
	AQUA('b', 0x55FFFF),
	RED('c', 0xFF5555),
	LIGHT_PURPLE('d', 0xFF55FF),
	YELLOW('e', 0xFFFF55),
	WHITE('f', 0xFFFFFF),
	OBFUSCATED('k', true),
	BOLD('l', true),
	STRIKETHROUGH('m', true),
	UNDERLINE('n', true),
	ITALIC('o', true),
	RESET('r', false);

	private final char code;
	private final boolean isFormat;
	@Nullable
	private final Integer color;

	ChatFormatting(char code, int rgb) {
		this.code = code;
		this.isFormat = false;
		this.color = rgb;
	}

	ChatFormatting(char code, boolean isFormat) {
		this.code = code;
		this.isFormat = isFormat;
		this.color = null;
	}

	/** True for the sixteen colours. */
	public boolean isColor() {
		return !isFormat && this != RESET;
	}

	/** The RGB value of a colour, or null for formats and RESET. */
	@Nullable
	public Integer getColor() {
		return color;
	}

	/** The legacy section-sign code, e.g. {@code §c}. */
	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
