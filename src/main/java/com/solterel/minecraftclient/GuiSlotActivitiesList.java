/*
 * Scrolling list that draws FFM.activities newest first. Each row shows a relative date, the
 * content text with a shadow, and a thin separator under it. Rows are never shown as selected. A
 * double click on a row opens an image page, queues a server join or loads messages, depending on
 * the type of the row's effected_object.
 */
package com.solterel.minecraftclient;

import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.Date;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.Tessellator;

import org.json.JSONObject;
import org.lwjgl.opengl.GL11;

class GuiSlotActivitiesList extends GuiSlot {
	
	final GuiMFFriendList parentGui;


	public GuiSlotActivitiesList(GuiMFFriendList par1GuiMFFriendList) {
		super(Minecraft.func_71410_x(), par1GuiMFFriendList.field_73880_f, par1GuiMFFriendList.field_73881_g - 25, 25, par1GuiMFFriendList.field_73881_g - 25, 25, 184, par1GuiMFFriendList.field_73880_f - 178, true);
        this.setBGColor(16777215);
        this.setScrollBar(false);
		this.parentGui = par1GuiMFFriendList;
	}
	@Override
	protected void drawBackground() {
		 
			 this.parentGui.func_73873_v_();

		
	}
	
	@Override
	protected void drawSlot(int element, int posX, int posY, int par4, Tessellator par5Tessellator) {
		
		try {
			// Reverse index: with 5 activities, row 0 shows entry 4, the last one in the array.
			JSONObject activity = FFM.activities.getJSONObject(getSize() - 1 - element);
			
			
			String content = FFM.trimString(activity.getString("content"), 82, true);
			
			String published = activity.optString("published");
			Long time = activity.optLong("time");
			String date = "";
			// A non-empty published string is preferred and must match the ISO-like pattern.
			// Otherwise the time field is used as milliseconds, and optLong gives 0 when it is
			// missing. The boolean passed to timeAgo tells which source was used.
			if (!published.equals("")) {
				Long publishedTime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").parse(published).getTime();
				date = FFM.timeAgo(new Date(publishedTime), true);
			}
			else date = FFM.timeAgo(new Date(time), false);
			int dateWidth = FFM.mc.field_71466_p.func_78256_a(date);
			
			GL11.glPushMatrix();
			GL11.glTranslatef(posX, posY, 0);
			boolean unicode = FFM.mc.field_71466_p.func_82883_a() || StringTranslate.getInstance().isUnicode;
			// When the font is not unicode, the date is drawn at half scale, so its coordinates
			// are in scaled space. For example, x 485 minus the date width lands about 242 pixels
			// right of posX.
			float scale = unicode ? 1f : 0.5f;
			GL11.glScalef(scale, scale, scale);
			FFM.mc.field_71466_p.func_78276_b(date, ((unicode) ? parentGui.field_73880_f - 190 : 470 + 15) - dateWidth, (unicode) ? 12 : 30, 16777215);
			GL11.glPopMatrix();
			// The content is drawn twice: first a darker copy offset by one pixel, then the white
			// text, which gives a shadow.
			FFM.mc.field_71466_p.func_78279_b(content, posX + 1, posY + 1, parentGui.field_73880_f - 195, 0x555555);
			FFM.mc.field_71466_p.func_78279_b(content, posX, posY, parentGui.field_73880_f - 195, 0xFFFFFF);
			
			
			

			Tessellator tessellator = Tessellator.field_78398_a;
			// The separator position is recomputed from the list top, the scroll amount and
			// element times slotHeight. It is a one-pixel quad at the bottom of the row, drawn
			// with texturing off so it shows as a flat colour.
			int lineTop = this.top + 4 - (int)this.amountScrolled;
			int lineLeft = this.leftCorner;
			int lineRight = this.leftCorner + this.slotWidth;
			int lineY = lineTop + element * this.slotHeight;
			int lineHeight = this.slotHeight - 4;
			GL11.glColor4f(1, 1, 1, 1);
			GL11.glDisable(GL11.GL_TEXTURE_2D);
			tessellator.func_78382_b();
			tessellator.func_78378_d(0x808080);
			tessellator.func_78374_a(lineLeft - 2, lineY + lineHeight + 1, 0.0D, 0.0D, 1.0D);
			tessellator.func_78374_a(lineRight - 6, lineY + lineHeight + 1, 0.0D, 1.0D, 1.0D);
			tessellator.func_78374_a(lineRight - 6, lineY + lineHeight, 0.0D, 1.0D, 0.0D);
			tessellator.func_78374_a(lineLeft - 2, lineY + lineHeight, 0.0D, 0.0D, 0.0D);
			tessellator.func_78381_a();
			GL11.glEnable(GL11.GL_TEXTURE_2D);
			
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
			

		
	}
	
	
	@Override
	protected boolean isSelected(int par1) {
		return false;
	}
	@Override
	protected void elementClicked(int element, boolean doubleClick) {

		// Only a double click acts. An unknown type or a missing field is ignored.
		if (doubleClick) {
		try {
			JSONObject activity = FFM.activities.getJSONObject(getSize() - 1 - element);
			JSONObject effected_object = activity.getJSONObject("effected_object");
			String type = effected_object.getString("type");
			//open the image page if double clicked
			if (type.equals("image")) {
				FFM.openURL(new URI("http://ffmpic.com/i/" + effected_object.getString("filename")));
			}
			if (type.equals("server")) {
				String name = effected_object.getString("name");
		    		 // For a server activity, the name is used as the address of the new
		    		 // ServerData.
		    		 FFM.toJoin = new ServerData("", name, null, null);
			}
			if (type.equals("message")) {
				FFM.getMessages(0);
			}
			
		}
		catch (Exception ex) {
			
		}
		}
		
		
	}
	

	
	@Override
	protected int getSize() {
		return FFM.activities.length();
	}
	protected int getContentHeight() {
		return this.getSize() * slotHeight;
	}

	@Override
	protected int getSlotColor(int var1) {
		return 0;
	}





}
