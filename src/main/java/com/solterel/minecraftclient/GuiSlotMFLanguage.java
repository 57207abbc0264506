/*
 * Shows the translator's language codes as rows of a scrolling list inside GuiMFLanguage. Clicking
 * a row switches StringTranslate to that code, saves it under the "language" setting and relabels
 * the parent's done button, while isSelected marks the row whose code matches the current
 * language.
 */
package com.solterel.minecraftclient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.Tessellator;

/**
 * The list of the mod's languages. Clicking a row switches to that language and keeps it in the
 * settings.
 */
class GuiSlotMFLanguage extends GuiSlot {
	final GuiMFLanguage parentGui;
	/**
	 * The codes are copied once in the map's insertion order, so row index i always names the same
	 * language; getSize and getContentHeight both come from this list.
	 */
	private final List<String> codes = new ArrayList<String>(StringTranslate.getInstance().getLanguageList().keySet());

	public GuiSlotMFLanguage(GuiMFLanguage gui) {
		super(Minecraft.func_71410_x(), gui.field_73880_f, gui.field_73881_g, 32, gui.field_73881_g - 61, 18, gui.field_73880_f / 2 - 110, 220);
		this.parentGui = gui;
	}

	@Override
	protected int getSize() {
		return codes.size();
	}

	@Override
	protected void elementClicked(int element, boolean doubleClick) {
		// An index at or past the row count is ignored, so codes.get is never called out of range.
		if (element >= getSize()) return;
		StringTranslate st = StringTranslate.getInstance();
		st.setLanguage(codes.get(element));
		try {
			MFProperties.setProp("language", codes.get(element));
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The done label is translated again so that it shows in the newly chosen language at
		// once.
		GuiMFLanguage.getDoneButton(parentGui).field_73744_e = st.translateKey("gui.done");
	}

	@Override
	protected boolean isSelected(int element) {
		return codes.get(element).equals(StringTranslate.getInstance().getCurrentLanguage());
	}

	@Override
	protected void drawBackground() {
		parentGui.func_73873_v_();
	}

	@Override
	protected void drawSlot(int element, int x, int y, int height, Tessellator tessellator) {
		String name = StringTranslate.getInstance().getLanguageList().get(codes.get(element));
		parentGui.func_73732_a(FFM.mc.field_71466_p, name, parentGui.field_73880_f / 2, y + 3, 0xFFFFFF);
	}

	@Override
	protected int getContentHeight() {
		return getSize() * slotHeight;
	}

	@Override
	protected int getSlotColor(int element) {
		return 0;
	}
}
