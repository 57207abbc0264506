/*
 * Loads settings once at init, then registers one tick handler for client and render ticks, a
 * connection handler and event listeners, and runs every feature through shared static state. A
 * user action builds a route, appends the session token and starts a ThreadAPIMethod that carries
 * a method constant and optional args. The reply reaches apiCallback, which switches on that
 * constant, fills statics such as username and unreadCount, and opens the matching screen with the
 * data. Screens read those statics and use the drawing and text helpers at the end. A session
 * exists while sessionToken holds a value; logout and a 401 reply clear it.
 */
package com.solterel.minecraftclient;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.TickType;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.network.IConnectionHandler;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.Player;
import cpw.mods.fml.common.registry.TickRegistry;
import cpw.mods.fml.common.ITickHandler;
import cpw.mods.fml.relauncher.Side;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLEncoder;
import java.util.Date;
import java.util.EnumSet;
import java.util.List;
import java.util.TimeZone;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.GuiConnecting;
import net.minecraft.client.multiplayer.ServerAddress;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.network.INetworkManager;
import net.minecraft.network.NetLoginHandler;
import net.minecraft.network.packet.NetHandler;
import net.minecraft.network.packet.Packet1Login;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ScreenShotHelper;
import net.minecraftforge.common.MinecraftForge;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The mod class: settings, key and tick handling, the statics every screen reads, the API calls
 * (each answered in apiCallback) and the drawing helpers the screens share.
 */
@Mod(modid = "FFM", name = "FFM", version = "1.0")
public class FFM
{
	/**
	 * Set first in load; every other static method dereferences it, so none of them can run before
	 * load.
	 */
	public static Minecraft mc;
	public static String apiUrl = "http://127.0.0.1:8190/";
	public static String pushUrl = "http://app.sockstorm.com";
	/**
	 * Tested by load, openGUI and drawOverlay to decide whether a session exists, cleared by
	 * logout, and appended by call to every route.
	 */
	public static String sessionToken = "";
	public static String username = "";
	public static String motd = "";
	public static String ownerAvatar = "";
	public static int friendsOnline = 0;
	public static int friendsAll = 0;
	/**
	 * Counts unread conversations, not messages: setUser, getMessages and markAsRead all set it
	 * from the length of unread_conversations.
	 */
	public static int unreadCount = 0;
	/**
	 * Reset to 0 by logout; drawOverlay shows it only when positive.
	 */
	public static int unreadActivities = 0;
	public static JSONArray activities = new JSONArray();
	/**
	 * A server queued for joining; onTick clears it and then joins, so each queued server is
	 * joined once.
	 */
	public static ServerData toJoin = null;
	public static boolean stealthMode = false;
	public static boolean overlays = true;
	public static boolean tooltips = true;
	public static boolean followerEmail = false;
	public static boolean imgCommentEmail = false;
	public static boolean msgEmail = false;
	/**
	 * The whole user object from the last setUser, null after logout.
	 */
	public static JSONObject lastUserObject = null;
	/**
	 * Set when a client connection opens and cleared when it closes; vote reads it, so without a
	 * connection serverCall gets a NullPointerException, which it catches and prints.
	 */
	public static INetworkManager manager = null;
	public static KeyboardClient keyboard;
	/**
	 * The key states from the last tick, so onTick reacts to the tick a key goes down and not to
	 * every tick it is held.
	 */
	private static boolean mainKeyWasDown = false;
	private static boolean screenKeyWasDown = false;

