/*
 * Shows one page of followers from a JSON array, with a detail panel for the selected row and
 * buttons to follow or unfollow, message, join the last known server, open a pictures page, change
 * page and switch lists. Button actions read the raw entry in friends. The panel only draws once a
 * full profile for that username has arrived through addUserProfile, and shows a loading text
 * until then. Joining starts a ThreadCheckServer whose callback either sets FFM.toJoin or fills
 * joinError. Buttons are read by their index in field_73887_h, so the add order in func_73866_w_
 * must keep each id equal to its index.
 */
package com.solterel.minecraftclient;

import java.net.URI;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;

import org.json.JSONArray;
import org.json.JSONObject;

public class GuiMFFollowersList extends GuiScreen implements ICheckServerCallback, IUserProfileCallback {
    private GuiSlotMFFollowersList slotContainer;
    /**
     * Entries are read by index; each needs a "username", which is also the key for the cached
     * profile.
     */
    public JSONArray friends;
    /**
     * -1 means no row is selected; otherwise this indexes friends for both the actions and the
     * panel.
     */
    public int selectedFriend = -1;
    /**
     * Passed back to FFM.addFriend when following, so the reloaded list keeps its order.
     */
    private String sort;
    /**
     * Keeps enableButtons from touching field_73887_h until func_73866_w_ has set it.
     */
    private boolean initialized = false;
    /**
     * Drawn under the last-server line: empty at first, a colour-coded checking text once a join
     * starts, then replaced only if the check reports an error.
     */
    public String joinError = "";
    /**
     * Zero-based: page 0 is shown as "Page 1".
     */
    private int page;
    /**
     * Maps an avatar URL to its texture id. Only ids other than 0 are stored, so a failed load is
     * tried again on the next draw.
     */
    private Map avatars = new HashMap();
    /**
     * Maps a username to the full profile from addUserProfile; getFriend with cached true reads
     * only from here.
     */
    private Map userProfiles = new HashMap();

    public GuiMFFollowersList(EntityPlayer player, JSONArray friends, String sort, int page) {
        this.friends = friends;
        this.sort = sort;
        this.page = page;
    }

