/*
 * Shows search results from GuiMFSuggestionsList, each a JSONObject drawn as a username and an
 * online or offline label. A click clears the parent's joinError when a different row is picked,
 * stores the index in selectedResult and enables the parent's buttons.
 */
package com.solterel.minecraftclient;

import net.minecraft.client.Minecraft;

import org.json.JSONObject;

import net.minecraft.client.renderer.Tessellator;

class GuiSlotMFSuggestionsList extends GuiSlot {
	final GuiMFSuggestionsList parentGui;

	public GuiSlotMFSuggestionsList(GuiMFSuggestionsList guilist) {
		super(Minecraft.func_71410_x(), guilist.field_73880_f, guilist.field_73881_g, 25, guilist.field_73881_g - 25, 20, 20, 150);
		this.setTexture("/gui/slotgui.png");
		setBGColor(0x00FFFFFF);
		parentGui = guilist;
	}

	@Override
	protected int getSize() {
		return parentGui.getSize();
	}

	@Override
	protected void elementClicked(int slot, boolean par2) {
		// Runs before the bounds check, so clicking an out-of-range row still clears joinError,
		// and buttons are enabled even when nothing is selected.
		if(parentGui.selectedResult != slot){
			parentGui.joinError = "";
		}

		if (slot < this.getSize()) {
			parentGui.selectedResult = slot;
		}
		parentGui.enableButtons(true);
	}

	@Override
	protected boolean isSelected(int par1) {
		return par1 == parentGui.selectedResult;
	}

	@Override
	protected void drawBackground() {
		parentGui.func_73873_v_();
	}

	@Override
	protected void drawSlot(int slot, int x, int y, int height, Tessellator tess) {
		// Any failure while reading or drawing a result is swallowed, so that row is drawn
		// incompletely or left blank.
		try {
			JSONObject result = parentGui.getResult(slot);
			String name = result.getString("username");
			parentGui.func_73731_b(Minecraft.func_71410_x().field_71466_p, name, x + 2, y + 3, 0xFFFFFF);

			// A value that is not a Boolean throws here and is caught below.
			Boolean onlineb = (Boolean) result.get("online");
			String online = "";
			if(onlineb == false){
				online = "\2474" + T.get("friends.offline");
			}else{
				online = "\2472" + T.get("friends.online");
			}
			// The status label is drawn at x + 110, on the same line as the username.
			parentGui.func_73731_b(Minecraft.func_71410_x().field_71466_p, online, x + 150 - 40, y + 3, 0xFFFFFF);
		} catch (Exception e) { }
	}

	@Override
	protected int getSlotColor(int slot) {
		return 0;
	}
	
	protected int getContentHeight()
    {
        return this.getSize() * slotHeight;
    }

}