	@Mod.Init
	public void load(FMLInitializationEvent event)
	{
		mc = Minecraft.func_71410_x();
		// An IOException stops the reads at that point and leaves the remaining settings at their
		// field values; the registrations below run either way.
		try
		{
			stealthMode = Boolean.parseBoolean(MFProperties.getProp("stealthMode", "false"));
			overlays = Boolean.parseBoolean(MFProperties.getProp("overlays", "true"));
			tooltips = Boolean.parseBoolean(MFProperties.getProp("tooltips", "true"));
			// A stored URL wins; the field's current value is only the default.
			apiUrl = MFProperties.getProp("apiUrl", apiUrl);
			pushUrl = MFProperties.getProp("pushUrl", pushUrl);
			sessionToken = MFProperties.getProp("sessionToken", "");
			StringTranslate.getInstance().setLanguage(MFProperties.getProp("language", "en_US"));
		} catch (IOException ex)
		{
			ex.printStackTrace();
		}
		MFAchievementList.init();
		keyboard = new KeyboardClient();
		// One handler serves both tick types: render ticks draw the overlay and client ticks run
		// onTick.
		TickRegistry.registerTickHandler(new ITickHandler() {
			public void tickStart(EnumSet<TickType> type, Object... tickData) {}

			public void tickEnd(EnumSet<TickType> type, Object... tickData)
			{
				if (type.contains(TickType.RENDER))
					drawOverlay();
				else
					onTick();
			}

			public EnumSet<TickType> ticks()
			{
				return EnumSet.of(TickType.CLIENT, TickType.RENDER);
			}

			public String getLabel()
			{
				return "FFMTicks";
			}
		}, Side.CLIENT);
		NetworkRegistry.instance().registerChatListener(new ChatListener());
		NetworkRegistry.instance().registerConnectionHandler(new IConnectionHandler() {
			public void playerLoggedIn(Player player, NetHandler netHandler, INetworkManager m) {}

			public String connectionReceived(NetLoginHandler netHandler, INetworkManager m)
			{
				return null;
			}

			// Only this overload, which gets a host and port, records the connection; a check-in
			// is posted for it unless stealth mode is on.
			public void connectionOpened(NetHandler netClientHandler, String server, int port, INetworkManager m)
			{
				manager = m;
				if (!stealthMode)
					checkin(m);
			}

			public void connectionOpened(NetHandler netClientHandler, MinecraftServer server, INetworkManager m) {}

			public void connectionClosed(INetworkManager m)
			{
				manager = null;
			}

			public void clientLoggedIn(NetHandler clientHandler, INetworkManager m, Packet1Login login) {}
		});
		MinecraftForge.EVENT_BUS.register(new ForgeEventListeners());
		// A stored token is checked at start, with the token put straight into the query instead
		// of going through call; a good reply (checkToken) fills the user, loads the feed and
		// connects, while a 401 ends the session.
		if (!sessionToken.equals(""))
			new ThreadAPIMethod("users/me?sessionToken=" + sessionToken, 0, null, APIMethods.checkToken).start();
	}

	/**
	 * Client tick: M opens the panel, F4 captures the screen for posting, and a queued server is
	 * joined.
	 */
	static void onTick()
	{
		// Nothing runs until field_71439_g is set; this also keeps the key checks and screenshot
		// below from getting null.
		if (mc.field_71439_g == null)
			return;
		keyboard.sendKeyUpdate();
		boolean mainKey = keyboard.isMainKeyDown(mc.field_71439_g);
		boolean screenKey = keyboard.isScreenKeyDown(mc.field_71439_g);
		// Acts only on the tick the key goes down and only while no screen is open (field_71462_r
		// null).
		if (mainKey && !mainKeyWasDown && mc.field_71462_r == null)
			openGUI();
		if (screenKey && !screenKeyWasDown && mc.field_71462_r == null)
			takeScreenshot();
		// Saved after both checks, so the next tick compares against this one.
		mainKeyWasDown = mainKey;
		screenKeyWasDown = screenKey;
		if (toJoin != null)
		{
			// serverIP is split into host and port by ServerAddress.func_78860_a.
			ServerAddress address = ServerAddress.func_78860_a(toJoin.serverIP);
			// Cleared before joining, so an exception in joinServer does not make every later tick
			// retry.
			toJoin = null;
			joinServer(address.func_78861_a(), address.func_78864_b());
		}
	}

