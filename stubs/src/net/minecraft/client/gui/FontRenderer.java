// Stand-in for the host game's font: measures text as 6 pixels a character, draws a plain block
// per character, and keeps every string drawn (formatting codes removed) so the game stand-in and
// tests can read the screen's text.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.lwjgl.opengl.GL11;

public class FontRenderer {
	/** Strings drawn since the last endFrame. */
	public final List<String> drawnThisFrame = new ArrayList<String>();
	private volatile List<String> lastFrame = Collections.emptyList();

	static String strip(String s) {
		return s == null ? "" : s.replaceAll("\u00a7.?", "");
	}

	/** getStringWidth */
	public int func_78256_a(String s) {
		return strip(s).length() * 6;
	}

	/** drawStringWithShadow */
	public int func_78261_a(String s, int x, int y, int color) {
		// No shadow here; the game first draws the text darker, one pixel down and right, then
		// draws it again on top.
		return func_78276_b(s, x, y, color);
	}

	/** drawString */
	public int func_78276_b(String s, int x, int y, int color) {
		String text = strip(s);
		if (text.trim().isEmpty())
			return x;
		drawnThisFrame.add(text);
		if ((color & 0xFC000000) == 0)
			color |= 0xFF000000;
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glColor4f((color >> 16 & 255) / 255F, (color >> 8 & 255) / 255F, (color & 255) / 255F, (color >>> 24) / 255F);
		GL11.glBegin(GL11.GL_QUADS);
		for (int i = 0; i < text.length(); i++) {
			if (text.charAt(i) == ' ')
				continue;
			int gx = x + i * 6;
			GL11.glVertex2f(gx, y + 7);
			GL11.glVertex2f(gx + 5, y + 7);
			GL11.glVertex2f(gx + 5, y);
			GL11.glVertex2f(gx, y);
		}
		GL11.glEnd();
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		return x + func_78256_a(s);
	}

	/** drawSplitString: wrapped to wrapWidth, 9 pixels a line. */
	public void func_78279_b(String s, int x, int y, int wrapWidth, int color) {
		for (Object line : func_78271_c(s, wrapWidth)) {
			func_78276_b((String) line, x, y, color);
			y += 9;
		}
	}

	/** listFormattedStringToWidth: breaks at spaces (or inside a too long word) and at newlines. */
	public List func_78271_c(String s, int width) {
		List<String> lines = new ArrayList<String>();
		for (String paragraph : s.split("\n", -1)) {
			String line = "";
			for (String word : paragraph.split(" ", -1)) {
				String joined = line.isEmpty() ? word : line + " " + word;
				if (func_78256_a(joined) <= width) {
					line = joined;
					continue;
				}
				if (!line.isEmpty())
					lines.add(line);
				line = word;
				while (line.length() > 1 && func_78256_a(line) > width) {
					int n = Math.max(1, width / 6);
					lines.add(line.substring(0, n));
					line = line.substring(n);
				}
			}
			lines.add(line);
		}
		return lines;
	}

	/** getUnicodeFlag */
	public boolean func_82883_a() {
		// Always false; the game returns true while it draws with its Unicode font.
		return false;
	}

	/** Ends a frame: its strings become lastFrame(). */
	public void endFrame() {
		lastFrame = Collections.unmodifiableList(new ArrayList<String>(drawnThisFrame));
		drawnThisFrame.clear();
	}

	/** The strings drawn in the last completed frame, in drawing order. */
	public List<String> lastFrame() {
		return lastFrame;
	}
}
