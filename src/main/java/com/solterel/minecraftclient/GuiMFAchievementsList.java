/*
 * Shows a scrolling list of the "achievements" array held in FFM.lastUserObject, with a title box
 * and one button that calls FFM.openGUI. The screen passes itself to a GuiSlotMFAchievementsList
 * and exposes getAchievement and getSize for reading entries.
 */
package com.solterel.minecraftclient;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;

import org.json.JSONObject;

public class GuiMFAchievementsList extends GuiScreen {
    private GuiSlotMFAchievementsList slotContainer;
    /**
     * -1 means no achievement is selected.
     */
    public int selectedAchievement = -1;
    
    @Override
    public void func_73875_a(GuiButton button) {
        switch (button.field_73741_f) {
            case 0:
                FFM.openGUI();
                break;
        }
    }

    @Override
    public void func_73863_a(int x, int y, float f) {
        // slotContainer is only set in func_73866_w_, so a draw before that skips the list but
        // still draws the title.
        if (this.slotContainer != null)
            this.slotContainer.drawScreen(x, y, f);
        FFM.drawBox((field_73880_f / 2) - 50, 4, 100, 20, false, 0, true, 0);
        func_73732_a(this.field_73886_k, T.get("gui.achievements"), this.field_73880_f / 2, 9, 0xFFFFFF);
        super.func_73863_a(x, y, f);
    }

    /**
     * Returns null for an out-of-range id or missing user data; getSize returns 0 in the same
     * cases, so absent data shows as an empty list.
     */
    public JSONObject getAchievement(int id) {
        try {
            return FFM.lastUserObject.getJSONArray("achievements").getJSONObject(id);
        } catch (Exception ex) {
            return null;
        }
    }
    
    public int getSize() {
        try {
            return FFM.lastUserObject.getJSONArray("achievements").length();
        } catch (Exception ex) {
            return 0;
        }
    }
    
    @Override
    public void func_73866_w_() {
        this.slotContainer = new GuiSlotMFAchievementsList(this);
        this.slotContainer.resetScroll();
        this.field_73887_h.add(new GuiButton(0, this.field_73880_f - 60, this.field_73881_g - 22, 40, 20, T.get("gui.back")));
    }
}
