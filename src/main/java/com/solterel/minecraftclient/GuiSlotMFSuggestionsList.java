package com.solterel.minecraftclient;

import net.minecraft.client.Minecraft;

import org.json.JSONObject;

import unnamed.bfx;

class GuiSlotMFSuggestionsList extends GuiSlot {
	/**
	 * Rows are 20 high, the same figure getContentHeight multiplies by.
	 */
	final GuiMFSuggestionsList parentGui;

	public GuiSlotMFSuggestionsList(GuiMFSuggestionsList guilist) {
		super(Minecraft.x(), guilist.g, guilist.h, 25, guilist.h - 25, 20, 20, 150);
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
		// A click on a different row clears the last join error, even before the range check.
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
		parentGui.e();
	}

	@Override
	protected void drawSlot(int slot, int x, int y, int id, bfx tess) {
		try {
			JSONObject result = parentGui.getResult(slot);
			// A result without a username throws, and nothing is drawn for that row.
			String name = result.getString("username");
			parentGui.b(Minecraft.x().q, name, x + 2, y + 3, 0xFFFFFF);

			Boolean onlineb = (Boolean) result.get("online");
			String online_s = T.get("friends.online");
			String offline_s = T.get("friends.offline");
			String online = "";
			// \247 is the section sign, so the label starts with a formatting code. A missing
			// online flag throws, and only the name is drawn.
			if(onlineb == false){
				online = "\2474" + offline_s;
			}else{
				online = "\2472" + online_s;
			}
			parentGui.b(Minecraft.x().q, online, x + 150 - 40, y + 3, 0xFFFFFF);
		} catch (Exception e) { }
	}

	@Override
	protected int getSlotColor(int slot) {
		return 0;
	}
	
	protected int getContentHeight()
    {
        return this.getSize() * 20;
    }

}