    /**
     * Dispatches on the button id; ids 5 and 6 step the page, 7 to 9 switch lists, 10 opens the
     * invite screen.
     */
    @Override
    public void func_73875_a(GuiButton button) {
        switch (button.field_73741_f) {
            case 0:
                FFM.openGUI();
                break;
            case 1:
                try {
                    JSONObject friend = getFriend(this.selectedFriend, false);
                    String name = friend.getString("username");
                    // Acts as a toggle: an entry already followed is removed, otherwise it is
                    // followed and the list is loaded again in its sort order.
                    if (friend.getBoolean("is_following")) {
                        FFM.deleteFriend(name);
                    } else {
                        FFM.addFriend(name, this.sort);
                    }
                    break;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 2:
                try {
                    JSONObject friend = getFriend(this.selectedFriend, false);
                    String name = friend.getString("username");
                    FFM.gui(new GuiMFMessage(name, this));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 3:
                try {
                    // A missing "last_known_server" or field throws into the empty catch, so
                    // nothing starts and joinError keeps its old text.
                    JSONObject lastserver = getFriend(this.selectedFriend, false).getJSONObject("last_known_server");
                    String ip = lastserver.getString("server_ip");
                    int port = lastserver.getInt("server_port");
                    // Address is ip + ":" + port; for example, server_ip a with port 25565 gives
                    // a:25565.
                    ServerData server = new ServerData(lastserver.getString("server_name"), ip + ":" + port, 0L, null);
                    this.joinError = "\u00A77" + T.get("servers.checking");
                    // Started rather than run inline; the outcome comes back later through
                    // checkServerCallback.
                    new ThreadCheckServer(server, this).start();
                    break;
                } catch (Exception ex) {
                }
                break;
            case 4:
                try {
                    // The page path ends in the entry's username; any error is ignored.
                    FFM.openURL(new URI("http://pictures.example/u/" + getFriend(this.selectedFriend, false).getString("username")));
                } catch (Exception ex) {
                }
                break;
            case 5:
                // Button 5 has field_73748_h false whenever page is 0, so the page - 1 request
                // through this button does not go below 0.
                FFM.getFollowers("new", this.page - 1);
                break;
            case 6:
                FFM.getFollowers("new", this.page + 1);
                break;
            case 7:
                FFM.getFriends("new", 0);
                break;
            case 8:
                FFM.getFriendsSuggestions();
               break;
            case 9:
                FFM.getFollowers("new", 0);
                break;
            case 10:
                FFM.mc.field_71439_g.func_71053_j();
                // This screen is passed along, and the invite screen's back button returns to it.
                FFM.gui(new GuiMFInviteFriend(FFM.mc.field_71439_g, this));
                break;
        }
    }

    /**
     * Stores or replaces the profile under its username. A profile without "username" is printed
     * and dropped, so that row stays on the loading text.
     */
    @Override
    public void addUserProfile(JSONObject profile)
    {
        try {
            this.userProfiles.put(profile.getString("username"), profile);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A null error means the check passed; the server is handed to FFM.toJoin and is not joined
     * here. On success joinError keeps the checking text.
     */
    @Override
    public void checkServerCallback(String error, ServerData server)
    {
        if (error == null) {
            FFM.toJoin = server;
        } else {
            this.joinError = T.getF("servers.joinError", error);
        }
    }

    @Override
    public void func_73863_a(int x, int y, float f) {
        if (this.slotContainer != null)
            this.slotContainer.drawScreen(x, y, f);
        func_73732_a(this.field_73886_k, T.get("gui.show") + ": ", 30, 7, 0xFFFFFF);
        // An empty page shows a message, with its own text when page is not 0.
        if (getSize() < 1) {
            String sadMessage = T.get("followersList.sadMessage");
            if (this.page != 0) {
                sadMessage = T.get("followersList.sadMessage.onPage");
            }
            func_73732_a(this.field_73886_k, sadMessage, this.field_73880_f / 2, this.field_73881_g / 2, 0xFFFFFF);
        }
        try {
            // 19 or fewer entries on page 0 means a single page, so both arrows get field_73748_h
            // false and no page label is drawn. Otherwise "<" follows page != 0 and ">" is always
            // set: 20 entries on page 0, or 5 on page 2, both turn ">" on. Before the buttons
            // exist, the index error is ignored.
            if ((getSize() <= 19) && (this.page == 0)) {
                ((GuiButton) this.field_73887_h.get(5)).field_73748_h = false;
                ((GuiButton) this.field_73887_h.get(6)).field_73748_h = false;
            } else {
                ((GuiButton) this.field_73887_h.get(5)).field_73748_h = (this.page != 0);
                ((GuiButton) this.field_73887_h.get(6)).field_73748_h = true;
                // The label starts at x 40; func_73866_w_ places ">" just after its width.
                func_73731_b(this.field_73886_k, T.get("gui.page") + " " + (this.page + 1), 40, this.field_73881_g - 16, 0xFFFFFF);
            }
        } catch (Exception ex) {
        }
        if (this.selectedFriend != -1) {
            enableButtons(true);
            try {
                // Uses the cached full profile, not the raw entry, so the panel stays on the
                // loading branch until addUserProfile stores this username.
                JSONObject friend = getFriend(this.selectedFriend, true);
                if (friend != null) {
                    String name = friend.getString("username");
                    FFM.drawBox(188, 26, this.field_73880_f / 2 + 210, this.field_73881_g - 50, false, 8421504, true, 0);
                    int boxX = 220;
                    int boxY = 80;
                    drawUserAvatar(friend.getString("avatar"));
                    func_73731_b(FFM.mc.field_71466_p, "\u00A72" + T.get("gui.name").toUpperCase() + ": " + '\u00A7' + "f" + name, boxX + 28, boxY - 25, 0xFFFFFF);
                    try {
                        // An entry without "last_known_server" throws here, which turns the join
                        // button off and skips the joinError line; the rest of the panel still
                        // draws.
                        JSONObject lastserver = friend.getJSONObject("last_known_server");
                        func_73731_b(FFM.mc.field_71466_p, "\u00A72" + T.get("servers.lastServer") + ": \u00A7f" + lastserver.getString("server_name"), 195, boxY + 25, 0xFFFFFF);
                        enableJoinBtn(true);
                        func_73731_b(FFM.mc.field_71466_p, this.joinError, 282, 125, 0xFF0000);
                    } catch (Exception ex) {
                        enableJoinBtn(false);
                    }
                    // Sets the label of button 1 from the cached profile, while the click in case
                    // 1 reads "is_following" from the raw entry.
                    boolean is_following = friend.getBoolean("is_following");
                    if (is_following) {
                        ((GuiButton) this.field_73887_h.get(1)).field_73744_e = T.get("friends.unfollow");
                    } else {
                        ((GuiButton) this.field_73887_h.get(1)).field_73744_e = T.get("friends.follow");
                    }
                    func_73731_b(this.field_73886_k, "\u00A72" + T.get("friends.followers") + "/" + T.get("friends.following") + ": " + '\u00A7' + "f" + friend.getInt("followers_count") + "/" + friend.getInt("following_count"), 195, 145, 0xFFFFFF);
                    func_73732_a(this.field_73886_k, "\u00A7o" + friend.getString("status"), 195 + this.field_73880_f / 4, boxY - 50, 0xFFFFFF);
                    Boolean onlineb = friend.getBoolean("online");
                    String online = "";
                    if (!onlineb) {
                        online = "\u00A74" + T.get("friends.offline");
                    } else {
                        online = "\u00A72" + T.get("friends.online");
                    }
                    func_73731_b(FFM.mc.field_71466_p, "\u00A72" + T.get("gui.status").toUpperCase() + ": " + '\u00A7' + "f" + online, boxX + 28, boxY, 0xFFFFFF);
                } else {
                    func_73731_b(this.field_73886_k, T.get("gui.loading"), this.field_73880_f / 2 + 50, this.field_73881_g / 2, 0xFFFFFF);
                    enableButtons(false);
                    enableJoinBtn(false);
                }
            } catch (Exception ex) {
                // A missing profile field stops the rest of the panel from drawing, and the error
                // is printed on each draw.
                ex.printStackTrace();
            }
        } else {
            enableButtons(false);
            enableJoinBtn(false);
        }
        try {
            // Errors from the parent's drawing are ignored.
            super.func_73863_a(x, y, f);
        } catch (Exception ex) {
        }
    }

    /**
     * Reuses the texture id stored for the URL, or loads the image at 180 by 180 through
     * MFTextureOperator and draws it 60 by 60 at 355,150. If the load gives 0 or throws, a 28 by
     * 28 piece of "/mob/char.png" is drawn at 365,170. For example, a first call that loads id 12
     * stores it, and later calls draw 12 without loading.
     */
    public void drawUserAvatar(String url) {
        int t = 0;
        int textureId = 0;
        if (avatars.containsKey(url)) {
            textureId = (Integer) avatars.get(url);
        }
        if (textureId != 0) {
            t = textureId;
        }
        if (t == 0) {
            try {
                t = MFTextureOperator.getSingleton().getTexture(new URL(url), 180, 180);
            } catch (Exception e) {
            }
        }
        if (t != 0) {
            textureId = t;
            avatars.put(url, textureId);
            FFM.bindTexture(t);
            FFM.drawTexturedModalRect(355, 150, 0, 0, 60, 60, 0.0084F);
        } else {
            // The fallback texture is asked for on every such draw and is not stored in avatars.
            t = MFTextureOperator.getSingleton().getTexture("/mob/char.png", 8, 32);
            FFM.bindTexture(t);
            FFM.drawTexturedModalRect(365, 170, 29, 35, 28, 28, 0.0084F);
        }
    }

    /**
     * Sets field_73748_h on buttons 1, 2 and 4 together; button 3 is handled by enableJoinBtn.
     */
    public void enableButtons(boolean enable) {
        if (initialized) {
            ((GuiButton) this.field_73887_h.get(1)).field_73748_h = enable;
            ((GuiButton) this.field_73887_h.get(2)).field_73748_h = enable;
            ((GuiButton) this.field_73887_h.get(4)).field_73748_h = enable;
        }
    }

    public void enableJoinBtn(boolean enable) {
        // The index error is ignored when button 3 has not been added yet.
        try {
            ((GuiButton) this.field_73887_h.get(3)).field_73748_h = enable;
        } catch (Exception ex) {
        }
    }

    /**
     * With cached false, returns the raw entry at number; with cached true, returns the stored
     * profile for that entry's username, or null until one arrives. An out-of-range number, -1
     * included, prints the error and returns null.
     */
    public JSONObject getFriend(int number, boolean cached) {
        try {
            if (cached) {
                String username = friends.getJSONObject(number).getString("username");
                if (userProfiles.containsKey(username))
                    return (JSONObject) userProfiles.get(username);
                else
                    return null;
            }
            return friends.getJSONObject(number);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    /**
     * The draw method treats fewer than 1 as an empty page and 19 or fewer on page 0 as the only
     * page.
     */
    public int getSize() {
        return friends.length();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void func_73866_w_() {
        this.slotContainer = new GuiSlotMFFollowersList(this);
        this.slotContainer.resetScroll();
        // Buttons go in id order 0 to 10, so each id equals its index in field_73887_h, which the
        // draw and enable methods rely on.
        this.field_73887_h.add(new GuiButton(0, this.field_73880_f - 60, this.field_73881_g - 22, 40, 20, T.get("gui.back")));
        this.field_73887_h.add(new GuiButton(1, 193, 75, 55, 20, T.get("friends.unfollow")));
        this.field_73887_h.add(new GuiButton(2, 193, 50, 55, 20, T.get("friends.sendMsg")));
        this.initialized = true;
        this.field_73887_h.add(new GuiButton(3, 193, 120, 55, 20, T.get("servers.join")));
        this.field_73887_h.add(new GuiButton(4, 193, 160, 55, 20, T.get("friends.images")));
        this.field_73887_h.add(new GuiButton(5, 23, this.field_73881_g - 22, 14, 20, "<"));
        // ">" sits 3 pixels after the page label that starts at x 40; a label 30 wide puts it at
        // 73.
        int nextX = 40 + this.field_73886_k.func_78256_a(T.get("gui.page") + " " + (this.page + 1)) + 3;
        this.field_73887_h.add(new GuiButton(6, nextX, this.field_73881_g - 22, 14, 20, ">"));
        this.field_73887_h.add(new GuiButton(7, 50, 3, 55, 20, T.get("friends.following")));
        this.field_73887_h.add(new GuiButton(8, 180, 3, 75, 20, T.get("friends.suggestions")));
        // The colour-code prefix sets the Followers tab apart from the other two tabs.
        this.field_73887_h.add(new GuiButton(9, 115, 3, 55, 20, "\u00A73"+T.get("friends.followers")));
        this.field_73887_h.add(new GuiButton(10, field_73880_f-90, 3, 75, 20, T.get("friends.inviteFriend")));
    }
}
