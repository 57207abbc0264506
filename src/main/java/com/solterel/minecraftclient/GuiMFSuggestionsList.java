/*
 * Shows a list of suggested users from a JSON array and, when a row is selected, a details panel
 * with the user's name, status, follower counts, online state, avatar and last known server. The
 * selection is an index into that array, kept in selectedResult. The draw method reads that entry
 * on every frame and turns the follow, message, images and join buttons on or off to match. Button
 * presses act on the same entry through FFM calls. The join button starts a ThreadCheckServer
 * whose answer comes back through checkServerCallback: on success it sets the server to join, and
 * on failure it stores an error that the panel then draws.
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

public class GuiMFSuggestionsList extends GuiScreen implements ICheckServerCallback {
	
	/**
	 * Created in the init method and null before it, which is why the draw method checks it before
	 * use.
	 */
	private GuiSlotMFSuggestionsList slotContainer;
	/**
	 * Index of the chosen row in suggestions. The value -1 means no selection, and then the detail
	 * and join buttons are disabled on every frame.
	 */
	public int selectedResult = -1;
	public JSONArray suggestions;
	/**
	 * Text drawn under the last server line. A join press sets it to a "checking" message, and the
	 * callback replaces it only when the check fails.
	 */
	public String joinError = "";	
	/**
	 * Maps an avatar URL to its texture id, so an image is fetched once after its first successful
	 * load.
	 */
	private Map avatars = new HashMap();
	
	
	
   	public GuiMFSuggestionsList(EntityPlayer player, JSONArray suggestions) {
   		this.suggestions = suggestions;
   	}
   	
   	/**
   	 * Dispatches on the button id, which matches the ids given in the init method. Any exception
   	 * is swallowed by the outer catch and the press does nothing. This includes the case where
   	 * selectedResult does not point into the array: getResult then returns null and the next call
   	 * on it throws.
   	 */
   	public void func_73875_a(GuiButton button)
    {
        try
        {
	        switch (button.field_73741_f)
	        {
	            case 0:
					FFM.openGUI();
					break;
	            case 1:          	
	            		// Toggle: the entry's is_following flag decides whether this press removes
	            		// or adds the user. The draw method sets the button label from the same
	            		// flag.
	            		JSONObject result = this.getResult(this.selectedResult);
						String name = result.getString("username");
						boolean is_following = result.getBoolean("is_following");
						if (is_following) {
							FFM.deleteFriend(name);
						} else {
							FFM.addFriend(name, (JSONObject)null);
						}
						break;
	            case 2:	
							FFM.gui(new GuiMFMessage(this.getResult(this.selectedResult).getString("username"), this));
							break;
	            
	            case 3:
							FFM.openURL(new URI("http://ffmpic.com/u/" + this.getResult(this.selectedResult).getString("username")));
							break;
							
	            
				case 4:
					FFM.getFriends("new", 0);
					break;
				case 5:
					FFM.getFriendsSuggestions();
					break;
				case 6:
					FFM.getFollowers("new", 0);
					break;
				case 7:
					FFM.mc.field_71439_g.func_71053_j();
					FFM.gui(new GuiMFInviteFriend(FFM.mc.field_71439_g, this));
					break;
				case 8:
					// Needs last_known_server with server_ip, server_port and server_name,
					// otherwise the press is ignored. The address is the ip, a colon and the port,
					// so host h and port 25565 give "h:25565".
					try {
							JSONObject lastserver = this.getResult(this.selectedResult).getJSONObject("last_known_server");
							String ip = lastserver.getString("server_ip");
							int port = lastserver.getInt("server_port");
							ServerData server = new ServerData(lastserver.getString("server_name"), ip + ":" + port, 0L, null);
							// Set before the thread starts so the checking text shows until the
							// callback runs.
							joinError = "§7" + T.get("servers.checking");
							new ThreadCheckServer(server, this).start();
					} catch (Exception e) {
						
					}
					break;
	        }
        }
        catch (Exception ex) {
        }
    }
   	
   	/**
   	 * On success, only FFM.toJoin changes and joinError keeps its current text. On failure, the
   	 * error is formatted into joinError for the panel.
   	 */
   	public void checkServerCallback(String error, ServerData server) {
		if (error == null) {
			FFM.toJoin = server;
		}
		else joinError = T.getF("servers.joinError", error);
	}
   	
   	
    @Override
    public void func_73863_a(int x, int y, float partialTicks) {
    	
        if (this.slotContainer != null)
        {
            this.slotContainer.drawScreen(x, y, partialTicks);
        }
        this.func_73732_a(this.field_73886_k, T.get("gui.show") + ": ", 30, 7, 16777215); 
        this.func_73732_a(this.field_73886_k, T.get("suggestions.subtitle"), this.field_73880_f / 2, this.field_73881_g - 15, 16777215);
        if (this.getSize() < 1) {
        	String sadMessage = T.get("suggestions.sadMessage");
        	this.func_73732_a(this.field_73886_k, sadMessage, this.field_73880_f / 2, this.field_73881_g / 2, 16777215);
		}
        // With a selection, the buttons are enabled first and then the panel is drawn. A missing
        // field stops the panel at that point, with the exception swallowed, while the buttons
        // stay enabled.
        if (this.selectedResult != -1) {
        	
        	enableButtons(true);
        	try {
        		JSONObject result = this.getResult(this.selectedResult);
				String name = (String)result.get("username");
				FFM.drawBox(188, 26, this.field_73880_f / 2 + 210, this.field_73881_g - 50, false, 8421504, true, 0);
				int boxX = 188;
				int boxY = 80;
	    		this.func_73731_b(FFM.mc.field_71466_p, "§2" + T.get("gui.name").toUpperCase() + ": " + "§f" + name, boxX + 60, boxY - 25, 16777215);
	    		
	    		// The follow button label follows is_following, so pressing button 1 does what the
	    		// label says.
	    		boolean is_following = (Boolean)result.get("is_following");
	    		if (is_following) ((GuiButton)this.field_73887_h.get(1)).field_73744_e = T.get("friends.unfollow");
	    		else ((GuiButton)this.field_73887_h.get(1)).field_73744_e = T.get("friends.follow");
	    		
	    		this.func_73731_b(this.field_73886_k, "§2" + T.get("friends.followers") + "/" + T.get("friends.following") + ": " + "§f" + result.getInt("followers_count") + "/" + result.getInt("following_count"), boxX + 6, boxY + 55, 16777215);
	    		this.func_73732_a(this.field_73886_k, "§o" + result.getString("status"), boxX + (this.field_73880_f / 4), boxY - 50, 16777215);
	    		
	    		this.drawUserAvatar(result.getString("avatar"));
	    		
	    		//OnlineStatus
				
				Boolean onlineb = result.getBoolean("online");


				String online = "";
				if (onlineb == false) {
					online = "§4" + T.get("friends.offline");
				} else {
					online = "§2" + T.get("friends.online");
				}
				
	    		
	    		this.func_73731_b(FFM.mc.field_71466_p, "§2" + T.get("gui.status").toUpperCase() + ": " + "§f" + online, boxX + 60, boxY, 16777215);
	    		
	    		// The join button is enabled only when the entry has last_known_server with a
	    		// server_name. Otherwise getJSONObject or getString throws and the catch disables
	    		// it.
	    		try {
					JSONObject lastserver = result.getJSONObject("last_known_server");
					this.func_73731_b(FFM.mc.field_71466_p, "§2" + T.get("servers.lastServer") + ": §f" + lastserver.getString("server_name"), boxX + 6, boxY + 20, 16777215);
					enableJoinBtn(true);
					this.func_73731_b(FFM.mc.field_71466_p, joinError, 250, 150, 16711680);
				}
				catch (Exception ex) {
					enableJoinBtn(false);
				}
				
        	} catch (Exception ex) {
        		
        	}
    		
    	}
        else {
    		// No selection: the detail and join buttons are both disabled.
    		enableButtons(false);
    		enableJoinBtn(false);
        }
    	// The superclass draws the buttons after the panel, so they appear on top of it.
    	try {
       	super.func_73863_a(x, y, partialTicks);
       	
       	
    	} catch (Exception ex) {}
    }
    
    /**
     * Looks up a cached texture id for the URL, where 0 means none, and otherwise asks
     * MFTextureOperator for the image at 180 by 180. A nonzero id is cached and drawn 60 pixels
     * square at a fixed spot. A zero id draws a region of /mob/char.png instead. Zero is never
     * cached, so a failing URL is tried again on every frame.
     */
    public void drawUserAvatar(String url) {
		int t = 0;
		int textureId = 0;
		if (this.avatars.containsKey(url)) {
			textureId = (Integer) this.avatars.get(url);
		}

		if (textureId != 0) t = textureId;
		
		if (t == 0) {
			try {
				t = MFTextureOperator.getSingleton().getTexture(new URL(url),
						180, 180);
			} catch (Exception ex) {
				
			}
		}
		if (t != 0) {
			textureId = t;
			this.avatars.put(url, textureId);
			
			FFM.bindTexture(t);
			
			FFM.drawTexturedModalRect(355, 150, 0, 0, 60, 60, 0.0084F);
		} else {

            t = MFTextureOperator.getSingleton().getTexture("/mob/char.png", 8, 32);
            FFM.bindTexture(t);
            FFM.drawTexturedModalRect(365, 170, 29, 35, 28, 28, 0.0084F);
		}
	}
    
    
    /**
     * Indices 1 to 3 in the button list are the follow, message and images buttons because init
     * adds ids 0 to 8 in order. Reordering init would change which buttons this touches.
     */
    public void enableButtons(boolean enable) {
    	try {
    	((GuiButton)this.field_73887_h.get(1)).field_73748_h = enable;
    	((GuiButton)this.field_73887_h.get(2)).field_73748_h = enable;
    	((GuiButton)this.field_73887_h.get(3)).field_73748_h = enable;
    	} catch (Exception ex) {}
    }
    /**
     * Index 8 is the join button, for the same reason as above.
     */
    public void enableJoinBtn(boolean enable) {
    	try {
    	((GuiButton)this.field_73887_h.get(8)).field_73748_h = enable;
    	} catch (Exception ex) {}
    }
    /**
     * Returns null, after printing the stack trace, for an index outside the array or an entry
     * that is not an object. Callers rely on their own catch blocks for that case.
     */
    public JSONObject getResult(int number) {
		try {
			return suggestions.getJSONObject(number);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}
    
    public int getSize() {
		return suggestions.length();
	}
    
    
    
    /**
     * Buttons must be added in id order 0 to 8, since enableButtons and enableJoinBtn find them by
     * list index. Button 5 is the current view and carries a formatting-code prefix.
     */
    @Override
	public void func_73866_w_() {
    	this.slotContainer = new GuiSlotMFSuggestionsList(this);
		this.slotContainer.resetScroll();
        this.field_73887_h.add(new GuiButton(0, this.field_73880_f - 60, this.field_73881_g - 22, 40, 20, T.get("gui.back")));
        this.field_73887_h.add(new GuiButton(1, 193, 75, 55, 20, T.get("friends.unfollow")));
        this.field_73887_h.add(new GuiButton(2, 193, 50, 55, 20, T.get("friends.sendMsg")));
        this.field_73887_h.add(new GuiButton(3, 193, 150, 55, 20, T.get("friends.images")));
        this.field_73887_h.add(new GuiButton(4, 50, 3, 55, 20, T.get("friends.following")));
        this.field_73887_h.add(new GuiButton(5, 180, 3, 75, 20, "§3" + T.get("friends.suggestions")));
        this.field_73887_h.add(new GuiButton(6, 115, 3, 55, 20, T.get("friends.followers")));
        this.field_73887_h.add(new GuiButton(7, field_73880_f - 90, 3, 75, 20, T.get("friends.inviteFriend")));
        this.field_73887_h.add(new GuiButton(8, 193, 110, 55, 20, T.get("servers.join")));
       
	}
}
