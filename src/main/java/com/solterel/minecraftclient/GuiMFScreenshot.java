/*
 * Form for posting a screenshot file with a typed description. Post starts a
 * ThreadScreenshotUploader with the file and the field text. Post and Back both then return to the
 * previous screen, or call func_71053_j on the player when there was none. Enter in the field acts
 * like Post.
 */
package com.solterel.minecraftclient;

import java.io.File;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.entity.player.EntityPlayer;

import org.lwjgl.input.Keyboard;

public class GuiMFScreenshot extends GuiMF {
	private GuiTextField descriptionField;
	private File file;
	private GuiScreen previousGui;
	public GuiMFScreenshot(EntityPlayer player, File screenshotFile, GuiScreen previousScreen) {
		super(player);
		file = screenshotFile;
		previousGui = previousScreen;
	}
	@Override
	public void func_73875_a(GuiButton btn) {
		switch (btn.field_73741_f){
		case 0:
			// The upload thread starts before this screen is left, so navigation does not wait for
			// it.
			new ThreadScreenshotUploader(this.file,this.descriptionField.func_73781_b()).start();
			if(previousGui != null){
				FFM.gui(previousGui);
			} else {
				field_73882_e.field_71439_g.func_71053_j();
			}
			break;
		case 1:
			if(previousGui != null){
				FFM.gui(previousGui);
			} else {
				field_73882_e.field_71439_g.func_71053_j();
			}
			break;
		}
	}
	public void func_73863_a(int x, int y, float f){
		super.func_73863_a(x, y, f);
		int pX = ((field_73880_f - xSizeOfTexture) / 2);
		int pY = ((field_73881_g - ySizeOfTexture) / 2);
		this.descriptionField.func_73795_f();
		this.func_73732_a(this.field_73886_k,T.get("screenshot.title"), pX+126, pY+38,16777215);
		this.func_73732_a(this.field_73886_k,T.get("screenshot.description"), pX+126, (pY+ySizeOfTexture)-87,16777215);
		
	}
	public void func_73866_w_(){
		int pX = ((field_73880_f - xSizeOfTexture) / 2);
		int pY = ((field_73881_g - ySizeOfTexture) / 2);
		// Centred on pX + 126 like the title and description labels, so the left edge is pX + 26.
		this.descriptionField = new GuiTextField(this.field_73886_k, pX+126-(200/2), pY+ySizeOfTexture-75, 200, 20);
		this.descriptionField.func_73796_b(true);
		this.descriptionField.func_73804_f(150);
		this.field_73887_h.add(new GuiButton(0, pX+126-73, pY+ySizeOfTexture-50, 70, 20, T.get("screenshot.post")));
		this.field_73887_h.add(new GuiButton(1, pX+126+3, pY+ySizeOfTexture-50, 70, 20, T.get("gui.back")));
	}
	@Override
	protected void func_73869_a(char typedChar, int keyCode)
    {
        super.func_73869_a(typedChar, keyCode);
        this.descriptionField.func_73802_a(typedChar, keyCode);
        ((GuiButton)this.field_73887_h.get(0)).field_73742_g = true;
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
    	 // descriptionField is created in func_73866_w_, which has to run before the first tick.
    	 this.descriptionField.func_73780_a();
    }
}
