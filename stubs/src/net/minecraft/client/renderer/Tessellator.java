// Stand-in for the host game's vertex batcher: collects quads and draws them in GL immediate mode.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.opengl.GL11;

public class Tessellator {
	public static final Tessellator field_78398_a = new Tessellator();

	private final List<double[]> vertices = new ArrayList<double[]>();
	private boolean hasColor;
	private boolean hasTexture;
	private int color;
	private double u, v;

	/** startDrawingQuads */
	public void func_78382_b() {
		vertices.clear();
		hasColor = false;
		hasTexture = false;
	}

	/** setColorOpaque_I */
	public void func_78378_d(int rgb) {
		func_78384_a(rgb, 255);
	}

	/** setColorRGBA_I */
	public void func_78384_a(int rgb, int alpha) {
		func_78369_a((rgb >> 16 & 255) / 255F, (rgb >> 8 & 255) / 255F, (rgb & 255) / 255F, alpha / 255F);
	}

	/** setColorRGBA_F */
	public void func_78369_a(float r, float g, float b, float a) {
		hasColor = true;
		color = clamp(r) << 24 | clamp(g) << 16 | clamp(b) << 8 | clamp(a);
	}

	private static int clamp(float f) {
		return Math.max(0, Math.min(255, (int) (f * 255)));
	}

	/** addVertexWithUV */
	public void func_78374_a(double x, double y, double z, double u, double v) {
		hasTexture = true;
		this.u = u;
		this.v = v;
		func_78377_a(x, y, z);
	}

	/** addVertex */
	public void func_78377_a(double x, double y, double z) {
		vertices.add(new double[] {x, y, z, u, v, color});
	}

	/** draw */
	public void func_78381_a() {
		GL11.glBegin(GL11.GL_QUADS);
		for (double[] p : vertices) {
			if (hasColor) {
				int c = (int) p[5];
				GL11.glColor4ub((byte) (c >>> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c);
			}
			if (hasTexture)
				GL11.glTexCoord2d(p[3], p[4]);
			GL11.glVertex3d(p[0], p[1], p[2]);
		}
		GL11.glEnd();
		vertices.clear();
	}
}
