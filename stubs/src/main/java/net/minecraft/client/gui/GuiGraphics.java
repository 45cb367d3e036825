// Stand-in for Minecraft 1.21.1.
package net.minecraft.client.gui;

import java.awt.*;
import java.awt.image.*;
import java.io.*;
import java.util.*;
import javax.imageio.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.*;

/** Draws into an ARGB image, one GUI pixel per pixel, blending by alpha. */
public class GuiGraphics {
	private static final Map<ResourceLocation, BufferedImage> TEXTURES = new HashMap<>();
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

	/** The texture at assets/<namespace>/<path>, or null when there is none. */
	private static BufferedImage read(ResourceLocation id) {
		try (InputStream in = GuiGraphics.class.getClassLoader().getResourceAsStream("assets/" + id.getNamespace() + "/" + id.getPath())) {
			return in == null ? null : ImageIO.read(in);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private void text(String s, int x, int y, int color) {
		g.setColor(new Color(color, true));
		g.drawString(s, x, y + 8);
	}

	/**
	 * Draws the region (u, v, uWidth, vHeight) of a texture textureWidth x textureHeight, read from the resources,
	 * scaled to the box; a missing texture paints the magenta and black checker over the box.
	 */
	public void blit(ResourceLocation atlasLocation, int x, int y, int width, int height, float uOffset, float vOffset,
					 int uWidth, int vHeight, int textureWidth, int textureHeight) {
		BufferedImage texture = TEXTURES.computeIfAbsent(atlasLocation, GuiGraphics::read);
		if (texture != null) {
			float sx = (float) texture.getWidth() / textureWidth, sy = (float) texture.getHeight() / textureHeight;
			g.drawImage(texture, x, y, x + width, y + height, Math.round(uOffset * sx), Math.round(vOffset * sy),
					Math.round((uOffset + uWidth) * sx), Math.round((vOffset + vHeight) * sy), null);
			return;
		}
		int cell = Math.max(1, Math.max(width, height) / 16);
		for (int i = 0; i * cell < width; i++)
			for (int j = 0; j * cell < height; j++)
				fill(x + i * cell, y + j * cell, x + Math.min(width, i * cell + cell), y + Math.min(height, j * cell + cell),
						(i + j) % 2 == 0 ? 0xfff800f8 : 0xff000000);
	}
}
