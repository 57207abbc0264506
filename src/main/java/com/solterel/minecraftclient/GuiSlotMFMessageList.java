/*
 * Draws the conversation list: each row names the other participants, previews the newest message,
 * and shows its date and time in small type. Unread conversations get a grey slot colour. A click
 * selects the row in the parent, clears the message selection, disables deletion and scrolls the
 * parent's message list. If the conversation's id is still in the unread array, the click also
 * asks FFM to mark it read. Conversations, the unread array and both selections belong to the
 * parent screen.
 */
package com.solterel.minecraftclient;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.Tessellator;

import org.json.JSONArray;
import org.json.JSONObject;
import org.lwjgl.opengl.GL11;

class GuiSlotMFMessageList extends GuiSlot {

	final GuiMFMessageList parentGui;

	public GuiSlotMFMessageList(GuiMFMessageList gui) {
		super(Minecraft.func_71410_x(), gui.field_73880_f, gui.field_73881_g, 27, gui.field_73881_g - 25, 36, gui.field_73880_f/2 - 210, 180, true);
		this.parentGui = gui;
		this.setBlackBox(true);
	}

	@Override
	protected void drawBackground(){
		this.parentGui.func_73873_v_();
	}

	@Override
	protected void drawSlot(int element, int posX, int posY, int unused, Tessellator tessellator){
		try{
			//ui
			JSONObject conversation = parentGui.getConversation(element);
			JSONArray users = conversation.getJSONArray("users");
			JSONArray user_msgs = conversation.getJSONArray("user_msgs");
			JSONObject lastMessage = (JSONObject)user_msgs.get(0); //msg 0 is the latest message, msg n-1 is the oldest
			String timestamp = (String)lastMessage.get("timestamp");
			String dateDate = new SimpleDateFormat("MM/dd/yyyy").format(Long.valueOf(timestamp)), dateTime = new SimpleDateFormat("HH:mm").format(Long.valueOf(timestamp));
			String body = (String)lastMessage.get("msg");
			try{
				// If decoding fails the raw body is kept and the row still draws.
				body = URLDecoder.decode(body, "UTF-8");
			}catch(Exception ex){}
			//trim the body
			body = FFM.trimString(body, 30, false);
			//remove new lines
			body = body.replaceAll("(\\r|\\n)", " ");
			//usernames
			StringBuilder sb = new StringBuilder();
			for (int k=0; k<users.length(); k++) {
				if (!users.get(k).equals(FFM.username)) {
					sb.append(users.get(k)).append(", ");
				}
			}
			// Cuts the trailing ", ", so users ["a", "b", me] give "a, b". When every user equals
			// FFM.username the builder is empty, substring(0, -2) throws, and the row is skipped.
			String usersListString = sb.toString().substring(0, sb.length() - 2);
			//paint
			parentGui.func_73731_b(FFM.mc.field_71466_p, usersListString, posX+2, posY+3, 0x72B300);
			parentGui.func_73731_b(FFM.mc.field_71466_p, body, posX+2, posY+20, 0xffffff);
			//date and time
			GL11.glPushMatrix();
			GL11.glTranslatef(posX+220-86, posY+3, 0);
			float scale = .7F;
			GL11.glScalef(scale, scale, scale);
			parentGui.func_73731_b(FFM.mc.field_71466_p, dateDate, 0, 0, 0xaaaaaa);
			parentGui.func_73731_b(FFM.mc.field_71466_p, dateTime, 26, 10, 0xaaaaaa);
			GL11.glPopMatrix();
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
	}

	@Override
	protected void elementClicked(int element, boolean doubleClick) {
		// Reset on every click, including clicks below the last row.
		parentGui.selectedMessage = -1;
		if (element < this.getSize()) {
			parentGui.selectedConversation = element;
			//scroll to bottom
			parentGui.messageSlotContainer.amountScrolled = parentGui.getMessagesSize()*parentGui.messageSlotContainer.slotHeight;
			parentGui.messageSlotContainer.bindAmountScrolled();
		}
		//the delete button should be deactivated
		parentGui.disableDeleteButton();
		//check to mark it as read
		try {
			String id = parentGui.getConversation(element).getString("_id");
			//loop through the unread array and search the id
			for (int k=0; k<parentGui.unread.length(); k++) {
				if (parentGui.unread.get(k).equals(id)) {
					FFM.markAsRead(id, parentGui);
					break;
				}
			}
		}catch(Exception ex){ex.printStackTrace();}
	}

	@Override
	protected int getContentHeight() {
		return this.getSize() * slotHeight;
	}

	@Override
	protected int getSize() {
		return parentGui.getConversationsSize(); 
	}

	@Override
	protected int getSlotColor(int element) {
		//check if the user has already opened this conv or not. Background should be gray for unread ones
		try {
			JSONObject conversation = parentGui.getConversation(element);
			String conv_id = (String)conversation.get("_id");
			for (int k=0; k<parentGui.unread.length(); k++) {
				if (parentGui.unread.get(k).equals(conv_id)) {
					// Scanned on every call for each row; a lookup failure falls through to 0.
					return 0x808080;
				}
			}
		}catch(Exception ex){
		}
		return 0;
	}

	@Override
	protected boolean isSelected(int element) {
		return element == parentGui.selectedConversation;
	}

}
