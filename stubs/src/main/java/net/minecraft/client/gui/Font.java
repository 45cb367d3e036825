// Stand-in for Minecraft 1.21.1.
package net.minecraft.client.gui;

/** The default font's metrics: 9 pixels a line, most glyphs 6 wide with their spacing. */
public class Font {
	public int width(String text) {
		int w = 0;
		for (char c : text.toCharArray())
			w += c == ' ' ? 4 : "!',.:;i|".indexOf(c) >= 0 ? 2 : "l`".indexOf(c) >= 0 ? 3 : "It[]\"()*<>{}".indexOf(c) >= 0 ? 5 : 6;
		return w;
	}
}
