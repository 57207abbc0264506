/*
 * Tests the mail chest and live notices for one signed-in user. Reading marks conversations as
 * read, Enter sends a reply, a selected message can be deleted, and a new message can be composed.
 * Pushed notices then raise the unread count, add chat lines and activities, and a take-me-there
 * notice connects the game to a server. Server-side effects are checked by fetching the
 * conversations over HTTP.
 */
package com.solterel.minecraftclient;

import static com.solterel.minecraftclient.Game.*;
import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

import stubs.WebApiStub;

public class MailTest
{
	@Before
	public void setUp() throws Exception
	{
		signedOut();
	}

	@Test
	public void mailChestReadsRepliesDeletesAndComposes() throws Exception
	{
		signIn("alice");
		// The user starts with one unread conversation; opening the chest must bring the count to
		// zero both locally and on the server.
		assertEquals(1, FFM.unreadCount);
		click(5);
		GuiMFMessageList chest = waitForScreen(GuiMFMessageList.class);
		waitFor(() -> text().contains("See you at Castle Town tonight?") && FFM.unreadCount == 0);
		assertEquals(0, as("alice", "users/me").getJSONArray("unread_conversations").length());
		type("On my way\n");
		waitFor(() -> msgs("bob").contains("alice: On my way"));
		// The array reference is kept, so a new array object shows that the list was reloaded
		// after the delete.
		JSONArray before = chest.conversations;
		chest.messageSlotContainer.elementClicked(0, false);
		// Messages are held URL-encoded, so the text is compared in that form.
		assertEquals("Hi+Bob%21", chest.getMessage(0).getString("msg"));
		click(1);
		waitFor(() -> chest.conversations != before);
		assertFalse(msgs("bob").contains("alice: Hi Bob!"));
		// Opens a compose screen addressed straight to another user, with no conversation before
		// it.
		FFM.gui(new GuiMFMessage("carol", null));
		type("Hello Carol\n");
		waitFor(() -> msgs("carol").contains("alice: Hello Carol"));
	}

	@Test
	public void liveNoticesOfMessagesImagesAndTakeMeThere() throws Exception
	{
		signIn("alice");
		Field f = WebApiStub.class.getDeclaredField("socketUsers");
		f.setAccessible(true);
		// Waits until the server has mapped the client's socket id to this user, so that pushes
		// sent afterwards have a target.
		waitFor(() -> FFM.activities.length() > 0 && SockStormHelper.socket.getSocketid() != null && "alice".equals(((Map) f.get(api)).get(SockStormHelper.socket.getSocketid())));
		// Notices are written as relaxed JSON and re-serialised by JSONObject before posting; an
		// unread_conversations array with two entries must set the unread count to 2.
		push("{content: 'bob sent you a message', verb: message, effected_object: {type: message, unread_conversations: [x1, x2]}}");
		waitFor(() -> FFM.unreadCount == 2 && chat().stream().anyMatch(l -> l.contains("bob sent you a message")));
		int seen = FFM.activities.length();
		push("{content: 'carol posted a screenshot', verb: post, effected_object: {type: image, filename: 'carol-9.png'}}");
		waitFor(() -> chat().stream().anyMatch(l -> l.contains("carol posted a screenshot")) && FFM.activities.length() == seen + 1);
		push("{content: 'bob: join me', verb: takemethere, effected_object: {type: server, server_ip: '127.0.0.1', server_port: '25566'}}");
		// Port 25566 is one of the servers Game.start set up to answer pings.
		waitFor(() -> "127.0.0.1:25566".equals(mc.connectedTo));
	}

	private static void push(String notice) throws Exception
	{
		// Posts to the push route for the signed-in user and ignores the reply.
		HTTPGetPost.sendPostRequest(api.getApiUrl() + "push?username=alice", new JSONObject(notice).toString());
	}

	/** "sender: text" of every message in the user's conversations, over HTTP. */
	private static List<String> msgs(String user) throws Exception
	{
		List<String> all = new ArrayList<String>();
		JSONArray convs = as(user, "messages?page=0").getJSONArray("conversations");
		for (int i = 0; i < convs.length(); i++)
		{
			JSONArray m = convs.getJSONObject(i).getJSONArray("user_msgs");
			for (int j = 0; j < m.length(); j++)
				all.add(m.getJSONObject(j).getString("sender") + ": " + URLDecoder.decode(m.getJSONObject(j).getString("msg"), "UTF-8"));
		}
		return all;
	}

}
