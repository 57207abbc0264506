/*
 * Checks screen rules: how messages in a conversation are indexed, how the result of a server
 * check decides a queued join, and the friend list's paging and search buttons. Conversations are
 * stored newest first, while getMessage counts from the oldest.
 */
package com.solterel.minecraftclient;

import static com.solterel.minecraftclient.Game.*;
import static org.junit.Assert.*;

import net.minecraft.client.gui.GuiButton;

import org.json.JSONArray;
import org.junit.Test;

public class ScreenRulesTest
{
	private static GuiButton button(int id) throws Exception
	{
		for (GuiButton b : buttons())
			if (b.field_73741_f == id)
				return b;
		return null;
	}

	@Test
	public void messagesCountFromTheOldestAndAReplyGoesFirst() throws Exception
	{
		signIn("alice");
		click(5);
		GuiMFMessageList list = waitForScreen(GuiMFMessageList.class);
		JSONArray msgs = list.getConversation(0).getJSONArray("user_msgs");
		int n = msgs.length();
		// With n messages, getMessage(0) returns element n-1 of user_msgs, which is the oldest.
		assertEquals(msgs.getJSONObject(n - 1).toString(), list.getMessage(0).toString());
		assertEquals("Hi+Bob%21", list.getMessage(0).getString("msg"));
		String newest = msgs.getJSONObject(0).toString();
		type("P\n");
		// Pressing Enter after a single character sends nothing, so the length stays n.
		assertEquals(n, list.getConversation(0).getJSONArray("user_msgs").length());
		type("ing");
		// Button 2 sends "Ping", which is inserted at index 0; the previous newest moves to index
		// 1, and getMessage(n) now returns "Ping".
		click(2);
		msgs = list.getConversation(0).getJSONArray("user_msgs");
		assertEquals(n + 1, msgs.length());
		assertEquals("Ping", msgs.getJSONObject(0).getString("msg"));
		assertEquals("alice", msgs.getJSONObject(0).getString("sender"));
		assertEquals(newest, msgs.getJSONObject(1).toString());
		assertEquals("Ping", list.getMessage(n).getString("msg"));
	}

	@Test
	public void serverCheckQueuesTheJoinOrShowsTheReason() throws Exception
	{
		ServerData up = new ServerData("Castle", "127.0.0.1:25565", 0L, null);
		// checkServer returns null for a server that answers and a message otherwise; port 25599
		// has no listener.
		assertNull(FFM.checkServer(up));
		assertNotNull(FFM.checkServer(new ServerData("Lost", "127.0.0.1:25599", 0L, null)));
		signIn("alice");
		click(0);
		GuiMFFriendList friends = waitForScreen(GuiMFFriendList.class);
		// A reason shows as "Cannot join: " plus the reason and queues nothing, while a null
		// reason sets FFM.toJoin; toJoin is cleared at the end so later tests start without a
		// queued join.
		friends.checkServerCallback("refused", up);
		assertEquals("Cannot join: refused", friends.joinError);
		assertNull(FFM.toJoin);
		friends.checkServerCallback(null, up);
		assertSame(up, FFM.toJoin);
		FFM.toJoin = null;
	}

	@Test
	public void friendListPagingAndSearchButton() throws Exception
	{
		signIn("alice");
		click(0);
		GuiMFFriendList first = waitForScreen(GuiMFFriendList.class);
		// A page holds at most 19 friends.
		assertTrue(first.getSize() <= 19);
		mc.runTickAndFrame();
		// On the first page neither button 9 nor button 10 has field_73748_h set; once page 1
		// loads, button 9 does.
		assertFalse(button(9).field_73748_h || button(10).field_73748_h);
		type("ab");
		// Button 1's field_73742_g becomes true only when the search text reaches three
		// characters.
		assertFalse(button(1).field_73742_g);
		type("c");
		assertTrue(button(1).field_73742_g);
		FFM.getFriends("new", 1);
		waitFor(() -> mc.field_71462_r instanceof GuiMFFriendList && mc.field_71462_r != first);
		mc.runTickAndFrame();
		assertTrue(button(9).field_73748_h);
	}
}
