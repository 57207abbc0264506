/*
 * Lists entries from the parent screen's getFriend, drawing each username with an online or
 * offline status label offset 110 from the row's posX. The parent owns the entry count and
 * selectedFriend, which this list reads for sizing and highlighting. A click writes selectedFriend
 * back to the parent and hands the row's username to FFM.loadUserProfile.
 */
package com.solterel.minecraftclient;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.Tessellator;

import org.json.JSONObject;

class GuiSlotMFFriendList extends GuiSlot {

	final GuiMFFriendList parentGui;

	public GuiSlotMFFriendList(GuiMFFriendList gui) {
		super(Minecraft.func_71410_x(), gui.field_73880_f, gui.field_73881_g, 25, gui.field_73881_g - 25, 20, 20, 150);
		this.setTexture("/gui/slotgui.png");
		this.setBGColor(0xFFFFFF);
		this.parentGui = gui;
	}

	@Override
	protected void drawBackground(){
		this.parentGui.func_73873_v_();
	}

	@Override
	protected void drawSlot(int element, int posX, int posY, int unused, Tessellator tessellator){
		try{
			//ui
			JSONObject friend = parentGui.getFriend(element, false);
			String name = (String)friend.get("username");
			parentGui.func_73731_b(FFM.mc.field_71466_p, name, posX+2, posY+3, 16777215);
			//online text
			Boolean onlineb = (Boolean)friend.get("online");
			String online = "";
			// Any failure reading "username" or "online" is swallowed by the empty catch, so a bad
			// entry leaves a partly drawn or blank row rather than an error.
			if (!onlineb){
				online = "\u00A74"+T.get("friends.offline");
			} else {
				online = "\u00A72"+T.get("friends.online");
			}
			parentGui.func_73731_b(FFM.mc.field_71466_p, online, posX+150-40, posY+3, 16777215);
		}
		catch(Exception ex){}
	}

	@Override
	protected void elementClicked(int element, boolean doubleClick) {
		if (parentGui.selectedFriend != element) {
			// Reset only on a change of row, so the message survives clicking the same entry
			// again.
			parentGui.joinError = "";
		}
		if (element<this.getSize()){
			parentGui.selectedFriend = element;
			//load friend's profile
			try{
				String username = parentGui.getFriend(element,false).getString("username");
				FFM.loadUserProfile(username, parentGui);
			}catch(Exception ex){}
		}
		parentGui.enableButtons(true);
	}

	@Override
	protected int getContentHeight() {
		// Height grows linearly with the entry count, e.g. 5 entries with a slotHeight of 20 give
		// 100.
		return this.getSize() * slotHeight;
	}

	@Override
	protected int getSize() {
		return parentGui.getSize(); 
	}

	@Override
	protected int getSlotColor(int element) {
		return 0;
	}

	@Override
	protected boolean isSelected(int element) {
		return element == parentGui.selectedFriend;
	}

}
