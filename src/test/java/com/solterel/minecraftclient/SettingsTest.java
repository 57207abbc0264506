/*
 * Opens the settings screen after sign-in and checks three things. Its toggles flip FFM flags,
 * store them through MFProperties and relabel their buttons. The three email toggles reach the
 * user record on the API, and the language screen switches and stores the language.
 */
package com.solterel.minecraftclient;

import static com.solterel.minecraftclient.Game.*;
import static org.junit.Assert.*;


import org.json.JSONObject;
import org.junit.Test;

public class SettingsTest
{
	private static void openSettings() throws Exception
	{
		signIn("alice");
		click(9);
		waitForScreen(GuiMFSettings.class);
	}

	private static String label(String key, boolean on)
	{
		// The key's text, then ': ', then the text for gui.on or gui.off, matching the button
		// captions.
		return T.get(key) + ": " + T.get(on ? "gui.on" : "gui.off");
	}

	@Test
	public void togglesFlipFlagLabelAndConfig() throws Exception
	{
		openSettings();
		boolean s = FFM.stealthMode, o = FFM.overlays, t = FFM.tooltips;
		click(1);
		click(3);
		click(7);
		assertEquals(!s, FFM.stealthMode);
		assertEquals(!o, FFM.overlays);
		assertEquals(!t, FFM.tooltips);
		assertEquals(String.valueOf(!s), MFProperties.getProp("stealthMode", ""));
		assertEquals(String.valueOf(!o), MFProperties.getProp("overlays", ""));
		assertEquals(String.valueOf(!t), MFProperties.getProp("tooltips", ""));
		String text = text();
		// The auto check-in caption shows the old stealth value. After stealth goes from false to
		// true it reads off, so it is on exactly when stealth mode is off.
		assertTrue(text, text.contains(label("options.autoCheckin", s)));
		assertTrue(text, text.contains(label("options.overlays", !o)));
		assertTrue(text, text.contains(label("options.tooltips", !t)));
	}

	@Test
	public void emailNoticeTogglesReachTheApi() throws Exception
	{
		openSettings();
		boolean f = FFM.followerEmail, c = FFM.imgCommentEmail, m = FFM.msgEmail;
		click(4);
		click(5);
		click(6);
		assertTrue(text().contains(label("options.messages", !m)));
		// Polls users/me with the session token until all three flags on the API match their
		// flipped values.
		waitFor(() -> {
			JSONObject me = new JSONObject(HTTPGetPost.sendGetRequest(api.getApiUrl() + "users/me?sessionToken=" + FFM.sessionToken)[0]);
			return me.getBoolean("follower_email") == !f && me.getBoolean("img_comment_email") == !c && me.getBoolean("msg_email") == !m;
		});
	}

	@Test
	public void languageScreenSwitchesAndKeepsLanguage() throws Exception
	{
		openSettings();
		click(8);
		GuiMFLanguage screen = waitForScreen(GuiMFLanguage.class);
		// Picks the other language: from en_US, row 1 is clicked and de_DE expected; from any
		// other language, row 0 and en_US.
		boolean english = StringTranslate.getInstance().getCurrentLanguage().equals("en_US");
		String code = english ? "de_DE" : "en_US", back = T.get("gui.back");
		row("languageList", english ? 1 : 0);
		assertNotEquals(back, T.get("gui.back"));
		assertEquals(code, MFProperties.getProp("language", ""));
		click(6);
		waitForScreen(GuiMFSettings.class);
		assertTrue(text().contains(T.get("gui.back")));
	}
}
