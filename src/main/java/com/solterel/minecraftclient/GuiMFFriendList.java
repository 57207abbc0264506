package com.solterel.minecraftclient;

import java.net.URI;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;

import org.json.JSONArray;
import org.json.JSONObject;
import org.lwjgl.input.Keyboard;

import unnamed.ModLoader;
import unnamed.awa;
import unnamed.awm;
import unnamed.axl;
import unnamed.sk;

/**
 * Button indexes in the i list equal the button numbers only while button 4 exists. In search mode
 * it is never added, so every later button sits one index lower.
 */
public class GuiMFFriendList extends axl implements ICheckServerCallback, IUserProfileCallback
{
	private GuiSlotMFFriendList theSlotList;
	public JSONArray friends;
	public int selectedFriend = -1;
	private String user;
	private awm distanceField;
	private boolean initialized = false;
	public boolean searchMode = false;
	public String joinError = "";
	private int page;
	private Map avatars = new HashMap();
	private GuiSlotActivitiesList activitiesList;
	private Map userProfiles = new HashMap();

	/**
	 * page is zero-based: 0 is the first page and is shown as "1".
	 */
	public GuiMFFriendList(sk player, JSONArray json_friends, String user, boolean searchMode, int page)
	{
		friends = json_friends;
		this.user = user;
		this.searchMode = searchMode;
		this.page = page;
	}

	@Override
	public void a(awa button)
	{
		// Each case number matches the first argument of an awa built in A_.
		switch (button.f)
		{
		case 0:
			if (searchMode)
			{
				MinecraftFriendz.getFriends("new", 0);
			} else
				MinecraftFriendz.openGUI();
			break;

		case 1:
			MinecraftFriendz.searchFriend(distanceField.b());
			break;

		case 2:
			try
			{
				// Follow or unfollow is decided from the list entry's is_following, not from the
				// loaded profile.
				JSONObject friend = getFriend(selectedFriend, false);
				String name = friend.getString("username");

				if (friend.getBoolean("is_following"))
				{
					MinecraftFriendz.deleteFriend(name);
				} else
				{
					MinecraftFriendz.addFriend(name, user);
				}
			} catch (Exception ex)
			{
				ex.printStackTrace();
			}
			break;

		case 3:
			try
			{
				JSONObject friend = getFriend(selectedFriend, false);
				String name = friend.getString("username");
				ModLoader.openGUI(Minecraft.x().g, new GuiMFMessage(name, this));
			} catch (Exception ex)
			{
				ex.printStackTrace();
			}
			break;

		case 4:
			MinecraftFriendz.getFriends("new", 0);
			break;
		case 5:
			Minecraft.x().g.h();
			ModLoader.openGUI(Minecraft.x().g, new GuiMFInviteFriend(Minecraft.x().g, this));
			break;

		case 6:
			try
			{
				// A friend with no last_known_server throws here and the empty catch leaves the
				// screen unchanged.
				JSONObject lastserver = getFriend(selectedFriend, false).getJSONObject("last_known_server");

				String ip = lastserver.getString("server_ip");
				int port = lastserver.getInt("server_port");

				ServerData server = new ServerData(lastserver.getString("server_name"), ip + ":" + port, 0L, null);
				// The check runs on its own thread and reports back through checkServerCallback.
				new ThreadCheckServer(server, this).start();
				joinError = "§7" + T.get("servers.checking");
			} catch (Exception ex)
			{
			}
			break;
		case 7:
			try
			{
				MinecraftFriendz.openURL(new URI("http://pictures.example/u/" + getFriend(selectedFriend, false).getString("username")));
			} catch (Exception ex)
			{
			}
			break;
		case 8:
			MinecraftFriendz.getFriendsSuggestions();
			break;
		case 9:
			// No lower bound is applied here: on page 0 this asks for page -1. The draw code keeps
			// button 9 enabled only while page != 0.
			MinecraftFriendz.getFriends("new", page - 1);
			break;
		case 10:
			MinecraftFriendz.getFriends("new", page + 1);
			break;
		case 11:
			MinecraftFriendz.getFollowers("new", 0);
			break;
		case 12:
			selectedFriend = -1;
			break;
		default:
			break;
		}
	}

