// Stand-in for the host game's drawing helpers.
package net.minecraft.client.gui;

import net.minecraft.client.renderer.Tessellator;

import org.lwjgl.opengl.GL11;

public class Gui {
	/** drawRect: a filled rectangle in an ARGB colour. */
	public static void func_73734_a(int x1, int y1, int x2, int y2, int color) {
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		GL11.glColor4f((color >> 16 & 255) / 255F, (color >> 8 & 255) / 255F, (color & 255) / 255F, (color >>> 24) / 255F);
		Tessellator t = Tessellator.field_78398_a;
		t.func_78382_b();
		// Corners are used as given; the game's drawRect orders them first, so swapped corners
		// fill the same area.
		t.func_78377_a(x1, y2, 0);
		t.func_78377_a(x2, y2, 0);
		t.func_78377_a(x2, y1, 0);
		t.func_78377_a(x1, y1, 0);
		t.func_78381_a();
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glDisable(GL11.GL_BLEND);
	}

	/** drawCenteredString */
	public void func_73732_a(FontRenderer font, String s, int x, int y, int color) {
		font.func_78261_a(s, x - font.func_78256_a(s) / 2, y, color);
	}

	/** drawString */
	public void func_73731_b(FontRenderer font, String s, int x, int y, int color) {
		font.func_78261_a(s, x, y, color);
	}

	/** drawTexturedModalRect: part of the bound 256x256 texture. */
	public void func_73729_b(int x, int y, int u, int v, int w, int h) {
		float f = 1 / 256F;
		Tessellator t = Tessellator.field_78398_a;
		t.func_78382_b();
		t.func_78374_a(x, y + h, 0, u * f, (v + h) * f);
		t.func_78374_a(x + w, y + h, 0, (u + w) * f, (v + h) * f);
		t.func_78374_a(x + w, y, 0, (u + w) * f, v * f);
		t.func_78374_a(x, y, 0, u * f, v * f);
		t.func_78381_a();
	}
}
