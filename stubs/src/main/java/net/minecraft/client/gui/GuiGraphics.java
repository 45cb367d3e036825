// Stand-in for Minecraft 1.21.1.
package net.minecraft.client.gui;

import java.awt.*;
import java.awt.image.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.*;

/** Draws into an ARGB image, one GUI pixel per pixel, blending by alpha. */
public class GuiGraphics {
	private final BufferedImage image;
	private final Graphics2D g;

	public GuiGraphics(BufferedImage image) {
		this.image = image;
		g = image.createGraphics();
		g.setComposite(AlphaComposite.SrcOver);
		g.setFont(new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 9));
	}

	/** Host: the image drawn into. */
	public BufferedImage getImage() { return image; }
	public int guiWidth() { return image.getWidth(); }
	public int guiHeight() { return image.getHeight(); }

	public void fill(int minX, int minY, int maxX, int maxY, int color) {
		g.setColor(new Color(color, true));
		g.fillRect(Math.min(minX, maxX), Math.min(minY, maxY), Math.abs(maxX - minX), Math.abs(maxY - minY));
	}

	/** Returns the x after the text. Colours with no alpha are opaque; the shadow is a quarter as bright. */
	public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
		String s = text.getString();
		if ((color & 0xfc000000) == 0) color |= 0xff000000;
		if (dropShadow) text(s, x + 1, y + 1, color & 0xff000000 | (color & 0xfcfcfc) >> 2);
		text(s, x, y, color);
		return x + font.width(s) + (dropShadow ? 1 : 0);
	}

	private void text(String s, int x, int y, int color) {
		g.setColor(new Color(color, true));
		g.drawString(s, x, y + 8);
	}

	/** No textures exist here: paints the magenta and black missing-texture checker over the area. */
	public void blit(ResourceLocation atlasLocation, int x, int y, int width, int height, float uOffset, float vOffset,
					 int uWidth, int vHeight, int textureWidth, int textureHeight) {
		int cell = Math.max(1, Math.max(width, height) / 16);
		for (int i = 0; i * cell < width; i++)
			for (int j = 0; j * cell < height; j++)
				fill(x + i * cell, y + j * cell, x + Math.min(width, i * cell + cell), y + Math.min(height, j * cell + cell),
						(i + j) % 2 == 0 ? 0xfff800f8 : 0xff000000);
	}
}
