/*
 * Screen on the GuiMF background with an email text field plus Send and Back buttons. Send passes
 * the field's text to FFM.inviteFriend and then calls func_71053_j on the player. Back returns to
 * the screen given at construction or, when none was given, calls func_71053_j. Keys go to both
 * the parent and the field, and return-like characters act as Send. The field only exists after
 * func_73866_w_, so the draw, key and tick methods depend on that having run first.
 */
package com.solterel.minecraftclient;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.entity.player.EntityPlayer;

import org.lwjgl.input.Keyboard;

public class GuiMFInviteFriend extends GuiMF {
    private GuiTextField emailField;
    /**
     * null means there is no screen to return to.
     */
    private GuiScreen previousGui = null;

    public GuiMFInviteFriend(EntityPlayer player, GuiScreen previousGui) {
        super(player);
        this.previousGui = previousGui;
    }

    @Override
    public void func_73875_a(GuiButton button) {
        switch (button.field_73741_f) {
            case 0:
                FFM.inviteFriend(emailField.func_73781_b());
                this.field_73882_e.field_71439_g.func_71053_j();
                break;
            case 1:
                if (this.previousGui != null) {
                    FFM.gui(this.previousGui);
                } else {
                	FFM.mc.field_71439_g.func_71053_j();
                }
                break;
        }
    }
    
    @Override
    public void func_73863_a(int x, int y, float f) {
        super.func_73863_a(x, y, f);
        int posX = (this.field_73880_f - this.xSizeOfTexture) / 2;
        int posY = (this.field_73881_g - this.ySizeOfTexture) / 2;
        this.emailField.func_73795_f();
        func_73732_a(field_73886_k, T.get("inviteFriend.title"), posX + 126, posY + 38, 0xFFFFFF);
        func_73732_a(field_73886_k, T.get("inviteFriend.instructions1"), posX + 126, posY + this.ySizeOfTexture - 111, 0xFFFFFF);
        func_73732_a(field_73886_k, T.get("inviteFriend.instructions2"), posX + 126, posY + this.ySizeOfTexture - 99, 0xFFFFFF);
        func_73732_a(field_73886_k, T.get("inviteFriend.instructions3"), posX + 126, posY + this.ySizeOfTexture - 87, 0xFFFFFF);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void func_73866_w_() {
        int posX = (this.field_73880_f - this.xSizeOfTexture) / 2;
        int posY = (this.field_73881_g - this.ySizeOfTexture) / 2;
        // The field and buttons are centred on posX + 126: the field is 200 wide starting 100 to
        // the left. The 70-wide buttons start 73 to the left and 3 to the right, which leaves a
        // 6-pixel gap between them.
        this.emailField = new GuiTextField(field_73886_k, posX + 126 - 100, posY + this.ySizeOfTexture - 75, 200, 20);
        this.emailField.func_73796_b(true);
        this.emailField.func_73804_f(150);
        field_73887_h.add(new GuiButton(0, posX + 126 - 73, posY + this.ySizeOfTexture - 50, 70, 20, T.get("gui.send")));
        field_73887_h.add(new GuiButton(1, posX + 126 + 3, posY + this.ySizeOfTexture - 50, 70, 20, T.get("gui.back")));
    }

    @Override
    protected void func_73869_a(char par1, int par2) {
        super.func_73869_a(par1, par2);
        emailField.func_73802_a(par1, par2);
        ((GuiButton) this.field_73887_h.get(0)).field_73742_g = true;
        // Carriage return, line feed and character code 3 act as a click on Send; the character
        // has already been passed to the field.
        if ((par1 == '\r') || (par1 == '\003') || (par1 == '\n')) {
            func_73875_a((GuiButton) this.field_73887_h.get(0));
        }
    }

    @Override
    public void func_73874_b() {
        Keyboard.enableRepeatEvents(false);
    }

    @Override
    public void func_73876_c() {
        // Passes each tick to the text field.
        emailField.func_73780_a();
    }
}
