/*
 * Screen that lists friends from a JSON array, shows a detail panel for the selected entry and
 * drives follow, message, join, paging and search actions through FFM. func_73866_w_ adds the
 * buttons in a fixed order, and func_73863_a relies on that order to show or hide them by list
 * index on every frame. Full profiles arrive through addUserProfile and are keyed by username, so
 * the detail panel shows a loading text until one exists for the selected entry. Joining starts a
 * ThreadCheckServer whose checkServerCallback either sets FFM.toJoin or fills joinError, which the
 * panel then draws.
 */
package com.solterel.minecraftclient;

import java.net.URI;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;

import org.json.JSONArray;
import org.json.JSONObject;
import org.lwjgl.input.Keyboard;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.entity.player.EntityPlayer;

/**
 * Button indexes in the field_73887_h list equal the button numbers only while button 4 exists. In search mode
 * it is never added, so every later button sits one index lower.
 */
public class GuiMFFriendList extends GuiScreen implements ICheckServerCallback, IUserProfileCallback
{
	private GuiSlotMFFriendList theSlotList;
	public JSONArray friends;
	/**
	 * Index into friends, or -1 for no selection; -1 hides the detail buttons and, outside search
	 * mode, shows the activities list instead.
	 */
	public int selectedFriend = -1;
	private String sort;
	private GuiTextField searchField;
	private boolean initialized = false;
	public boolean searchMode = false;
	/**
	 * Drawn under the last server line; set to a "checking" text when a join starts and replaced
	 * only when the check returns a reason.
	 */
	public String joinError = "";
	/**
	 * Zero-based; the page label shows page + 1.
	 */
	private int page;
	/**
	 * Maps an avatar URL to its loaded texture id so drawUserAvatar loads each image only once.
	 */
	private Map avatars = new HashMap();
	private GuiSlotActivitiesList activitiesList;
	private Map userProfiles = new HashMap();

	public GuiMFFriendList(EntityPlayer player, JSONArray friends, String sort, boolean searchMode, int page)
	{
		this.friends = friends;
		this.sort = sort;
		this.searchMode = searchMode;
		this.page = page;
	}

