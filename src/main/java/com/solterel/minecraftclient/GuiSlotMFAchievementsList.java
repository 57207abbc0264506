/*
 * Lists the parent screen's achievements. Each row shows a badge image, the name with underscores
 * turned into spaces, the description wrapped at 200 pixels, and the creation date reformatted and
 * drawn at three-fifths scale. A click stores the row index in the parent's selectedAchievement,
 * and isSelected compares against that value to highlight the row.
 */
package com.solterel.minecraftclient;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.Tessellator;

import org.json.JSONObject;
import org.lwjgl.opengl.GL11;

class GuiSlotMFAchievementsList extends GuiSlot {
	
	final GuiMFAchievementsList parentGui;
	/**
	 * Maps a badge URL to its texture id, so each image is loaded once after its first success.
	 */
	private Map badges = new HashMap();

	public GuiSlotMFAchievementsList(GuiMFAchievementsList par1GuiMFAchievementsList) {
		super(Minecraft.func_71410_x(), par1GuiMFAchievementsList.field_73880_f, par1GuiMFAchievementsList.field_73881_g, 25, par1GuiMFAchievementsList.field_73881_g - 25, 60, par1GuiMFAchievementsList.field_73880_f / 2 - 135, 270);
        this.setTexture("/gui/slotgui.png");
        this.setBGColor(0xFFFFFF);
        this.setBlackBox(true);
		this.parentGui = par1GuiMFAchievementsList;
	}
	@Override
	protected void drawBackground() {
		 
			 this.parentGui.func_73873_v_();

		
	}
	
	/**
	 * Caches nonzero texture ids the same way the avatar code does, but has no fallback image. A
	 * failed load draws nothing and is tried again on the next frame.
	 */
	public void drawBadgeAvatar(String url, int x, int y) {
		int t = 0;
		int textureId = 0;
		if (this.badges.containsKey(url)) {
			textureId = (Integer) this.badges.get(url);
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
			this.badges.put(url, textureId);
			
			FFM.bindTexture(t);
			
			FFM.drawTexturedModalRect(x, y, 0, 0, 60, 60, 0.019f/2f);
		}
	}
	
	@Override
	protected void drawSlot(int element, int posX, int posY, int par4, Tessellator par5Tessellator) {
		
		try {
			JSONObject achievement = parentGui.getAchievement(element);
			
			String name = achievement.getString("name").replace("_", " ");
			String description = achievement.getString("description");
			String timestamp = achievement.getString("created_at");
			// The timestamp must match the pattern with milliseconds and a literal Z, and it is
			// parsed in the default time zone. A parse failure throws before anything is drawn, so
			// the row stays empty apart from the stack trace.
			Long created = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").parse(timestamp).getTime();
			String date = new SimpleDateFormat("MM/dd/yyyy HH:mm").format(created);

			this.parentGui.func_73731_b(FFM.mc.field_71466_p, name, posX + 72, posY + 3, 0x72B300);
			FFM.mc.field_71466_p.func_78279_b(description, posX + 72, posY + 15, 200, 0xFFFFFF);

			GL11.glPushMatrix();
			GL11.glTranslatef(posX + 72, posY + 48, 0);
			// The translate comes first so the date starts at posX + 72, posY + 48, and only its
			// size shrinks to 3/5.
			float scale = 3f / 5f;
			GL11.glScalef(scale, scale, scale);
			this.parentGui.func_73731_b(FFM.mc.field_71466_p, date, 0, 0, 0xAAAAAA);
			GL11.glPopMatrix();
			
			drawBadgeAvatar(achievement.getString("image"), posX + 3, posY + 2);
			
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
			

		
	}
	
	@Override
	protected void elementClicked(int par1, boolean par2) {
		// Ignores clicks past the last row, so selectedAchievement stays a valid index.
		if(par1 < this.getSize()) this.parentGui.selectedAchievement = par1;
	}
	
	@Override
	protected boolean isSelected(int par1) {
		return par1 == this.parentGui.selectedAchievement;
	}

	
	@Override
	protected int getSize() {
		return parentGui.getSize();
	}
	protected int getContentHeight() {
		return this.getSize() * slotHeight;
	}

	@Override
	protected int getSlotColor(int var1) {
		return 0;
	}





}
