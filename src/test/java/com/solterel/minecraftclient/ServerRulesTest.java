package com.solterel.minecraftclient;

import static com.solterel.minecraftclient.Game.*;
import static org.junit.Assert.*;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.multiplayer.ServerList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class ServerRulesTest
{
	/** Answers one ping on a free loopback port with the first byte and the string; returns the port. */
	private static int serve(int first, String reply) throws IOException
	{
		ServerSocket ss = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		new Thread(() -> {
			try (ServerSocket s0 = ss; Socket s = ss.accept())
			{
				new DataInputStream(s.getInputStream()).readShort();
				DataOutputStream out = new DataOutputStream(s.getOutputStream());
				out.write(first);
				out.writeShort(reply.length());
				out.writeChars(reply);
				out.flush();
			} catch (IOException e) {}
		}).start();
		return ss.getLocalPort();
	}

	private static ServerData poll(int first, String reply) throws IOException
	{
		ServerData s = new ServerData("x", "127.0.0.1:" + serve(first, reply), 0L, null);
		GuiMFServerList.updateServerInfo(null, s);
		return s;
	}

	@Test
	public void pollReadsBothReplyFormatsAndRejectsABadFirstByte() throws Exception
	{
		ServerData s = poll(255, "\u00a71\u000051\u00001.4.7\u0000Hello\u00003\u000020");
		assertEquals("Hello", s.serverMOTD);
		assertEquals("\u00a773\u00a78/\u00a7720", s.populationInfo);
		s = poll(255, "Hi\u00a74\u00a710");
		assertEquals("\u00a77Hi", s.serverMOTD);
		assertEquals("\u00a774\u00a78/\u00a7710", s.populationInfo);
		assertEquals("\u00a78???", poll(255, "Hi\u00a7x\u00a710").populationInfo);
		try
		{
			poll(2, "Hi\u00a74\u00a710");
			fail("no IOException");
		} catch (IOException e)
		{
			assertEquals("Bad message", e.getMessage());
		}
	}

	@Test
	public void sortersOrderByLikesAndDate() throws Exception
	{
		for (int type : new int[] { 2, 5, 10 })
			assertTrue(ServerSorter.getSorter(type) instanceof LikesSort);
		assertTrue(ServerSorter.getSorter(0) instanceof DateSort);
		assertNull(ServerSorter.getSorter(1));
		ServerData a = new ServerData("a", "a", 1L, new JSONObject().put("created_at", "2013-01-01T10:00:00.000Z"));
		ServerData b = new ServerData("b", "b", 5L, new JSONObject().put("created_at", "2013-03-01T10:00:00.000Z"));
		ServerData c = new ServerData("c", "c", 3L, new JSONObject());
		List<ServerData> list = new ArrayList<ServerData>(Arrays.asList(a, b, c));
		list.sort(ServerSorter.getSorter(2));
		assertEquals(Arrays.asList(b, c, a), list);
		list = new ArrayList<ServerData>(Arrays.asList(a, b));
		list.sort(ServerSorter.getSorter(0));
		assertEquals(Arrays.asList(b, a), list);
		assertEquals(0, ServerSorter.getSorter(0).compare(a, c));
	}

	@Test
	public void addToGameListOnlyOnce() throws Exception
	{
		start();
		ServerData s = new ServerData("Castle", "127.0.0.1:25565", 0L, null);
		GuiMFServerList.saveToMinecraftList(s);
		GuiMFServerList.saveToMinecraftList(s);
		ServerList list = new ServerList(mc);
		int found = 0;
		for (int i = 0; i < list.func_78856_c(); i++)
			if (list.func_78850_a(i).field_78845_b.equals(s.serverIP))
				found++;
		assertEquals(1, found);
	}

	@Test
	public void pollingKeepsOnlyReachableServers() throws Exception
	{
		start();
		// A listener that never answers keeps its poll (and the count) busy for the read timeout.
		ServerSocket silent = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		JSONArray servers = new JSONArray();
		for (String port : new String[] { "25599", "25565", "" + silent.getLocalPort() })
			servers.put(new JSONObject().put("name", port).put("server_ip", "127.0.0.1").put("server_port", port).put("votes", 0));
		GuiMFServerList gui = new GuiMFServerList(mc.field_71439_g, servers, 1, null);
		FFM.gui(gui);
		assertTrue(GuiMFServerList.toPollCount > 0);
		waitFor(() -> GuiMFServerList.toPollCount == 0);
		assertEquals(1, gui.onlineServers.size());
		assertEquals("127.0.0.1:25565", ((ServerData) gui.onlineServers.get(0)).serverIP);
		silent.close();
	}
}
