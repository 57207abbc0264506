/*
 * Shared test harness in which start() sets up the servers and the game once per JVM, and every
 * other helper works on that single game. waitFor paces the tests by advancing ticks and frames
 * until a condition holds, so any helper that must see a result calls it. click, type and press
 * run only enough frames for the input to be handled. Input goes through the game's own mouse and
 * key events, and reflection reaches private fields for button lists and list rows.
 */
package com.solterel.minecraftclient;

import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Callable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;

import org.json.JSONObject;
import org.lwjgl.input.Keyboard;

import stubs.GamePingServer;
import stubs.WebApiStub;

/**
 * Test helper: starts the web API, push and game server stand-ins on 127.0.0.1 and the game
 * stand-in with the mod pointed at them (once per JVM), and drives the game as a user would.
 */
public class Game
{
	public static WebApiStub api;
	public static Minecraft mc;
	public static File dir;

	public static synchronized Minecraft start() throws Exception
	{
		// Returns the game already started, so every test class shares one game, one settings
		// directory and one set of servers; synchronized so that two callers can't start two
		// games.
		if (mc != null)
			return mc;
		api = new WebApiStub(0, 0);
		GamePingServer ping = new GamePingServer();
		// Only ports 25565 and 25566 answer pings; other tests use 25566 as a join target and
		// 25599 as a port with no listener.
		ping.add(25565, "Castle", 3, 20);
		ping.add(25566, "Mines", 0, 10);
		dir = Files.createTempDirectory("game").toFile();
		new File(dir, "mcf").mkdirs();
		// config.cfg in the mcf folder is written before the game starts, pointing the mod's
		// apiUrl and pushUrl at the local web API; AccountTest checks that FFM read these values.
		Properties cfg = new Properties();
		cfg.setProperty("apiUrl", api.getApiUrl());
		cfg.setProperty("pushUrl", api.getPushUrl());
		FileOutputStream out = new FileOutputStream(new File(dir, "mcf/config.cfg"));
		cfg.store(out, null);
		out.close();
		mc = Minecraft.start(dir, "Player", FFM.class.getName());
		return mc;
	}

	/** The game with no screen open and no one signed in. */
	public static void signedOut() throws Exception
	{
		start();
		// Called in every test setup, so neither an open screen nor a session carries over from an
		// earlier test.
		mc.func_71373_a(null);
		FFM.logout(false);
	}

	/** Signs in through the same call the sign-in screen makes, and waits for the main panel. */
	public static void signIn(String name) throws Exception
	{
		start();
		new ThreadAPIMethod("users/login", 1, new JSONObject().put("username", name).put("password", "secret").toString(), APIMethods.login).start();
		waitFor(() -> FFM.username.equals(name) && mc.field_71462_r instanceof GuiMFMain);
	}

	/** Runs game ticks until the condition holds; fails after ten seconds. */
	public static void waitFor(Callable<Boolean> condition) throws Exception
	{
		// Uses wall-clock time; each round runs one tick and frame, checks the condition, then
		// sleeps 20 ms, so there are at most about 500 rounds.
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end)
		{
			mc.runTickAndFrame();
			if (condition.call())
				return;
			Thread.sleep(20);
		}
		// The failure message names the open screen and the text of the last frame, so it is clear
		// where the flow stopped.
		fail("timed out; screen " + screen() + " shows: " + text());
	}

	public static <T extends GuiScreen> T waitForScreen(Class<T> type) throws Exception
	{
		waitFor(() -> type.isInstance(mc.field_71462_r));
		return type.cast(mc.field_71462_r);
	}

	public static String screen()
	{
		return mc.field_71462_r == null ? "none" : mc.field_71462_r.getClass().getSimpleName();
	}

	/** The text the current frame drew. */
	public static String text()
	{
		return String.join(" | ", mc.field_71466_p.lastFrame());
	}

	public static List<GuiButton> buttons() throws Exception
	{
		// Field.get on an instance field with no screen open throws NullPointerException, so
		// callers need a screen.
		Field f = GuiScreen.class.getDeclaredField("field_73887_h");
		f.setAccessible(true);
		return (List<GuiButton>) f.get(mc.field_71462_r);
	}

	/** Clicks the button with that id with the mouse, as a user does. */
	public static void click(int id) throws Exception
	{
		for (GuiButton b : buttons())
		{
			if (b.field_73741_f == id)
			{
				// A frame runs on each side of the click, and the click lands 2 pixels right of
				// and below the button's field_73746_c and field_73743_d.
				mc.runTickAndFrame();
				mc.mouseClick(b.field_73746_c + 2, b.field_73743_d + 2, 0);
				mc.runTickAndFrame();
				return;
			}
		}
		fail("no button " + id + " on " + screen());
	}

	/** Types the text into the current screen, key by key. */
	public static void type(String text)
	{
		for (char c : text.toCharArray())
		{
			// A newline is sent as RETURN with character '\r', a tab as TAB, and any other
			// character with key code 0; each key goes down and then up, and one frame runs after
			// the whole text.
			mc.keyEvent(c == '\n' ? Keyboard.KEY_RETURN : c == '\t' ? Keyboard.KEY_TAB : 0, c == '\n' ? '\r' : c, true);
			mc.keyEvent(c == '\n' ? Keyboard.KEY_RETURN : c == '\t' ? Keyboard.KEY_TAB : 0, c == '\n' ? '\r' : c, false);
		}
		mc.runTickAndFrame();
	}

	/** Presses and releases a key bound in the game (no screen open), one tick apart. */
	public static void press(int keyCode)
	{
		mc.keyEvent(keyCode, '\0', true);
		mc.runTickAndFrame();
		mc.keyEvent(keyCode, '\0', false);
		mc.runTickAndFrame();
	}

	/** Clicks a row of the open screen's list (its field slotField), as the list does for a mouse click. */
	public static void row(String slotField, int row) throws Exception
	{
		// getDeclaredField searches only the screen's own class, so the list field must be
		// declared there and not inherited.
		Field f = mc.field_71462_r.getClass().getDeclaredField(slotField);
		f.setAccessible(true);
		((GuiSlot) f.get(mc.field_71462_r)).elementClicked(row, false);
	}

	/** GET route as that user, over HTTP. */
	public static JSONObject as(String user, String route) throws Exception
	{
		// Logs in afresh on every call, which also leaves that user signed in on the server; all
		// test users share one password.
		String token = new JSONObject(HTTPGetPost.sendPostRequest(api.getApiUrl() + "users/login", "{\"username\":\"" + user + "\",\"password\":\"secret\"}")[0]).getString("sessionToken");
		// Joins the token with & when the route already has a query and with ? otherwise; for
		// example, friends?sort=new&page=0 gets &sessionToken= appended.
		return new JSONObject(HTTPGetPost.sendGetRequest(api.getApiUrl() + route + (route.contains("?") ? "&" : "?") + "sessionToken=" + token)[0]);
	}

	public static List<String> chat()
	{
		return mc.field_71456_v.func_73827_b().lines();
	}
}
