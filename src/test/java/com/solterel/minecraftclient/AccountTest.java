/*
 * Runs end-to-end tests of signing in, registering, signing out, reusing a kept session token, a
 * refused password and a password reset. Each test begins from Game.signedOut() and drives the
 * shared game with key presses, typed text and button clicks. Results are checked in the mod's
 * static state, in the saved settings, and against the web API over HTTP.
 */
package com.solterel.minecraftclient;

import static com.solterel.minecraftclient.Game.*;
import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.Set;

import net.minecraft.entity.player.EntityPlayer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.lwjgl.input.Keyboard;

public class AccountTest
{
	@Before
	public void setUp() throws Exception
	{
		signedOut();
	}

	@Test
	public void modLoadsSettingsKeysTickHandlerAndBadge() throws Exception
	{
		assertEquals(api.getApiUrl(), FFM.apiUrl);
		assertEquals(api.getPushUrl(), FFM.pushUrl);
		assertEquals(50, FFM.keyboard.mainKey.field_74512_d);
		assertEquals(62, FFM.keyboard.screenKey.field_74512_d);
		assertTrue(MFAchievementList.achievementList.contains(MFAchievementList.openFFMMenu));
		press(Keyboard.KEY_M);
		waitForScreen(GuiMFLogin.class);
		// Game.type turns the tab into a TAB key event, which moves from the name field to the
		// password field, and turns the newline into RETURN, which submits the form.
		type("dave\tsecret\n");
		waitForScreen(GuiMFMain.class);
		// The player's set of earned stats is private, so reflection reads it to confirm that
		// opening the menu granted the badge.
		Field f = EntityPlayer.class.getDeclaredField("stats");
		f.setAccessible(true);
		assertTrue(((Set<?>) f.get(mc.field_71439_g)).contains(MFAchievementList.openFFMMenu));
	}

	@Test
	public void registerThenSignOutInSettings() throws Exception
	{
		press(Keyboard.KEY_M);
		waitForScreen(GuiMFLogin.class);
		type("erin\tpw1\terin@example.com");
		// Button 1 is clicked instead of pressing Enter; the wait passes once the new account is
		// signed in and the main panel shows.
		click(1);
		waitFor(() -> "erin".equals(FFM.username) && mc.field_71462_r instanceof GuiMFMain);
		String token = FFM.sessionToken;
		// The token must also be written to settings, so that a later start can reuse it.
		assertEquals(token, MFProperties.getProp("sessionToken", ""));
		click(9);
		waitForScreen(GuiMFSettings.class);
		// Signing out must clear the token in memory and in settings, close the screen, and make
		// the server reject the old token with 401; the default "x" below passes only if the
		// stored value is an empty string.
		click(2);
		assertEquals("", FFM.sessionToken);
		assertEquals("", MFProperties.getProp("sessionToken", "x"));
		assertNull(mc.field_71462_r);
		waitFor(() -> HTTPGetPost.sendGetRequest(api.getApiUrl() + "users/me?sessionToken=" + token)[1].equals("401"));
	}

	@Test
	public void keptTokenSignsInAtStart() throws Exception
	{
		// Logs in over HTTP outside the mod, then replays the start-up path: store the token, read
		// it back and check it against users/me.
		String[] r = HTTPGetPost.sendPostRequest(api.getApiUrl() + "users/login", "{\"username\":\"bob\",\"password\":\"secret\"}");
		MFProperties.setProp("sessionToken", new JSONObject(r[0]).getString("sessionToken"));
		FFM.sessionToken = MFProperties.getProp("sessionToken", "");
		new ThreadAPIMethod("users/me?sessionToken=" + FFM.sessionToken, 0, null, APIMethods.checkToken).start();
		waitFor(() -> "bob".equals(FFM.username));
		press(Keyboard.KEY_M);
		waitForScreen(GuiMFMain.class);
	}

	@Test
	public void wrongPasswordShowsTheErrorAndNoSession() throws Exception
	{
		press(Keyboard.KEY_M);
		waitForScreen(GuiMFLogin.class);
		type("carol\twrong\n");
		// The error appears in chat, and the login screen stays open.
		waitFor(() -> chat().stream().anyMatch(l -> l.contains("wrong password")));
		assertEquals("", FFM.sessionToken);
		assertEquals("", MFProperties.getProp("sessionToken", ""));
		assertTrue(mc.field_71462_r instanceof GuiMFLogin);
	}

	@Test
	public void resetPasswordSendsTheAddress() throws Exception
	{
		press(Keyboard.KEY_M);
		waitForScreen(GuiMFLogin.class);
		click(2);
		waitForScreen(GuiMFResetPassword.class);
		type("carol@example.com\n");
		waitFor(() -> api.resetRequests.contains("carol@example.com"));
	}
}