	static void takeScreenshot()
	{
		// Saves a screenshot, then takes the most recently modified file in the screenshots folder
		// as the new one.
		File dir = Minecraft.func_71380_b();
		ScreenShotHelper.func_74291_a(dir, mc.field_71443_c, mc.field_71440_d);
		File newest = null;
		// listFiles returns null when the folder is missing; the loop condition covers that,
		// newest stays null and no screen opens.
		File[] shots = new File(dir, "screenshots").listFiles();
		for (int i = 0; shots != null && i < shots.length; i++)
		{
			// Because of >=, a tie goes to the later file in listing order.
			if (newest == null || shots[i].lastModified() >= newest.lastModified())
				newest = shots[i];
		}
		if (newest != null)
			gui(new GuiMFScreenshot(mc.field_71439_g, newest, null));
	}

	static void drawOverlay()
	{
		// Drawn only with overlays on, no screen open and a session.
		if (!overlays || mc.field_71462_r != null || sessionToken.equals(""))
			return;
		// The section sign starts a colour code. For user Alex with 3 unread and 2 activities the
		// line is "§bAlex §e[3] §a+2", drawn at (2, 2).
		String line = "\u00A7b" + username;
		if (unreadCount > 0)
			line = line + " \u00A7e[" + unreadCount + "]";
		if (unreadActivities > 0)
			line = line + " \u00A7a+" + unreadActivities;
		mc.field_71466_p.func_78261_a(line, 2, 2, 0xFFFFFF);
	}

	// ---------------------------------------------------------------
	// Screens and chat
	// ---------------------------------------------------------------
	public static void gui(GuiScreen screen)
	{
		mc.func_71373_a(screen);
	}

	/**
	 * Opens the main panel, or the sign-in screen while there is no session.
	 */
	public static void openGUI()
	{
		// Without a session the sign-in screen opens instead of the panel.
		if (sessionToken.equals(""))
		{
			gui(new GuiMFLogin(mc.field_71439_g, null));
			return;
		}
		mc.field_71439_g.func_71064_a(MFAchievementList.openFFMMenu, 1);
		gui(new GuiMFMain(mc.field_71439_g));
	}

	public static void printMessage(String message)
	{
		mc.field_71456_v.func_73827_b().func_73765_a(message);
	}

	public static void openURL(URI uri)
	{
		try
		{
			// browse can fail where there is no desktop support; Throwable covers errors as well
			// as exceptions, and the address is then printed to chat.
			Desktop.getDesktop().browse(uri);
		} catch (Throwable ex)
		{
			printMessage("\u00A79" + uri);
		}
	}

	// ---------------------------------------------------------------
	// API calls
	// ---------------------------------------------------------------
	private static void call(String route, int requestType, JSONObject data, int method, Object... args)
	{
		// Adds the token with ? or & depending on whether the route has a query:
		// "friends?sort=new&page=0" gets "&sessionToken=...", while "feed" gets
		// "?sessionToken=...". args travel unchanged and come back to apiCallback.
		String path = route + (route.indexOf('?') < 0 ? "?" : "&") + "sessionToken=" + sessionToken;
		new ThreadAPIMethod(path, requestType, data == null ? null : data.toString(), method, args).start();
	}

	public static void getFriends(String sort, int page)
	{
		call("friends?sort=" + sort + "&page=" + page, 0, null, APIMethods.showFriends, sort, page);
	}

	public static void searchFriend(String name)
	{
		call("friends/search?q=" + name, 0, null, APIMethods.searchFriend);
	}

	public static void getFollowers(String sort, int page)
	{
		call("followers?sort=" + sort + "&page=" + page, 0, null, APIMethods.showFollowers, sort, page);
	}

	public static void getFriendsSuggestions()
	{
		call("friends/suggestions", 0, null, APIMethods.suggestions);
	}

