/*
 * Draws the individual messages of one conversation: sender name, a small two-line date and time
 * block, and the decoded body with line breaks flattened. Message data and selectedMessage belong
 * to the parent screen; this list reads the data and writes the selection on a click. No
 * background is painted here.
 */
package com.solterel.minecraftclient;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.Tessellator;

import org.json.JSONObject;
import org.lwjgl.opengl.GL11;

class GuiSlotMFMessageInList extends GuiSlot {

	final GuiMFMessageList parentGui;

	public GuiSlotMFMessageInList(GuiMFMessageList gui) {
		super(Minecraft.func_71410_x(), gui.field_73880_f, gui.field_73881_g, 27, gui.field_73881_g - 52, 50, gui.field_73880_f/2 - 16, gui.field_73880_f - (gui.field_73880_f/2 - 16) - 13, true);
		this.setBlackBox(true);
		this.parentGui = gui;
	}

	@Override
	protected void drawBackground(){
	}

	@Override
	protected void drawSlot(int element, int posX, int posY, int unused, Tessellator tessellator){
		try{
			//ui
			JSONObject message = parentGui.getMessage(element);
			String timestamp = message.getString("timestamp");
			// The timestamp string is parsed as epoch milliseconds and formatted in the JVM's
			// default time zone. A non-numeric value throws, the stack trace prints and the rest
			// of the row is skipped.
			String dateDate = new SimpleDateFormat("MM/dd/yyyy").format(Long.valueOf(timestamp)), dateTime = new SimpleDateFormat("HH:mm").format(Long.valueOf(timestamp));
			String body = message.getString("msg");
			String sender = message.getString("sender");
			//URL-decode as UTF-8
			body = URLDecoder.decode(body, "UTF-8");
			//remove new lines
			body = body.replaceAll("(\\r|\\n)", " ");
			//paint
			GL11.glPushMatrix();
			// Both lines are scaled by 0.7 from a point 59 left of the parent's field_73880_f. The
			// time drawn at (26, 10) therefore lands about 18 right of and 7 below that point on
			// screen.
			GL11.glTranslatef(parentGui.field_73880_f - 59, posY + 2, 0);
			float scale = .7F;
			GL11.glScalef(scale, scale, scale);
			parentGui.func_73731_b(FFM.mc.field_71466_p, dateDate, 0, 0, 0xaaaaaa);
			parentGui.func_73731_b(FFM.mc.field_71466_p, dateTime, 26, 10, 0xaaaaaa);
			GL11.glPopMatrix();

			parentGui.func_73731_b(FFM.mc.field_71466_p, sender, posX+2, posY+2, 0x72B300);
			FFM.drawBigString(posX+2, posY+17, body, parentGui);
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
	}

	@Override
	protected void elementClicked(int element, boolean doubleClick){
		// Out-of-range clicks leave the selection untouched.
		if (element < this.getSize()) {
			parentGui.selectedMessage = element;
		}
	}

	@Override
	protected int getContentHeight() {
		return this.getSize() * slotHeight;
	}

	@Override
	protected int getSize() {
		return parentGui.getMessagesSize(); 
	}

	@Override
	protected int getSlotColor(int element) {
		return 0;
	}

	@Override
	protected boolean isSelected(int element) {
		return element == parentGui.selectedMessage;
	}

}