	@Override
	public void addUserProfile(JSONObject profile)
	{
		try
		{
			userProfiles.put(profile.getString("username"), profile);
		} catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	@Override
	public void checkServerCallback(String reason, ServerData server)
	{
		// A null reason means the check passed and the server is queued to join. Any other value
		// is shown to the user.
		if (reason == null)
		{
			MinecraftFriendz.toJoin = server;
		} else
			joinError = T.getF("servers.joinError", reason);
	}

	@Override
	public void a(int mouseX, int mouseY, float partialTicks)
	{
		MinecraftFriendz.drawSlotBg(g, h, false);
		if (theSlotList != null)
			theSlotList.drawScreen(mouseX, mouseY, partialTicks);

		if (selectedFriend == -1 && activitiesList != null && !searchMode)
		{
			activitiesList.drawScreen(mouseX, mouseY, partialTicks);

			try
			{
				((awa) i.get(12)).h = false;
			} catch (Exception ex)
			{
			}
		} else
		{
			try
			{
				((awa) i.get(12)).h = true;
			} catch (Exception ex)
			{
			}
		}

		MinecraftFriendz.drawSlotBg(g, h, true);

		if (!searchMode)
			a(l, T.get("gui.show") + ": ", 30, 7, 0xffffff);

		if (initialized)
			distanceField.f();

		if (getSize() < 1)
		{
			String sadMessage = T.get("friendList.sadMessage");

			if (page != 0)
				sadMessage = T.get("friendList.sadMessage.onPage");

			if (searchMode)
				sadMessage = T.get("friendList.sadMessage.onSearch");

			a(l, sadMessage, g / 2, h / 2, 0xffffff);
		}

		try
		{
			if (searchMode)
			{
				((awa) i.get(7)).h = false;
				((awa) i.get(8)).h = false;
				((awa) i.get(9)).h = false;
			}

			// Paging shows once the list has more than 19 entries or the user is past the first
			// page.
			if (getSize() <= 19 && page == 0)
			{
				((awa) i.get(9)).h = false;
				((awa) i.get(10)).h = false;
			} else
			{
				((awa) i.get(9)).h = page != 0;
				((awa) i.get(10)).h = true;

				if (!searchMode)
					b(l, T.get("gui.page") + " " + (page + 1), 40, h - 16, 0xffffff);
			}
		} catch (Exception ex)
		{
		}

		if (selectedFriend != -1)
		{
			enableButtons(true);

			try
			{
				// The full profile comes from userProfiles. Until addUserProfile has stored it,
				// this returns null and "loading" is drawn instead.
				JSONObject friend = getFriend(selectedFriend, true);
				if (friend != null)
				{
					String name = friend.getString("username");
					MinecraftFriendz.drawBox(188, 26, g / 2 + 210, h - 50, false, 0x808080, true, 0);

					int boxX = 220;
					int boxY = 80;

					b(Minecraft.x().q, "§2" + T.get("gui.name").toUpperCase() + ": " + '§' + "f" + name, boxX + 28, boxY - 25, 0xffffff);

					try
					{
						JSONObject lastserver = friend.getJSONObject("last_known_server");
						String inf = "§2";
						inf = inf + T.get("servers.lastServer") + ": ";
						inf = inf + "§f";
						b(Minecraft.x().q, inf + lastserver.getString("server_name"), 195, boxY + 25, 0xffffff);
						enableJoinBtn(true);

						b(Minecraft.x().q, joinError, 250, 125, 0xff0000);
					} catch (Exception ex)
					{
						enableJoinBtn(false);
					}

					boolean is_following = friend.getBoolean("is_following");

					if (is_following)
					{
						((awa) i.get(2)).e = T.get("friends.unfollow");
					} else
					{
						((awa) i.get(2)).e = T.get("friends.follow");
					}

					b(l, "§2" + T.get("friends.followers") + "/" + T.get("friends.following") + ": " + '§' + "f" + friend.getInt("followers_count") + "/" + friend.getInt("following_count"), 195, 145,
							0xffffff);

					Boolean onlineb = friend.getBoolean("online");
					String online_s = T.get("friends.online");
					String offline_s = T.get("friends.offline");
					String online = "";

					if (onlineb == false)
					{
						online = "§4" + offline_s;
					} else
					{
						online = "§2" + online_s;
					}

					b(Minecraft.x().q, "§2" + T.get("gui.status").toUpperCase() + ": " + '§' + "f" + online, boxX + 28, boxY, 0xffffff);

					a(l, "§o" + friend.getString("status"), 188 + g / 4, boxY - 45, 0xffffff);

					drawUserAvatar(friend.getString("avatar"));

				} else
				{
					b(l, T.get("gui.loading"), g / 2 + 50, h / 2, 0xffffff);
					enableButtons(false);
					enableJoinBtn(false);
				}
			} catch (Exception ex)
			{
			}
		} else
		{
			enableButtons(false);
			enableJoinBtn(false);
		}

		try
		{
			super.a(mouseX, mouseY, partialTicks);
		} catch (Exception ex)
		{
		}
	}

	/**
	 * Texture ids are cached per URL, and 0 means "not loaded". A failed load is never cached, so
	 * it is retried on every frame.
	 */
	public void drawUserAvatar(String fileUrl)
	{
		int t = 0;
		int textureId = 0;

		if (avatars.containsKey(fileUrl))
		{
			textureId = Integer.parseInt(avatars.get(fileUrl).toString());
		}

		if (textureId != 0)
			t = textureId;

		if (t == 0)

			try
			{
				t = MFTextureOperator.getSingleton().getTexture(new URL(fileUrl), 180, 180);

			} catch (Exception ex)
			{
			}

		if (t != 0)
		{
			textureId = t;
			avatars.put(fileUrl, textureId);
			MinecraftFriendz.bindTexture(t);
			MinecraftFriendz.drawTexturedModalRect(355, 150, 0, 0, 60, 60, 0.0084F);
		} else
		{
			// fall back to the default skin's face
			t = MFTextureOperator.getSingleton().getTexture("/mob/char.png", 8, 32);
			MinecraftFriendz.bindTexture(t);
			MinecraftFriendz.drawTexturedModalRect(365, 170, 29, 35, 28, 28, 0.0084F);
		}
	}

	public void enableButtons(boolean enabled)
	{
		if (initialized)
		{
			((awa) i.get(2)).h = enabled;
			((awa) i.get(3)).h = enabled;
			// In search mode button 4 is absent, so index 6 holds the button numbered 7.
			if (!searchMode)
				((awa) i.get(7)).h = enabled;
			else
				((awa) i.get(6)).h = enabled;
		}
	}

	public void enableJoinBtn(boolean enabled)
	{
		try
		{
			// Index 6 holds the join button (number 6) normally, and index 5 holds it in search
			// mode.
			if (!searchMode)
				((awa) i.get(6)).h = enabled;
			else
				((awa) i.get(5)).h = enabled;
		} catch (Exception ex)
		{
		}
	}

	/**
	 * Returns null on an out-of-range slot or a bad entry. With getUserFriend it also returns null
	 * while the profile is not cached yet.
	 */
	public JSONObject getFriend(int slot, boolean getUserFriend)
	{
		try
		{
			if (getUserFriend)
			{
				String username = friends.getJSONObject(slot).getString("username");
				if (userProfiles.containsKey(username))
					return (JSONObject) userProfiles.get(username);
				else
					return null;
			} else
			{
				return friends.getJSONObject(slot);
			}
		} catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return null;
	}

	public int getSize()
	{
		return friends.length();
	}

	public void A_()
	{
		theSlotList = new GuiSlotMFFriendList(this);
		theSlotList.resetScroll();

		activitiesList = new GuiSlotActivitiesList(this);

		i.add(new awa(0, g - 60, h - 22, 40, 20, T.get("gui.back")));

		distanceField = new awm(l, g - 260, h - 22, 100, 20);
		distanceField.b(true);
		distanceField.f(15);
		distanceField.a("username");

		i.add(new awa(1, g - 140, h - 22, 60, 20, T.get("friends.search")));
		((awa) i.get(1)).g = false;

		i.add(new awa(2, 193, 75, 55, 20, T.get("friends.unfollow")));

		i.add(new awa(3, 193, 50, 55, 20, T.get("friends.sendMsg")));

		// Set before the remaining buttons are added, so enableButtons may run before index 7
		// exists. Its caller in the draw code catches the failure.
		initialized = true;

		if (!searchMode)

			i.add(new awa(4, 50, 3, 55, 20, "§3" + T.get("friends.following")));

		i.add(new awa(5, g - 90, 3, 75, 20, T.get("friends.inviteFriend")));

		i.add(new awa(6, 193, 120, 55, 20, T.get("servers.join")));

		i.add(new awa(7, 193, 160, 55, 20, T.get("friends.images")));

		i.add(new awa(8, 180, 3, 75, 20, T.get("friends.suggestions")));

		i.add(new awa(9, 23, h - 22, 14, 20, "<"));

		// Places ">" 3 pixels past the page label that starts at x = 40.
		int nextX = 40 + l.a(T.get("gui.page") + " " + page) + 3;

		i.add(new awa(10, nextX, h - 22, 14, 20, ">"));

		i.add(new awa(11, 115, 3, 55, 20, T.get("friends.followers")));

		i.add(new awa(12, 277, 3, 55, 20, T.get("gui.backToFeed")));
	}

	@Override
	protected void a(char keyChar, int keyCode)
	{
		super.a(keyChar, keyCode);

		// clear the placeholder text on the first key press
		if (distanceField.b().equals("username"))
			distanceField.a("");

		distanceField.a(keyChar, keyCode);

		((awa) i.get(1)).g = distanceField.b().trim().length() > 2;
		// 13 (carriage return), 10 (line feed) and 3 run the search directly, without checking
		// whether the button is enabled.
		if (keyChar == 13 || keyChar == 3 || keyChar == 10)
		{
			a((awa) i.get(1));
		}
	}

	public void b()
	{
		Keyboard.enableRepeatEvents(false);
	}

	@Override
	public void c()
	{
		if (distanceField != null)
			distanceField.a();
	}
}
