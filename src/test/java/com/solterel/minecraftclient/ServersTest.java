/*
 * Drives the running client through its server lists and joins, checking the outcome on screen, in
 * servers.txt, in chat and through the API. One test waits for every listed server to be polled,
 * expects only Castle Town and Deep Mines of three to count as online, then selects, saves and
 * joins Deep Mines. The other checks that a join adds a check-in unless stealthMode is set, and
 * that GuiMFMain's buttons then add a vote and the withheld check-in.
 */
package com.solterel.minecraftclient;

import static com.solterel.minecraftclient.Game.*;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.stream.Collectors;

import net.minecraft.client.multiplayer.GuiConnecting;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

public class ServersTest
{
	/**
	 * Runs before each test; stealthMode is reset because the second test sets it and JUnit does
	 * not promise an order.
	 */
	@Before
	public void signedOut() throws Exception
	{
		start();
		mc.func_71373_a(null);
		FFM.logout(false);
		FFM.stealthMode = false;
	}

	@Test
	public void serverBrowserHidesUnreachableSortsAddsAndJoins() throws Exception
	{
		signIn("alice");
		click(3);
		polled(1);
		click(5);
		GuiMFServerList likes = polled(5);
		assertEquals(3, likes.allServers.size());
		assertEquals(Arrays.asList("Castle Town", "Deep Mines"), likes.onlineServers.stream().map(s -> ((ServerData) s).serverName).collect(Collectors.toList()));
		waitFor(() -> text().contains("Deep Mines") && !text().contains("Lost Island"));
		click(7);
		GuiMFServerList newest = polled(0);
		ServerData pick = (ServerData) newest.onlineServers.get(0);
		assertEquals("Deep Mines", pick.serverName);
		row("slotContainer", 0);
		click(11);
		assertSame(pick, newest.getServer(newest.selectedServer));
		click(11);
		click(13);
		assertTrue(new String(Files.readAllBytes(new File(dir, "servers.txt").toPath()), "UTF-8").contains("[FFM] Deep Mines\t127.0.0.1:25566"));
		// Counted before the click, so the wait ends only on a chat line added after it.
		int lines = chat().size();
		click(2);
		waitFor(() -> chat().size() > lines);
		assertEquals("127.0.0.1:25566", mc.connectedTo);
	}

	@Test
	public void joiningChecksInUnlessStealthAndThePanelLikesAndChecksIn() throws Exception
	{
		signIn("dave");
		int mines = server("25566").getInt("checkins");
		join(25566);
		waitFor(() -> server("25566").getInt("checkins") == mines + 1);
		FFM.stealthMode = true;
		JSONObject castle = server("25565");
		join(25565);
		waitFor(() -> mc.field_71462_r == null);
		press(50);
		waitForScreen(GuiMFMain.class);
		click(4);
		waitFor(() -> server("25565").getInt("votes") == castle.getInt("votes") + 1);
		// The check-in count is unchanged from before the join, which shows the stealth join added
		// none; click 1 must then add exactly one.
		assertEquals(castle.getInt("checkins"), server("25565").getInt("checkins"));
		click(1);
		waitFor(() -> server("25565").getInt("checkins") == castle.getInt("checkins") + 1);
	}

	/** The browser of that type once every server in it was polled. */
	private static GuiMFServerList polled(int type) throws Exception
	{
		// On an empty server list allMatch is true, so only the screen and its type are waited
		// for.
		waitFor(() -> mc.field_71462_r instanceof GuiMFServerList && ((GuiMFServerList) mc.field_71462_r).type == type
				&& ((GuiMFServerList) mc.field_71462_r).allServers.stream().allMatch(s -> ((ServerData) s).serverMOTD != null));
		return (GuiMFServerList) mc.field_71462_r;
	}

	/** Joins as the game's own multiplayer screen does. */
	private static void join(int port)
	{
		mc.func_71373_a(new GuiConnecting(mc.field_71462_r, mc, "127.0.0.1", port));
	}

	/** The server on that port as the API has it. */
	private static JSONObject server(String port) throws Exception
	{
		JSONArray all = as("bob", "servers?type=6").getJSONArray("servers");
		// The loop has no bound: a port not in the list ends in a JSONException once i passes the
		// array's end.
		for (int i = 0;; i++)
			if (all.getJSONObject(i).getString("server_port").equals(port))
				return all.getJSONObject(i);
	}
}
