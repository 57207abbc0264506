/*
 * Client-only screen that lists languages through a GuiSlotMFLanguage. Done (id 6) returns to the
 * parent screen, ids 7 and 8 are registered as the list's scroll buttons, and every other handled
 * id except 5 is forwarded to the list. Each draw calls func_77305_c on field_71418_C when
 * updateTimer is 0 or below and then adds 20, while each tick lowers it by 1, so the call repeats
 * roughly every 20 ticks.
 */
package com.solterel.minecraftclient;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiSmallButton;

@SideOnly(Side.CLIENT)
public class GuiMFLanguage extends GuiScreen {
    protected GuiScreen parentGui;
    /**
     * Static accessor for the private doneButton, which stays null until func_73866_w_ runs.
     */
    static GuiSmallButton getDoneButton(GuiMFLanguage par0GuiLanguage) {
        return par0GuiLanguage.doneButton;
    }

    private int updateTimer = -1;
    private GuiSlotMFLanguage languageList;
    private GuiSmallButton doneButton;

    public GuiMFLanguage(GuiScreen par1GuiScreen) {
        this.parentGui = par1GuiScreen;
    }

    protected void func_73875_a(GuiButton par1GuiButton) {
        // Only buttons with field_73742_g set are handled; id 5 does nothing.
        if (par1GuiButton.field_73742_g) {
            switch (par1GuiButton.field_73741_f) {
                case 5:
                    break;
                case 6:
                    this.field_73882_e.func_71373_a(this.parentGui);
                    break;
                default:
                    this.languageList.actionPerformed(par1GuiButton);
            }
        }
    }

    public void func_73863_a(int par1, int par2, float par3) {
        this.languageList.drawScreen(par1, par2, par3);
        if (this.updateTimer <= 0) {
            this.field_73882_e.field_71418_C.func_77305_c();
            // Adding instead of assigning carries any overshoot: -1 becomes 19, and -5 would
            // become 15.
            this.updateTimer += 20;
        }

        StringTranslate translate = StringTranslate.getInstance();
        func_73732_a(this.field_73886_k, translate.translateKey("options.ffm_language"), this.field_73880_f / 2, 16, 16777215);
        super.func_73863_a(par1, par2, par3);
    }

    public void func_73866_w_() {
        StringTranslate translate = StringTranslate.getInstance();
        // The assignment inside add keeps a reference for getDoneButton.
        this.field_73887_h.add(this.doneButton = new GuiSmallButton(6, this.field_73880_f / 2 - 75, this.field_73881_g - 38, translate.translateKey("gui.done")));

        this.languageList = new GuiSlotMFLanguage(this);
        this.languageList.registerScrollButtons(this.field_73887_h, 7, 8);
    }

    public void func_73876_c() {
        super.func_73876_c();
        this.updateTimer -= 1;
    }
}
