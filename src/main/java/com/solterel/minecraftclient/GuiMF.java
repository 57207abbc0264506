/*
 * Base screen that draws a 253 by 171 texture centred on the screen, then the parent's drawing,
 * then FFM's tooltips on top; func_73868_f returns false for every screen built on it.
 */
package com.solterel.minecraftclient;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;

import org.lwjgl.opengl.GL11;

public class GuiMF extends GuiScreen {
    public final int xSizeOfTexture = 253;
    public final int ySizeOfTexture = 171;
    public EntityPlayer player;

    public GuiMF(EntityPlayer player)
    {
        super();
        this.player = player;
    }

    @Override
    public boolean func_73868_f()
    {
        return false;
    }

    @Override
    public void func_73863_a(int x, int y, float f)
    {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.field_73882_e.field_71446_o.func_98187_b("/gui/mfgui.png");
        // With field_73880_f at 427 the left edge is (427 - 253) / 2 = 87; integer division drops
        // any odd half pixel.
        int posX = (this.field_73880_f - xSizeOfTexture) / 2;
        int posY = (this.field_73881_g - ySizeOfTexture) / 2;
        func_73729_b(posX, posY, 0, 0, xSizeOfTexture, ySizeOfTexture);
        super.func_73863_a(x, y, f);
        FFM.drawTooltips(x, y, this);
    }
}
