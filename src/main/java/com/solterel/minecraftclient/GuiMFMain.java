/*
 * Builds a panel of buttons whose ids send clicks either to FFM actions or to other screens. The
 * constructor calls FFM.updateMOTD. The draw pass paints the user name, the online/total friend
 * count, a status label and icons. It also keeps the motd text field equal to FFM.motd until the
 * user types, which wroteSomething records. Save (id 8), whether clicked or fired by Enter in the
 * key handler, passes the field text to FFM and clears wroteSomething, so later draws follow
 * FFM.motd again.
 */
package com.solterel.minecraftclient;

import java.net.URI;
import java.net.URL;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.entity.player.EntityPlayer;

import org.lwjgl.input.Keyboard;

public class GuiMFMain extends GuiMF{
	//Declaring the field.
	private GuiTextField motd;
	private GuiButton saveBtn;
	/**
	 * Set on every key press and cleared on save. While false, each draw writes FFM.motd back into
	 * the field; while true, the user's edit is left alone.
	 */
	private boolean wroteSomething = false;
	/**
	 * Cached avatar texture id, where 0 means none yet. drawUserAvatar keeps retrying the owner
	 * avatar URL until it gets a non-zero id.
	 */
	private int textureId = 0;
	//Defining the constructor.
	public GuiMFMain(EntityPlayer thePlayer) {
		super(thePlayer);
		FFM.updateMOTD();
	}
	//Defining the button click listeners.
	public void func_73875_a(GuiButton btn) {
		// Cases match the first GuiButton argument used in func_73866_w_. Ids 1 and 4 can only
		// arrive when their conditional buttons were added there.
		switch (btn.field_73741_f){
		case 0:
			//Friends
			FFM.getFriends("new", 0);
		break;
		case 1:
			//Check in
			FFM.checkin(FFM.manager);
		break;
		case 2: 
			//Close
			try{
				FFM.mc.field_71439_g.func_71053_j();
			} catch (Exception e){

			}
		break;
		case 3:
			//Servers
			FFM.getServers(1);
		break;
		case 4:
			//Vote
			FFM.vote();
		break;
		case 5:
			//Mail chest
			FFM.getMessages(0);
		break;
		case 6:
			//Invite a friend
			FFM.mc.field_71439_g.func_71053_j();
			FFM.gui(new GuiMFInviteFriend(FFM.mc.field_71439_g,this));
		break;
		case 7:
			//Images
			try{
				FFM.openURL(new URI("http://images.example/u/" + FFM.username));
			} catch (Exception e){

			}
		break;
		case 8:
			//Save
			FFM.setMOTD(motd.func_73781_b());
			FFM.motd = motd.func_73781_b();
			wroteSomething = false;
		break;
		case 9:
			FFM.gui(new GuiMFSettings());
		break;
		case 10:
			FFM.gui(new GuiMFAchievementsList());
		break;
		}
	}
	//Defining the screen drawing process.
	public void func_73863_a(int x, int y, float f)
    {
		// Top-left corner of the centred panel, using integer division: a width of 427 with
		// xSizeOfTexture 252 gives pX = 87.
		int pX = ((field_73880_f - xSizeOfTexture) / 2);
		int pY = ((field_73881_g - ySizeOfTexture) / 2);
		try{
			// All drawing below sits inside this try, so an exception stops the rest of this
			// frame's drawing.
			super.func_73863_a(x, y, f);
			FFM.drawBox(pX + 10, pY + 25, 233, 50, true, 0, true, 0);
			saveBtn.func_73737_a(field_73882_e, x, y);
			func_73731_b(field_73886_k,"§2" + T.get("gui.name").toUpperCase() + ": " + '\247' + "f" + FFM.username,pX + 20,pY +  25 + 3, 16777215);
			func_73731_b(field_73886_k,"§2" + T.get("menu.friendsOnline").toUpperCase() + ": " + '\247' + "f" + FFM.friendsOnline + "/" + FFM.friendsAll,pX + 20,pY + 25 + 3 + 15, 16777215);
			func_73731_b(field_73886_k,"§2" + T.get("gui.status").toUpperCase() + ": ",pX + 20,pY + 25 + 3 + 30, 16777215);
			// The width is measured so the count ends at pX + 80. For example, a "+3" 12 pixels
			// wide starts at pX + 68.
			int unreadWidth = field_73886_k.func_78256_a("+" + FFM.unreadActivities);
			if(FFM.unreadActivities > 0){
				func_73731_b(field_73886_k,"+" + FFM.unreadActivities,pX + 80 - unreadWidth,pY + 73, 16777215);
			}
			FFM.drawImage(pX + 15, pY + 78, 0, 13, 14, "/gui/mficons.png", 0);
			FFM.drawImage(pX + 165, pY + 77, 14, 21, 15, "/gui/mficons.png", 0);
			FFM.drawImage(pX + 90, pY + 77, 29, 9, 14, "/gui/mficons.png", 0);
			FFM.drawImage(pX + 17, pY + 102, 113, 16, 16, "/gui/mficons.png", 0);
			if(FFM.unreadCount > 0){
				// Simplifies to pX + xSizeOfTexture - 28, pY + 60, which is beside the mail chest
				// button.
				FFM.drawImage((pX + xSizeOfTexture - 10 - 20) + 2,pY + 25 + 50 - 15, 43, 15, 10, "/gui/mficons.png", 0);
			}
			FFM.drawImage(pX + xSizeOfTexture - 22,pY + 7, 129, 13, 13, "/gui/mficons.png", 0);
			motd.func_73795_f();
			if(!wroteSomething) motd.func_73782_a(FFM.motd);
			// Worked out every frame: true only while the field text differs from FFM.motd.
			saveBtn.field_73748_h = !motd.func_73781_b().equals(FFM.motd);
		} catch(Exception e){} 
    }
	
