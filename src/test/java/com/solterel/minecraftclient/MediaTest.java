/*
 * Tests the badges list, the screenshot flow and image loading. The screenshot test closes the
 * panel with Escape, presses F4 and types a description. It then checks that the server received a
 * PNG and that a chat line ending with the file's name appeared. The image test loops until a
 * served avatar and the default skin both load, while a missing image keeps returning 0 and has
 * failed at least twice.
 */
package com.solterel.minecraftclient;

import static com.solterel.minecraftclient.Game.*;
import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.lwjgl.input.Keyboard;

public class MediaTest
{
	@Test
	public void badgesListShowsTheUsersBadges() throws Exception
	{
		signIn("alice");
		click(10);
		waitForScreen(GuiMFAchievementsList.class);
		waitFor(() -> text().contains("first steps") && text().contains("globetrotter"));
	}

	@Test
	public void f4CapturesDescribesAndPosts() throws Exception
	{
		signIn("bob");
		mc.keyEvent(Keyboard.KEY_ESCAPE, '\0', true);
		mc.keyEvent(Keyboard.KEY_ESCAPE, '\0', false);
		press(Keyboard.KEY_F4);
		waitForScreen(GuiMFScreenshot.class);
		int before = api.shots.size();
		type("my castle\n");
		waitFor(() -> api.shots.size() > before);
		List<String> files;
		synchronized (api)
		{
			files = new ArrayList<String>(api.shots.keySet());
		}
		String file = files.get(files.size() - 1);
		byte[] png = api.shots.get(file);
		// Bytes 1 to 3 of every PNG file spell "PNG", so this confirms that the upload is a PNG
		// image.
		assertEquals("PNG", new String(png, 1, 3, "US-ASCII"));
		waitFor(() -> chat().stream().anyMatch(l -> l.endsWith("/" + file)));
	}

	@Test
	public void imagesLoadFromUrlsAndTheDefaultSkin() throws Exception
	{
		start();
		MFTextureOperator op = MFTextureOperator.getSingleton();
		URL good = new URL(api.getApiUrl() + "img/avatar/carol.png"), bad = new URL(api.getApiUrl() + "img/none.png");
		Field f = MFTextureOperator.class.getDeclaredField("failedlist");
		f.setAccessible(true);
		waitFor(() -> {
			assertEquals(0, (int) op.getTexture(bad, 180, 180));
			Integer tries = (Integer) ((Map<?, ?>) f.get(op)).get(bad.toString());
			return op.getTexture(good, 180, 180) != 0 && op.getTexture("/mob/char.png", 8, 32) != 0 && tries != null && tries >= 2;
		});
	}
}