	@Override
	public void func_73875_a(GuiButton button)
	{
		// Each case number matches the first argument of a GuiButton built in func_73866_w_.
		switch (button.field_73741_f)
		{
		case 0:
			if (searchMode)
			{
				// In search mode, Back reloads the first page of the normal list instead of
				// leaving the screen.
				FFM.getFriends("new", 0);
			} else
				FFM.openGUI();
			break;

		case 1:
			FFM.searchFriend(searchField.func_73781_b());
			break;

		case 2:
			try
			{
				// A missing entry makes getFriend return null, and the resulting exception is
				// caught below, so nothing is sent.
				JSONObject friend = getFriend(selectedFriend, false);
				String name = friend.getString("username");

				// The same button unfollows or follows depending on is_following; func_73863_a
				// relabels it to match.
				if (friend.getBoolean("is_following"))
				{
					FFM.deleteFriend(name);
				} else
				{
					FFM.addFriend(name, sort);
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
				FFM.gui(new GuiMFMessage(name, this));
			} catch (Exception ex)
			{
				ex.printStackTrace();
			}
			break;

		case 4:
			FFM.getFriends("new", 0);
			break;
		case 5:
			Minecraft.func_71410_x().field_71439_g.func_71053_j();
			FFM.gui(new GuiMFInviteFriend(Minecraft.func_71410_x().field_71439_g, this));
			break;

		case 6:
			try
			{
				JSONObject lastserver = getFriend(selectedFriend, false).getJSONObject("last_known_server");

				String ip = lastserver.getString("server_ip");
				int port = lastserver.getInt("server_port");

				// The address joins host and port, e.g. host "play.host" with port 25565 gives
				// "play.host:25565"; a missing key throws and the empty catch leaves the screen
				// unchanged.
				ServerData server = new ServerData(lastserver.getString("server_name"), ip + ":" + port, 0L, null);
				// Set before the thread starts so the panel shows progress until
				// checkServerCallback replaces it.
				joinError = "§7" + T.get("servers.checking");
				new ThreadCheckServer(server, this).start();
			} catch (Exception ex)
			{
			}
			break;
		case 7:
			try
			{
				FFM.openURL(new URI("http://pictures.example/u/" + getFriend(selectedFriend, false).getString("username")));
			} catch (Exception ex)
			{
			}
			break;
		case 8:
			FFM.getFriendsSuggestions();
			break;
		case 9:
			// Button 9 is only visible while page is not 0, so the screen never requests page -1.
			FFM.getFriends("new", page - 1);
			break;
		case 10:
			FFM.getFriends("new", page + 1);
			break;
		case 11:
			FFM.getFollowers("new", 0);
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
			// Keyed by username so getFriend(slot, true) can find it from the list entry; a later
			// profile for the same name replaces the earlier one.
			userProfiles.put(profile.getString("username"), profile);
		} catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	@Override
	public void checkServerCallback(String reason, ServerData server)
	{
		// A null reason means the check passed, so the server is handed to FFM.toJoin and
		// joinError keeps its checking text.
		if (reason == null)
		{
			FFM.toJoin = server;
		} else
			joinError = T.getF("servers.joinError", reason);
	}

	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks)
	{
		// Called once before the list with false and once after it with true, so the list is drawn
		// between the two layers.
		FFM.drawSlotBg(field_73880_f, field_73881_g, false);
		if (theSlotList != null)
			theSlotList.drawScreen(mouseX, mouseY, partialTicks);

		// With no selection the feed is shown and button 12 hidden; in search mode the list holds
		// only twelve buttons, so the lookup throws and the empty catch skips it.
		if (selectedFriend == -1 && activitiesList != null && !searchMode)
		{
			activitiesList.drawScreen(mouseX, mouseY, partialTicks);

			try
			{
				((GuiButton) field_73887_h.get(12)).field_73748_h = false;
			} catch (Exception ex)
			{
			}
		} else
		{
			try
			{
				((GuiButton) field_73887_h.get(12)).field_73748_h = true;
			} catch (Exception ex)
			{
			}
		}

		FFM.drawSlotBg(field_73880_f, field_73881_g, true);

		if (!searchMode)
			func_73732_a(field_73886_k, T.get("gui.show") + ": ", 30, 7, 0xffffff);

		if (initialized)
			searchField.func_73795_f();

		// The last matching case wins: search mode overrides a non-zero page, e.g. an empty search
		// on page 2 shows the search message.
		if (getSize() < 1)
		{
			String sadMessage = T.get("friendList.sadMessage");

			if (page != 0)
				sadMessage = T.get("friendList.sadMessage.onPage");

			if (searchMode)
				sadMessage = T.get("friendList.sadMessage.onSearch");

			func_73732_a(field_73886_k, sadMessage, field_73880_f / 2, field_73881_g / 2, 0xffffff);
		}

		try
		{
			// Hides suggestions and paging, which sit at indexes 7 to 9 here; the paging block
			// below may show indexes 8 and 9 again.
			if (searchMode)
			{
				((GuiButton) field_73887_h.get(7)).field_73748_h = false;
				((GuiButton) field_73887_h.get(8)).field_73748_h = false;
				((GuiButton) field_73887_h.get(9)).field_73748_h = false;
			}

			// Paging shows once the list has more than 19 entries or the user is past the first
			// page. Buttons 9 and 10 sit one index lower in search mode.
			if (getSize() <= 19 && page == 0)
			{
				((GuiButton) field_73887_h.get(searchMode ? 8 : 9)).field_73748_h = false;
				((GuiButton) field_73887_h.get(searchMode ? 9 : 10)).field_73748_h = false;
			} else
			{
				((GuiButton) field_73887_h.get(searchMode ? 8 : 9)).field_73748_h = page != 0;
				((GuiButton) field_73887_h.get(searchMode ? 9 : 10)).field_73748_h = true;

				if (!searchMode)
					func_73731_b(field_73886_k, T.get("gui.page") + " " + (page + 1), 40, field_73881_g - 16, 0xffffff);
			}
		} catch (Exception ex)
		{
		}

		if (selectedFriend != -1)
		{
			enableButtons(true);

			try
			{
				// Passing true returns the full profile, or null until addUserProfile has stored
				// one for this username.
				JSONObject friend = getFriend(selectedFriend, true);
				if (friend != null)
				{
					String name = friend.getString("username");
					FFM.drawBox(188, 26, field_73880_f / 2 + 210, field_73881_g - 50, false, 0x808080, true, 0);

					int boxX = 220;
					int boxY = 80;

					func_73731_b(Minecraft.func_71410_x().field_71466_p, "§2" + T.get("gui.name").toUpperCase() + ": " + '§' + "f" + name, boxX + 28, boxY - 25, 0xffffff);

					try
					{
						// An entry without last_known_server throws here, and the catch disables
						// Join, so Join is only offered for a known server.
						JSONObject lastserver = friend.getJSONObject("last_known_server");
						func_73731_b(Minecraft.func_71410_x().field_71466_p, "§2" + T.get("servers.lastServer") + ": §f" + lastserver.getString("server_name"), 195, boxY + 25, 0xffffff);
						enableJoinBtn(true);

						func_73731_b(Minecraft.func_71410_x().field_71466_p, joinError, 250, 125, 0xff0000);
					} catch (Exception ex)
					{
						enableJoinBtn(false);
					}

					boolean is_following = friend.getBoolean("is_following");

					if (is_following)
					{
						((GuiButton) field_73887_h.get(2)).field_73744_e = T.get("friends.unfollow");
					} else
					{
						((GuiButton) field_73887_h.get(2)).field_73744_e = T.get("friends.follow");
					}

					func_73731_b(field_73886_k, "§2" + T.get("friends.followers") + "/" + T.get("friends.following") + ": " + '§' + "f" + friend.getInt("followers_count") + "/" + friend.getInt("following_count"), 195, 145,
							0xffffff);

					Boolean onlineb = friend.getBoolean("online");
					String online = "";

					if (onlineb == false)
					{
						online = "§4" + T.get("friends.offline");
					} else
					{
						online = "§2" + T.get("friends.online");
					}

					func_73731_b(Minecraft.func_71410_x().field_71466_p, "§2" + T.get("gui.status").toUpperCase() + ": " + '§' + "f" + online, boxX + 28, boxY, 0xffffff);

					func_73732_a(field_73886_k, "§o" + friend.getString("status"), 188 + field_73880_f / 4, boxY - 45, 0xffffff);

					// Drawn last so the avatar covers the panel box.
					drawUserAvatar(friend.getString("avatar"));

				} else
				{
					func_73731_b(field_73886_k, T.get("gui.loading"), field_73880_f / 2 + 50, field_73881_g / 2, 0xffffff);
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
			// Runs after the visibility flags are set so the buttons are drawn in their state for
			// this frame.
			super.func_73863_a(mouseX, mouseY, partialTicks);
		} catch (Exception ex)
		{
		}
	}

	/**
	 * Uses the cached texture id for the URL, otherwise loads a 180x180 texture; a non-zero id is
	 * cached and drawn 60x60, while 0 draws a face from the default skin instead.
	 */
	public void drawUserAvatar(String fileUrl)
	{
		int t = 0;
		int textureId = 0;

		if (avatars.containsKey(fileUrl))
		{
			textureId = (Integer) avatars.get(fileUrl);
		}

		if (textureId != 0)
			t = textureId;

		// 0 is never cached, so a failed load is tried again on the next frame.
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
			FFM.bindTexture(t);
			FFM.drawTexturedModalRect(355, 150, 0, 0, 60, 60, 0.0084F);
		} else
		{
			// fall back to the default skin's face
			t = MFTextureOperator.getSingleton().getTexture("/mob/char.png", 8, 32);
			FFM.bindTexture(t);
			FFM.drawTexturedModalRect(365, 170, 29, 35, 28, 28, 0.0084F);
		}
	}

	/**
	 * Button 7 sits at index 7 normally but at index 6 in search mode, where button 4 is absent;
	 * does nothing before the buttons exist.
	 */
	public void enableButtons(boolean enabled)
	{
		if (initialized)
		{
			((GuiButton) field_73887_h.get(2)).field_73748_h = enabled;
			((GuiButton) field_73887_h.get(3)).field_73748_h = enabled;
			if (!searchMode)
				((GuiButton) field_73887_h.get(7)).field_73748_h = enabled;
			else
				((GuiButton) field_73887_h.get(6)).field_73748_h = enabled;
		}
	}

	/**
	 * Button 6 is at index 6 normally and at index 5 in search mode.
	 */
	public void enableJoinBtn(boolean enabled)
	{
		try
		{
			if (!searchMode)
				((GuiButton) field_73887_h.get(6)).field_73748_h = enabled;
			else
				((GuiButton) field_73887_h.get(5)).field_73748_h = enabled;
		} catch (Exception ex)
		{
		}
	}

	/**
	 * With false, returns the raw list entry; with true, returns the stored profile for that
	 * entry's username or null; a bad index or missing username prints the error and returns null.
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

	/**
	 * The order of the add calls sets each button's index, which the drawing and enable methods
	 * read directly.
	 */
	public void func_73866_w_()
	{
		theSlotList = new GuiSlotMFFriendList(this);
		theSlotList.resetScroll();

		activitiesList = new GuiSlotActivitiesList(this);

		field_73887_h.add(new GuiButton(0, field_73880_f - 60, field_73881_g - 22, 40, 20, T.get("gui.back")));

		searchField = new GuiTextField(field_73886_k, field_73880_f - 260, field_73881_g - 22, 100, 20);
		searchField.func_73796_b(true);
		// Caps input at 15 characters.
		searchField.func_73804_f(15);
		// Placeholder text, cleared by func_73869_a on the first key press.
		searchField.func_73782_a("username");

		field_73887_h.add(new GuiButton(1, field_73880_f - 140, field_73881_g - 22, 60, 20, T.get("friends.search")));
		((GuiButton) field_73887_h.get(1)).field_73742_g = false;

		field_73887_h.add(new GuiButton(2, 193, 75, 55, 20, T.get("friends.unfollow")));

		field_73887_h.add(new GuiButton(3, 193, 50, 55, 20, T.get("friends.sendMsg")));

		initialized = true;

		if (!searchMode)

			field_73887_h.add(new GuiButton(4, 50, 3, 55, 20, "§3" + T.get("friends.following")));

		field_73887_h.add(new GuiButton(5, field_73880_f - 90, 3, 75, 20, T.get("friends.inviteFriend")));

		field_73887_h.add(new GuiButton(6, 193, 120, 55, 20, T.get("servers.join")));

		field_73887_h.add(new GuiButton(7, 193, 160, 55, 20, T.get("friends.images")));

		field_73887_h.add(new GuiButton(8, 180, 3, 75, 20, T.get("friends.suggestions")));

		field_73887_h.add(new GuiButton(9, 23, field_73881_g - 22, 14, 20, "<"));

		// Places the ">" button just after the page label, which is drawn from x 40, with a
		// 3-pixel gap.
		int nextX = 40 + field_73886_k.func_78256_a(T.get("gui.page") + " " + (page + 1)) + 3;

		field_73887_h.add(new GuiButton(10, nextX, field_73881_g - 22, 14, 20, ">"));

		field_73887_h.add(new GuiButton(11, 115, 3, 55, 20, T.get("friends.followers")));

		field_73887_h.add(new GuiButton(12, 277, 3, 55, 20, T.get("gui.backToFeed")));
	}

	@Override
	protected void func_73869_a(char keyChar, int keyCode)
	{
		super.func_73869_a(keyChar, keyCode);

		// clear the placeholder text on the first key press
		if (searchField.func_73781_b().equals("username"))
			searchField.func_73782_a("");

		// The key is passed on only after the placeholder check, so the first character is not
		// appended to "username".
		searchField.func_73802_a(keyChar, keyCode);

		((GuiButton) field_73887_h.get(1)).field_73742_g = searchField.func_73781_b().trim().length() > 2;
		// 13 (carriage return), 10 (line feed) and 3 run the search like the button, and only while
		// it is enabled.
		if ((keyChar == 13 || keyChar == 3 || keyChar == 10) && ((GuiButton) field_73887_h.get(1)).field_73742_g)
		{
			// Runs the same path as clicking Search, sending the field's current text.
			func_73875_a((GuiButton) field_73887_h.get(1));
		}
	}

	public void func_73874_b()
	{
		// Turns key repeat off as the screen closes.
		Keyboard.enableRepeatEvents(false);
	}

	@Override
	public void func_73876_c()
	{
		// searchField is only set in func_73866_w_, so the null check covers ticks before it has
		// run.
		if (searchField != null)
			searchField.func_73780_a();
	}
}