	/**
	 * Follows a user from a list sorted by sort; the list is loaded again afterwards.
	 */
	public static void addFriend(String name, String sort)
	{
		try
		{
			// A String in args tells apiCallback to reload the list on screen; the JSONObject
			// overload below makes it reload suggestions instead, and the object is not read
			// there.
			call("friends", 1, new JSONObject().put("username", name), APIMethods.addFriend, sort);
		} catch (Exception ex) {}
	}

	/**
	 * Follows a suggested user; the suggestions are loaded again afterwards.
	 */
	public static void addFriend(String name, JSONObject suggestion)
	{
		try
		{
			call("friends", 1, new JSONObject().put("username", name), APIMethods.addFriend, suggestion);
		} catch (Exception ex) {}
	}

	public static void deleteFriend(String name)
	{
		try
		{
			call("friends", 3, new JSONObject().put("username", name), APIMethods.deleteFriend);
		} catch (Exception ex) {}
	}

	public static void loadUserProfile(String name, IUserProfileCallback callback)
	{
		// The callback travels in args and receives the profile JSON from apiCallback.
		call("users/profile?username=" + name, 0, null, APIMethods.userProfile, callback);
	}

	public static void inviteFriend(String email)
	{
		try
		{
			call("friends/invite", 1, new JSONObject().put("email", email), APIMethods.inviteFriend);
		} catch (Exception ex) {}
	}

	public static void getMessages(int page)
	{
		call("messages?page=" + page, 0, null, APIMethods.getMessages, page);
	}

	public static void markAsRead(String conversationId, GuiMFMessageList list)
	{
		try
		{
			// The list goes along so the reply can replace its unread array.
			call("messages/read", 2, new JSONObject().put("conversation_id", conversationId), APIMethods.markAsRead, list);
		} catch (Exception ex) {}
	}

	public static void deleteMessage(JSONObject message)
	{
		call("messages", 3, message, APIMethods.deleteMessage);
	}

	public static void addMessage(String conversationId, String text)
	{
		try
		{
			// The text is URL-encoded as UTF-8 inside the JSON body; any exception here means
			// nothing is sent.
			call("messages/reply", 1, new JSONObject().put("conversation_id", conversationId).put("msg", URLEncoder.encode(text, "UTF-8")), APIMethods.sendMessage);
		} catch (Exception ex) {}
	}

	public static void sendMessage(String to, String text)
	{
		try
		{
			call("messages", 1, new JSONObject().put("to", to).put("msg", URLEncoder.encode(text, "UTF-8")), APIMethods.sendMessage);
		} catch (Exception ex) {}
	}

	public static void getServers(int type)
	{
		// type comes back as args[0], so the list screen knows which list it shows.
		call("servers?type=" + type, 0, null, APIMethods.getServers, type);
	}

	/**
	 * Likes the server the game is connected to.
	 */
	public static void vote()
	{
		serverCall("servers/vote", manager, APIMethods.vote);
	}

	public static void checkin(INetworkManager connection)
	{
		serverCall("servers/checkin", connection, APIMethods.checkin);
	}

