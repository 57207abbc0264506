// Stand-in for the host game's texture manager: textures from classpath resources (missing ones
// are blank) or from images, uploaded to GL.
package net.minecraft.client.renderer;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

public class RenderEngine {
	private final Map<String, Integer> byName = new HashMap<String, Integer>();

	/** Binds the texture read from a classpath resource such as "/gui/mfgui.png". */
	public void func_98187_b(String path) {
		Integer id = byName.get(path);
		if (id == null) {
			BufferedImage img = null;
			try (InputStream in = RenderEngine.class.getResourceAsStream(path)) {
				if (in != null)
					img = ImageIO.read(in);
			} catch (Exception e) {
			}
			id = func_78353_a(img != null ? img : new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB));
			byName.put(path, id);
		}
		func_78342_b(id);
	}

	/** Uploads an image as a new texture and gives its GL id. */
	public int func_78353_a(BufferedImage img) {
		int w = img.getWidth(), h = img.getHeight();
		int[] argb = img.getRGB(0, 0, w, h, null, 0, w);
		ByteBuffer buf = BufferUtils.createByteBuffer(w * h * 4);
		for (int p : argb)
			buf.put((byte) (p >> 16)).put((byte) (p >> 8)).put((byte) p).put((byte) (p >>> 24));
		buf.flip();
		int id = GL11.glGenTextures();
		func_78342_b(id);
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
		GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, w, h, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, buf);
		return id;
	}

	/** Binds a texture by GL id. */
	public void func_78342_b(int id) {
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, id);
	}
}