	/**
	 * Draws a 60x60 avatar at 0,0 from the cached texture if one exists. Otherwise, when
	 * FFM.ownerAvatar is not empty, it loads that URL at 180x180, and it falls back to
	 * /mob/char.png when that gives 0. Only a non-zero URL result is cached, so the fallback path
	 * tries the URL again on later calls.
	 */
	public void drawUserAvatar(){
		int t = 0;
		if(textureId != 0) t = textureId; //Take the texture ID we had, if we ever had one.

		if(!FFM.ownerAvatar.equals("") && t == 0){ //Only attempt to refresh the texture if we're currently using the default skin 
			try{
				t = MFTextureOperator.getSingleton().getTexture(new URL(FFM.ownerAvatar),180,180);
			}catch(Exception e){}
		}
		if(t != 0) { //If we have something that is not the default skin, let's use it then
			textureId = t; 
			FFM.bindTexture(t);
            func_73729_b(0, 0, 0, 0, 60, 60);
		} else{ //Default skin
			t = MFTextureOperator.getSingleton().getTexture("/mob/char.png",-30,0);
			FFM.bindTexture(t);
            func_73729_b(0, 0, 0, 0, 60, 60);
		}
	}
	//Defining the screen initializing process.
	public void func_73866_w_()
    {
		int pX = ((field_73880_f - xSizeOfTexture) / 2);
		int pY = ((field_73881_g - ySizeOfTexture) / 2);
        this.field_73887_h.add(new GuiButton(0, (pX + 10), pY + 75, 70, 20,"    " + T.get("friends.friends")));
        // The check-in button needs FFM.stealthMode and a false func_71356_B(). The vote button
        // below depends on the func_71356_B() check alone.
        if(FFM.stealthMode && !FFM.mc.func_71356_B()){
        	this.field_73887_h.add(new GuiButton(1, (pX + 160), pY + 100, 82, 20, T.get("menu.checkin")));
        }
        this.field_73887_h.add(new GuiButton(2, (pX + xSizeOfTexture) - 50, (pY + ySizeOfTexture) - 30, 40, 20, T.get("gui.close")));
        this.field_73887_h.add(new GuiButton(3, (pX + 85), pY + 75, 70, 20,"    " + T.get("menu.servers")));
        if(!FFM.mc.func_71356_B())this.field_73887_h.add(new GuiButton(4, (pX + 10), (pY + ySizeOfTexture) - 30, 90, 20, T.get("menu.likeServer")));
        this.field_73887_h.add(new GuiButton(5, (pX + 160), pY + 75, 82, 20, "      " + T.get("menu.mailChest")));
        this.field_73887_h.add(new GuiButton(6, (pX + 110), (pY + ySizeOfTexture) - 30, 85, 20, T.get("friends.inviteFriend")));
        this.field_73887_h.add(new GuiButton(7, (pX + 10), pY + 100, 70, 20,"      " + T.get("friends.images")));
        // saveBtn is kept so the draw pass can set its flag and the key handler can fire a save.
        this.field_73887_h.add(saveBtn = new GuiButton(8, (pX + 10) + xSizeOfTexture - 20 - 47, pY + 50, 45, 20, T.get("menu.save")));
        // Id 9 has an empty label. The icon drawn at pX + xSizeOfTexture - 22, pY + 7 falls inside
        // this 20x20 button.
        this.field_73887_h.add(new GuiButton(9, pX + xSizeOfTexture - 25, pY + 4, 20, 20, ""));
        this.motd = new GuiTextField(this.field_73886_k, pX + 60, pY + 58, 130, 20);
        this.motd.func_73796_b(true);
        this.motd.func_73804_f(100);
        this.motd.func_73786_a(false);
        this.motd.func_73794_g(16777215);
        this.motd.func_73782_a(FFM.motd);
        this.field_73887_h.add(new GuiButton(10, pX + 85, pY + 100, 70, 20, T.get("menu.badges")));
    }
	//Defining the keyboard listener.	
	protected void func_73869_a(char typedChar, int keyCode)
    {
        super.func_73869_a(typedChar, keyCode);
        // Any key, even one the field ignores, marks the text as edited, which stops the draw pass
        // from overwriting it.
        wroteSomething = true;
        this.motd.func_73802_a(typedChar, keyCode);
        // CR, LF or character 3 save only when the text differs from FFM.motd, by reusing the
        // click handler with saveBtn.
        if ((typedChar == '\r' || typedChar == '\3' || typedChar == '\n') && !motd.func_73781_b().equals(FFM.motd)){
            this.func_73875_a(this.saveBtn);
        }
    }
	//Disabling keyboard repeats.
	public void func_73874_b(){
		Keyboard.enableRepeatEvents(false);
	}
	//Updating the textfield every tick.
	public void func_73876_c(){
		try{
			this.motd.func_73780_a();
		} catch(Exception e){
			
		}
	}
}
