/*
 * Password-reset form with one email field and two buttons. Request serialises {"email": text} and
 * starts a ThreadAPIMethod for users/reset_password. Back goes to prevGui, or calls func_71053_j
 * on the player when none was given. Enter in the field fires Request as if it were clicked.
 */
package com.solterel.minecraftclient;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.entity.player.EntityPlayer;

import org.json.JSONObject;
import org.lwjgl.input.Keyboard;

public class GuiMFResetPassword extends GuiMF {
	private GuiTextField emailField;
	private GuiScreen previousGui = null;
	public GuiMFResetPassword(EntityPlayer thePlayer,GuiScreen prevGui) {
		super(thePlayer);
		previousGui = prevGui;
	}
	@Override
	public void func_73875_a(GuiButton btn) {
		switch (btn.field_73741_f){
		case 0:
			try{
				JSONObject data = new JSONObject();
				data.put("email", this.emailField.func_73781_b());
				// The request runs on its own thread, and func_71053_j is called right after
				// start() without waiting for a reply.
				new ThreadAPIMethod("users/reset_password", 1, data.toString(), APIMethods.resetPass).start();
				field_73882_e.field_71439_g.func_71053_j();
			}catch(Exception e){
				
			}
			break;
		case 1:
			if(previousGui != null){
				FFM.gui(previousGui);
			} else {
				FFM.mc.field_71439_g.func_71053_j();
			}
			break;
		}
	}
	public void func_73863_a(int x, int y, float f){
		super.func_73863_a(x, y, f);
		int pX = ((field_73880_f - xSizeOfTexture) / 2);
		int pY = ((field_73881_g - ySizeOfTexture) / 2);
		this.emailField.func_73795_f();
		this.func_73732_a(this.field_73886_k,T.get("resetPassword.title"), pX+126, pY+38,16777215);
		this.func_73732_a(this.field_73886_k,T.get("resetPassword.instructions1"), pX+126, (pY+ySizeOfTexture)-99,16777215);
		this.func_73732_a(this.field_73886_k,T.get("resetPassword.instructions2"), pX+126, (pY+ySizeOfTexture)-87,16777215);
		
	}
	public void func_73866_w_(){
		int pX = ((field_73880_f - xSizeOfTexture) / 2);
		int pY = ((field_73881_g - ySizeOfTexture) / 2);
		// The field is 200 wide and centred on pX + 126, the same x the labels are centred on, so
		// it spans pX + 26 to pX + 226.
		this.emailField = new GuiTextField(this.field_73886_k, pX+126-(200/2), pY+ySizeOfTexture-75, 200, 20);
		this.emailField.func_73796_b(true);
		this.emailField.func_73804_f(150);
		// Request ends at pX + 123 and Back starts at pX + 129, leaving 3 pixels on each side of
		// the centre line.
		this.field_73887_h.add(new GuiButton(0, pX+126-73, pY+ySizeOfTexture-50, 70, 20, T.get("gui.request")));
		this.field_73887_h.add(new GuiButton(1, pX+126+3, pY+ySizeOfTexture-50, 70, 20, T.get("gui.back")));
	}
	@Override
	protected void func_73869_a(char typedChar, int keyCode)
    {
        super.func_73869_a(typedChar, keyCode);
        this.emailField.func_73802_a(typedChar, keyCode);
        ((GuiButton)this.field_73887_h.get(0)).field_73742_g = true;
        // CR, LF or character 3 send the request even when the field is empty.
        if ((typedChar == '\r' || typedChar == '\3' || typedChar == '\n'))
        {
            this.func_73875_a((GuiButton)this.field_73887_h.get(0));
        }
    }

    /**
     * Called when this GUI page is closed.
     */
    public void func_73874_b()
    {
        Keyboard.enableRepeatEvents(false);
    }
    public void func_73876_c(){
    	 this.emailField.func_73780_a();
    }
}
