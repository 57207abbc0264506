/*
 * Shows the settings screen: each button flips one FFM flag or sends an email setting, and the
 * screen then rebuilds its buttons so their on/off labels show the new state. The stealth, overlay
 * and tooltip flags are also saved through MFProperties, and a failure there is ignored, so the
 * change then lasts only in memory. Button 8 opens the language screen with this one as its
 * parent.
 */
package com.solterel.minecraftclient;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiButtonLanguage;

public class GuiMFSettings extends GuiMF
{
    public GuiMFSettings()
    {
        super(FFM.mc.field_71439_g);
    }

    public void func_73875_a(GuiButton guibutton) {
        switch (guibutton.field_73741_f)
        {
        case 0:
            FFM.openGUI();
            break;
        case 1:
            // The button label reads "on" when stealthMode is false, so auto check-in is the
            // inverse of this flag.
            FFM.stealthMode = (!FFM.stealthMode);
            try
            {
                MFProperties.setProp("stealthMode", String.valueOf(FFM.stealthMode));
            }
            catch (Exception ex)
            {

            }
            // The button list must be cleared before func_73866_w_ runs again, or every button
            // would be added a second time over the old ones.
            field_73887_h.clear();
            func_73866_w_();
            break;
        case 2:
            FFM.logout(true);
            FFM.mc.field_71439_g.func_71053_j();
            break;
        case 3:
            FFM.overlays = (!FFM.overlays);
            try
            {
                MFProperties.setProp("overlays", String.valueOf(FFM.overlays));
            }
            catch (Exception ex)
            {

            }
            field_73887_h.clear();
            func_73866_w_();
            break;
        case 4:
            // updateEmailSettings takes the message, follower and comment settings in that order;
            // null leaves a setting unchanged, so each case passes only the flipped value.
            FFM.updateEmailSettings(null, !FFM.followerEmail, null);

            field_73887_h.clear();
            func_73866_w_();
            break;
        case 5:
            FFM.updateEmailSettings(null, null, !FFM.imgCommentEmail);

            field_73887_h.clear();
            func_73866_w_();
            break;
        case 6:
            FFM.updateEmailSettings(!FFM.msgEmail, null, null);

            field_73887_h.clear();
            func_73866_w_();
            break;
        case 7:
            FFM.tooltips = (!FFM.tooltips);
            try
            {
                MFProperties.setProp("tooltips", String.valueOf(FFM.tooltips));
            }
            catch (Exception ex)
            {

            }
            field_73887_h.clear();
            func_73866_w_();
            break;

        case 8:
            FFM.gui(new GuiMFLanguage(this));
        }
    }

    public void func_73863_a(int par1, int par2, float par3) {
        // Centres the texture area on the screen; the same offsets in func_73866_w_ keep this
        // heading above the three email buttons.
        int posX = (field_73880_f - xSizeOfTexture) / 2;
        int posY = (field_73881_g - ySizeOfTexture) / 2;

        super.func_73863_a(par1, par2, par3);

        field_73886_k.func_78261_a(T.get("options.emailNotifications"), posX + 11, posY + 75, 16777215);
    }

    @SuppressWarnings("unchecked")
	public void func_73866_w_()
    {
        int posX = (field_73880_f - xSizeOfTexture) / 2;
        int posY = (field_73881_g - ySizeOfTexture) / 2;

        field_73887_h.add(new GuiButton(0, posX + xSizeOfTexture - 50, posY + 135, 40, 20, T.get("gui.back")));

        field_73887_h.add(new GuiButton(1, posX + 10, posY + 25, 100, 20, T.get("options.autoCheckin") + ": " + (FFM.stealthMode ? T.get("gui.off") : T.get("gui.on"))));
        field_73887_h.add(new GuiButton(2, posX + xSizeOfTexture - 55, posY + 25, 45, 20, T.get("options.logOut")));
        field_73887_h.add(new GuiButton(3, posX + 10, posY + 50, 100, 20, T.get("options.overlays") + ": " + (FFM.overlays ? T.get("gui.on") : T.get("gui.off"))));

        field_73887_h.add(new GuiButton(4, posX + 10, posY + 85, 120, 20, T.get("options.followers") + ": " + (FFM.followerEmail ? T.get("gui.on") : T.get("gui.off"))));
        field_73887_h.add(new GuiButton(5, posX + 10, posY + 110, 120, 20, T.get("options.comments") + ": " + (FFM.imgCommentEmail ? T.get("gui.on") : T.get("gui.off"))));
        field_73887_h.add(new GuiButton(6, posX + 10, posY + 135, 120, 20, T.get("options.messages") + ": " + (FFM.msgEmail ? T.get("gui.on") : T.get("gui.off"))));
        field_73887_h.add(new GuiButton(7, posX + 115, posY + 50, 100, 20, T.get("options.tooltips") + ": " + (FFM.tooltips ? T.get("gui.on") : T.get("gui.off"))));
        GuiButtonLanguage btnLang = new GuiButtonLanguage(8, posX + 5, posY + 4);
        field_73887_h.add(btnLang);
    }
}
