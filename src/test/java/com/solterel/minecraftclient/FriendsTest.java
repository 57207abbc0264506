/*
 * Tests the social panels of a signed-in user. Covered are the main panel's name, online-friend
 * count, status and unread badge, and the following list with profile, unfollow, search and
 * follow. The followers list, the suggestions list and e-mail invitations are covered too. Each
 * test acts through clicks, typing and Game.row, then checks the screen's own data and the
 * server's view fetched with Game.as.
 */
package com.solterel.minecraftclient;

import static com.solterel.minecraftclient.Game.*;
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;

public class FriendsTest
{
	@Before
	public void setUp() throws Exception
	{
		signedOut();
	}

	@Test
	public void mainPanelShowsTheUserAndSavesTheStatus() throws Exception
	{
		as("bob", "users/me"); // bob online, carol never signs in here
		signIn("alice");
		// The unread count is set directly, so the panel's +3 badge can be checked without real
		// activities arriving.
		FFM.unreadActivities = 3;
		waitFor(() -> text().contains("NAME: alice") && text().contains("FRIENDS ONLINE: 1/2") && text().contains("Building a castle") && text().contains("+3"));
		assertTrue(FFM.unreadCount > 0);
		// The typed text is appended to the status already in the field, so the saved status is
		// the old status followed by " today".
		type(" today\n");
		waitFor(() -> as("alice", "users/me").getString("status").equals("Building a castle today"));
	}

	@Test
	public void followingListProfileUnfollowSearchAndFollow() throws Exception
	{
		signIn("alice");
		click(0);
		GuiMFFriendList list = waitForScreen(GuiMFFriendList.class);
		assertEquals(Arrays.asList("carol", "bob"), names(list.friends));
		waitFor(() -> text().contains("carol") && text().contains("bob"));
		// Row 1 of the list in theSlotList opens that friend's profile, whose status text the wait
		// looks for.
		row("theSlotList", 1);
		waitFor(() -> text().contains("Mining all day"));
		click(2);
		// A new list instance, rather than the old one, shows that the unfollow reopened the
		// following list.
		waitFor(() -> mc.field_71462_r != list && mc.field_71462_r instanceof GuiMFFriendList);
		assertEquals(Arrays.asList("carol"), names(as("alice", "friends?sort=new&page=0").getJSONArray("friends")));
		type("bob");
		click(1);
		// searchMode marks a list built from search results; after following from the results,
		// searchMode is false again.
		waitFor(() -> mc.field_71462_r instanceof GuiMFFriendList && ((GuiMFFriendList) mc.field_71462_r).searchMode);
		assertEquals(Arrays.asList("bob"), names(((GuiMFFriendList) mc.field_71462_r).friends));
		row("theSlotList", 0);
		waitFor(() -> text().contains("Mining all day"));
		click(2);
		waitFor(() -> mc.field_71462_r instanceof GuiMFFriendList && !((GuiMFFriendList) mc.field_71462_r).searchMode);
		assertTrue(names(((GuiMFFriendList) mc.field_71462_r).friends).contains("bob"));
		assertTrue(names(as("alice", "friends?sort=new&page=0").getJSONArray("friends")).contains("bob"));
	}

	@Test
	public void followersList() throws Exception
	{
		signIn("alice");
		click(0);
		waitForScreen(GuiMFFriendList.class);
		click(11);
		GuiMFFollowersList list = waitForScreen(GuiMFFollowersList.class);
		assertEquals(Arrays.asList("dave", "bob"), names(list.friends));
		waitFor(() -> text().contains("dave"));
	}

	@Test
	public void suggestionsListFollowsASuggestedUser() throws Exception
	{
		signIn("dave");
		click(0);
		waitForScreen(GuiMFFriendList.class);
		click(8);
		GuiMFSuggestionsList list = waitForScreen(GuiMFSuggestionsList.class);
		assertEquals(Arrays.asList("bob", "carol"), names(list.suggestions));
		row("slotContainer", 0);
		click(1);
		// Following the first suggestion reopens the suggestions list without that user, and the
		// server now lists the user as followed.
		waitFor(() -> mc.field_71462_r != list && mc.field_71462_r instanceof GuiMFSuggestionsList);
		assertEquals(Arrays.asList("carol"), names(((GuiMFSuggestionsList) mc.field_71462_r).suggestions));
		assertTrue(names(as("dave", "friends?sort=new&page=0").getJSONArray("friends")).contains("bob"));
	}

	@Test
	public void inviteByEmail() throws Exception
	{
		signIn("alice");
		click(6);
		waitForScreen(GuiMFInviteFriend.class);
		type("zoe@example.com\n");
		waitFor(() -> api.invites.contains("zoe@example.com"));
	}


	/**
	 * Collects each user object's username in array order, so the comparisons also check order.
	 */
	private static List<String> names(JSONArray users) throws Exception
	{
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < users.length(); i++)
			names.add(users.getJSONObject(i).getString("username"));
		return names;
	}

}