	private static void serverCall(String route, INetworkManager connection, int method)
	{
		try
		{
			// The connection's remote address must be an InetSocketAddress; getHostString gives
			// the host name or literal without a reverse lookup. Any failure, including a null
			// connection, is printed and nothing is sent.
			InetSocketAddress address = (InetSocketAddress) connection.func_74430_c();
			call(route, 1, new JSONObject().put("server_ip", address.getHostString()).put("server_port", String.valueOf(address.getPort())), method);
		} catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Reloads the signed-in user: name, status, counts and settings.
	 */
	public static void updateMOTD()
	{
		// Goes through setUser, so every user field is replaced, not only motd.
		call("users/me", 0, null, APIMethods.updateInfoBlock);
	}

	public static void setMOTD(String status)
	{
		try
		{
			// apiCallback has no case for updateMOTD, so a successful reply changes nothing here;
			// motd stays as it was until the next users/me load.
			call("users/me/status", 2, new JSONObject().put("status", status), APIMethods.updateMOTD);
		} catch (Exception ex) {}
	}

	/**
	 * Each non-null flag is changed at once and sent; null leaves that flag as it is.
	 */
	public static void updateEmailSettings(Boolean messages, Boolean followers, Boolean comments)
	{
		try
		{
			JSONObject data = new JSONObject();
			// Each static is assigned inside put, so it changes before the server answers and
			// stays changed after an error reply. updateEmailSettings(true, null, false) sends
			// msg_email true and img_comment_email false and leaves followerEmail as it is.
			if (messages != null)
				data.put("msg_email", msgEmail = messages);
			if (followers != null)
				data.put("follower_email", followerEmail = followers);
			if (comments != null)
				data.put("img_comment_email", imgCommentEmail = comments);
			call("users/me/email_settings", 2, data, APIMethods.stub);
		} catch (Exception ex) {}
	}

	public static void loadFeed()
	{
		call("feed", 0, null, APIMethods.loadFeed);
	}

	/**
	 * Signs out here; with callApi the server drops the session too.
	 */
	public static void logout(boolean callApi)
	{
		// The request is built before sessionToken is cleared below, so it still carries the
		// token.
		if (callApi)
			call("users/logout", 1, null, APIMethods.logout);
		// Local state is cleared whatever the server answers; a 401 reply calls logout(false), so
		// it sends no second request.
		sessionToken = "";
		username = "";
		lastUserObject = null;
		activities = new JSONArray();
		unreadCount = 0;
		unreadActivities = 0;
		try
		{
			// The stored token is cleared too, so the next start does not check it.
			MFProperties.setProp("sessionToken", "");
		} catch (IOException ex) {}
		try
		{
			// The socket may not exist or may already be closed; any failure is ignored.
			SockStormHelper.socket.disconnect();
		} catch (Exception ex) {}
	}

	/**
	 * username and unread_conversations are required: if one is missing, fields set before it keep
	 * their new values and the rest keep the old ones, and the caller's catch prints the error.
	 * The opt values default to "", 0 or false.
	 */
	private static void setUser(JSONObject user) throws Exception
	{
		lastUserObject = user;
		username = user.getString("username");
		motd = user.optString("status");
		ownerAvatar = user.optString("avatar");
		friendsOnline = user.optInt("friends_online");
		friendsAll = user.optInt("friends_all");
		unreadCount = user.getJSONArray("unread_conversations").length();
		msgEmail = user.optBoolean("msg_email");
		followerEmail = user.optBoolean("follower_email");
		imgCommentEmail = user.optBoolean("img_comment_email");
	}

	private static void reloadList()
	{
		// Reloads the list on screen at sort "new" and page 0, whatever sort or page it showed; on
		// any other screen nothing is reloaded.
		GuiScreen screen = mc.field_71462_r;
		if (screen instanceof GuiMFFollowersList)
			getFollowers("new", 0);
		else if (screen instanceof GuiMFSuggestionsList)
			getFriendsSuggestions();
		else if (screen instanceof GuiMFFriendList)
			getFriends("new", 0);
	}

	/**
	 * Answers every ThreadAPIMethod: opens the screen with the data or updates the statics. An
	 * error status prints the server's error to chat; a refused token ends the session.
	 */
	public static void apiCallback(String method, String data, int methodType, String response, int code, Object[] args)
	{
		try
		{
			// Every status from 400 up ends here. The error text is read from the body's "error"
			// key, or the raw body is used; a body that is not JSON throws instead, after a 401
			// has already signed out.
			if (code >= 400)
			{
				if (code == 401)
					logout(false);
				printMessage("\u00A7c" + new JSONObject(response).optString("error", response));
				return;
			}
			// A success body that is not a JSON object throws and is only printed.
			JSONObject json = new JSONObject(response);
			switch (methodType)
			{
			case APIMethods.login:
			case APIMethods.register:
				// Login and register share this path. The token is stored before setUser, so it
				// stays stored even if setUser throws.
				sessionToken = json.getString("sessionToken");
				MFProperties.setProp("sessionToken", sessionToken);
				setUser(json.getJSONObject("user"));
				loadFeed();
				SockStormHelper.connect();
				openGUI();
				break;
			// Like login, but no screen opens, because this runs at start-up.
			case APIMethods.checkToken:
				setUser(json);
				loadFeed();
				SockStormHelper.connect();
				break;
			case APIMethods.updateInfoBlock:
				setUser(json);
				break;
			case APIMethods.loadFeed:
				activities = json.getJSONArray("activities");
				break;
			case APIMethods.showFriends:
				// args[0] and args[1] are the sort and page that getFriends passed, cast back.
				gui(new GuiMFFriendList(mc.field_71439_g, json.getJSONArray("friends"), (String) args[0], false, (Integer) args[1]));
				break;
			case APIMethods.searchFriend:
				gui(new GuiMFFriendList(mc.field_71439_g, json.getJSONArray("friends"), "new", true, 0));
				break;
			case APIMethods.showFollowers:
				gui(new GuiMFFollowersList(mc.field_71439_g, json.getJSONArray("followers"), (String) args[0], (Integer) args[1]));
				break;
			case APIMethods.suggestions:
				gui(new GuiMFSuggestionsList(mc.field_71439_g, json.getJSONArray("suggestions")));
				break;
			case APIMethods.addFriend:
				// args[0] is the sort String from one addFriend overload or the suggestion
				// JSONObject from the other.
				if (args[0] instanceof String)
					reloadList();
				else
					getFriendsSuggestions();
				break;
			case APIMethods.deleteFriend:
				reloadList();
				break;
			case APIMethods.userProfile:
				((IUserProfileCallback) args[0]).addUserProfile(json);
				break;
			case APIMethods.getMessages:
				JSONArray unread = json.getJSONArray("unread_conversations");
				unreadCount = unread.length();
				int page = (Integer) args[0];
				// A message list already showing the same page is updated in place; otherwise a
				// new list opens. A page 2 reply while the list shows page 2 updates it, but while
				// it shows page 0 it replaces it.
				if (mc.field_71462_r instanceof GuiMFMessageList && ((GuiMFMessageList) mc.field_71462_r).convPage == page)
				{
					GuiMFMessageList list = (GuiMFMessageList) mc.field_71462_r;
					list.unread = unread;
					list.updateConversations(json.getJSONArray("conversations"));
				} else
					gui(new GuiMFMessageList(mc.field_71439_g, json.getJSONArray("conversations"), unread, null, new Object[] { page }));
				break;
			case APIMethods.markAsRead:
				((GuiMFMessageList) args[0]).unread = json.getJSONArray("unread_conversations");
				unreadCount = ((GuiMFMessageList) args[0]).unread.length();
				break;
			case APIMethods.deleteMessage:
				// The current page is reloaded only if the message list is still open.
				if (mc.field_71462_r instanceof GuiMFMessageList)
					getMessages(((GuiMFMessageList) mc.field_71462_r).convPage);
				break;
			case APIMethods.getServers:
				// The server list gets a new main panel as its parent.
				gui(new GuiMFServerList(mc.field_71439_g, json.getJSONArray("servers"), (Integer) args[0], new GuiMFMain(mc.field_71439_g)));
				break;
			case APIMethods.vote:
				printMessage("\u00A7a" + T.get("menu.likeServer") + ": " + json.getString("name"));
				break;
			case APIMethods.checkin:
				printMessage("\u00A7a" + T.get("menu.checkin") + ": " + json.getString("name"));
				break;
			case APIMethods.uploadScreenshot:
				printMessage("\u00A7b" + T.get("screenshot.title") + ": http://pics.example/i/" + json.getString("filename"));
				break;
			}
		} catch (Exception ex)
		{
			// Missing keys, bad casts and non-JSON bodies all end here and are only printed.
			ex.printStackTrace();
		}
	}

	// ---------------------------------------------------------------
	// Game
	// ---------------------------------------------------------------
	public static void joinServer(String host, int port)
	{
		// The screen open at the time becomes the parent of GuiConnecting.
		gui(new GuiConnecting(mc.field_71462_r, mc, host, port));
	}

	/**
	 * Polls the server once: null when it answers, else the reason it did not.
	 */
	public static String checkServer(ServerData server)
	{
		try
		{
			GuiMFServerList.updateServerInfo(null, server);
			return null;
		} catch (Exception ex)
		{
			// Uses the exception's message, or its toString when the message is null.
			return ex.getMessage() != null ? ex.getMessage() : ex.toString();
		}
	}

	// ---------------------------------------------------------------
	// Drawing
	// ---------------------------------------------------------------
	/**
	 * A box of w by h: filled with fillColor (half transparent when translucent), framed with
	 * borderColor.
	 */
	public static void drawBox(int x, int y, int w, int h, boolean translucent, int borderColor, boolean filled, int fillColor)
	{
		// Translucent sets the alpha byte to 0x80, otherwise to 0xFF, ORed with fillColor:
		// fillColor 0x100010 translucent gives 0x80100010. Alpha bits in fillColor itself would
		// mix in.
		if (filled)
			Gui.func_73734_a(x, y, x + w, y + h, (translucent ? 0x80000000 : 0xFF000000) | fillColor);
		int border = 0xFF000000 | borderColor;
		// The frame is four one-pixel strips (top, bottom, left, right), always opaque and drawn
		// over the fill.
		Gui.func_73734_a(x, y, x + w, y + 1, border);
		Gui.func_73734_a(x, y + h - 1, x + w, y + h, border);
		Gui.func_73734_a(x, y, x + 1, y + h, border);
		Gui.func_73734_a(x + w - 1, y, x + w, y + h, border);
	}

	/**
	 * Draws the w by h part at (u, v) of a 256 by 256 texture at (x, y).
	 */
	public static void drawImage(int x, int y, int u, int w, int h, String texture, int v)
	{
		// Note the order of the arguments: u before w and v last. The texture is bound by name,
		// and the scale of 1/256 lets u and v be given in pixels.
		mc.field_71446_o.func_98187_b(texture);
		drawTexturedModalRect(x, y, u, v, w, h, 1F / 256F);
	}

	public static void bindTexture(int textureId)
	{
		mc.field_71446_o.func_78342_b(textureId);
	}

	public static void drawTexturedModalRect(int x, int y, int u, int v, int w, int h, float uvScale)
	{
		// One quad from bottom-left, bottom-right, top-right to top-left; each texture coordinate
		// is its pixel value times uvScale, so with u = 16, w = 32 and 1/256 it runs from 0.0625
		// to 0.1875.
		Tessellator tessellator = Tessellator.field_78398_a;
		tessellator.func_78382_b();
		tessellator.func_78374_a(x, y + h, 0.0D, u * uvScale, (v + h) * uvScale);
		tessellator.func_78374_a(x + w, y + h, 0.0D, (u + w) * uvScale, (v + h) * uvScale);
		tessellator.func_78374_a(x + w, y, 0.0D, (u + w) * uvScale, v * uvScale);
		tessellator.func_78374_a(x, y, 0.0D, u * uvScale, v * uvScale);
		tessellator.func_78381_a();
	}

	/**
	 * The list backdrop between the list edges, or with overlay the strips above and below them.
	 */
	public static void drawSlotBg(int width, int height, boolean overlay)
	{
		// The list edges sit 25 pixels from the top and from the bottom of the screen.
		GuiSlotBG bg = new GuiSlotBG(mc, width, height, 25, height - 25, 0);
		if (overlay)
			bg.drawPartII();
		else
			bg.drawPartI();
	}

	/**
	 * Draws text wrapped to the rest of the screen's width.
	 */
	public static void drawBigString(int x, int y, String text, GuiScreen screen)
	{
		// The wrap width leaves a 10 pixel margin on the right: width 320 and x 50 give 260.
		mc.field_71466_p.func_78279_b(text, x, y, screen.field_73880_f - x - 10, 0xFFFFFF);
	}

	/**
	 * With tooltips on, shows the full label of the button under the mouse.
	 */
	public static void drawTooltips(int x, int y, GuiScreen screen)
	{
		if (!tooltips)
			return;
		try
		{
			// The button list is read by reflection; if that fails, no tooltip is drawn and
			// nothing is reported.
			Field field = GuiScreen.class.getDeclaredField("field_73887_h");
			field.setAccessible(true);
			for (Object o : (List) field.get(screen))
			{
				GuiButton b = (GuiButton) o;
				// A button counts when field_73748_h is set, its label is not empty and the point
				// lies inside it, right and bottom edges excluded.
				if (b.field_73748_h && !b.field_73744_e.equals("") && x >= b.field_73746_c && y >= b.field_73743_d && x < b.field_73746_c + b.field_73747_a && y < b.field_73743_d + b.field_73745_b)
				{
					int w = mc.field_71466_p.func_78256_a(b.field_73744_e);
					// The box sits 10 pixels to the right of the mouse and 14 above it, 6 pixels
					// wider than the text, which is inset by 3.
					drawBox(x + 10, y - 14, w + 6, 13, false, 0x505050, true, 0x100010);
					mc.field_71466_p.func_78261_a(b.field_73744_e, x + 13, y - 12, 0xFFFFFF);
				}
			}
		} catch (Exception ex) {}
	}

	/**
	 * A grey that pulses over time, for text that is waiting on something.
	 */
	public static int getColorByTime()
	{
		// c runs from 128 to 255, and |sin| repeats every 300π ms, about 0.94 s. The same c in all
		// three channels gives grey from 0x808080 up to 0xFFFFFF.
		int c = 128 + (int) (127 * Math.abs(Math.sin(System.currentTimeMillis() / 300.0)));
		return c << 16 | c << 8 | c;
	}

	// ---------------------------------------------------------------
	// Text
	// ---------------------------------------------------------------
	/**
	 * Cuts text longer than max characters, ending it in "..." when dots is set.
	 */
	public static String trimString(String text, int max, boolean dots)
	{
		if (text.length() <= max)
			return text;
		// With dots the result can be max + 3 long: ("abcdef", 4, true) gives "abcd...".
		return text.substring(0, max) + (dots ? "..." : "");
	}

	/**
	 * How long ago date was, as "5s", "3m", "2h" or "4d". utcAsLocal marks a date whose UTC
	 * fields were parsed as local time.
	 */
	public static String timeAgo(Date date, boolean utcAsLocal)
	{
		long time = date.getTime();
		// Adds the zone's offset at that instant. A server time of 12:00 UTC parsed as local time
		// in a UTC+2 zone lands at 10:00 UTC, and the +2 h puts it back at 12:00 UTC.
		if (utcAsLocal)
			time += TimeZone.getDefault().getOffset(time);
		// Future dates count as 0s. Integer division rounds down: 90 s gives "1m", 7200 s gives
		// "2h", 90000 s gives "1d".
		long seconds = Math.max(0, (System.currentTimeMillis() - time) / 1000);
		if (seconds < 60)
			return seconds + "s";
		if (seconds < 3600)
			return seconds / 60 + "m";
		if (seconds < 86400)
			return seconds / 3600 + "h";
		return seconds / 86400 + "d";
	}
}
