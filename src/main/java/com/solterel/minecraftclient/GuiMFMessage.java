/*
 * Shows a message form with a recipient field, a message field and Send and Cancel buttons, all
 * placed relative to the centered window. func_73866_w_ creates the fields and buttons, so the
 * draw, key, click and tick methods rely on it having run first. Keys and clicks are passed on to
 * the fields and decide which one gets func_73796_b(true). Send passes both fields' func_73781_b()
 * text to FFM.sendMessage. Both buttons then return to previousGui, or call func_71053_j() when
 * there is none.
 */
package com.solterel.minecraftclient;

import net.minecraft.client.Minecraft;

import org.lwjgl.input.Keyboard;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;

public class GuiMFMessage extends GuiMF
{
  private GuiTextField msgField;
  private GuiTextField toField;
  
  /**
   * Empty means no preset recipient; a non-empty value is put into toField and moves the starting
   * func_73796_b(true) to msgField.
   */
  private String setupName = "";
  
  private GuiScreen previousGui = null;
  
  public GuiMFMessage(String sendTo, GuiScreen prevGui)
  {
    super(Minecraft.func_71410_x().field_71439_g);
    this.setupName = sendTo;
    this.previousGui = prevGui;
  }
  
  public void func_73875_a(GuiButton par1GuiButton)
  {
    // The cases match the ids 0 and 1 given to the buttons in func_73866_w_; any other id is
    // ignored.
    switch(par1GuiButton.field_73741_f)
    {
      case 0: //send
        FFM.sendMessage(toField.func_73781_b(), msgField.func_73781_b());
        // Returns to previousGui when one was given; otherwise calls func_71053_j() on field_73882_e.field_71439_g.
        if(previousGui != null)
          FFM.gui(previousGui);
        else
          this.field_73882_e.field_71439_g.func_71053_j();
      break;
      case 1: //cancel
        if(previousGui != null)
          FFM.gui(previousGui);
        else
          this.field_73882_e.field_71439_g.func_71053_j();
      break;
    }
  }
  
  @Override
  public void func_73863_a(int par1, int par2, float par3)
  {
    super.func_73863_a(par1, par2, par3);
    // Centers the window: a width of 400 with xSizeOfTexture 256 gives winX = (400 - 256) / 2 =
    // 72.
    int winX = (this.field_73880_f - xSizeOfTexture) / 2;
    int winY = (this.field_73881_g - ySizeOfTexture) / 2;
    
    // Each label is drawn at x offset 26, ten pixels above its field (-140 over -130, -100 over
    // -90).
    this.func_73731_b(field_73886_k, T.get("messages.to"), winX+126-100, winY+ySizeOfTexture-140, 0xffffff);
    this.func_73731_b(field_73886_k, T.get("messages.message"), winX+126-100, winY+ySizeOfTexture-100, 0xffffff);
    
    toField.func_73795_f();
    msgField.func_73795_f();
  }
  
  public void func_73866_w_()
  {
    int winX = (this.field_73880_f - xSizeOfTexture) / 2;
    int winY = (this.field_73881_g - ySizeOfTexture) / 2;
    
    this.toField = new GuiTextField(field_73886_k, winX+126-100, winY+ySizeOfTexture-130, 150, 20);
    toField.func_73796_b(true);
    toField.func_73804_f(16);
    toField.func_73782_a(setupName);
    
    this.msgField = new GuiTextField(field_73886_k, winX+126-100, winY+ySizeOfTexture-90, 220, 20);
    msgField.func_73796_b(false);
    msgField.func_73804_f(100);
    
    this.field_73887_h.add(new GuiButton(0, winX+126-73, winY+ySizeOfTexture-50, 70, 20, "Send"));
    this.field_73887_h.add(new GuiButton(1, winX+126+3, winY+ySizeOfTexture-50, 70, 20, "Cancel"));
    
    // With a recipient preset, msgField gets func_73796_b(true) and toField func_73796_b(false) from the start.
    if(!setupName.isEmpty())
    {
      toField.func_73796_b(false);
      msgField.func_73796_b(true);
    }
  }
  
  @Override
  protected void func_73869_a(char par1, int par2)
  {
    super.func_73869_a(par1, par2);
    
    toField.func_73802_a(par1, par2);
    msgField.func_73802_a(par1, par2);
    
    ((GuiButton)this.field_73887_h.get(0)).field_73742_g = true;
    
    // Carriage return, char 3 and newline run the button 0 path, so the message is sent and the
    // screen is left on the same key press.
    if(par1 == '\r' || par1 == '\003' || par1 == '\n')
    {
      this.func_73875_a((GuiButton)this.field_73887_h.get(0));
    }
    
    // Char 9 is tab. It swaps the func_73796_b(...) state between the two fields, depending on toField.func_73806_l().
    if(par1 == 9)
    {
      if(toField.func_73806_l())
      {
        toField.func_73796_b(false);
        msgField.func_73796_b(true);
      }
      else
      {
        toField.func_73796_b(true);
        msgField.func_73796_b(false);
      }
    }
  }
  
  @Override
  protected void func_73864_a(int par1, int par2, int par3)
  {
    int winX = (this.field_73880_f - xSizeOfTexture) / 2;
    int winY = (this.field_73881_g - ySizeOfTexture) / 2;
    
    super.func_73864_a(par1, par2, par3);
    
    // These bounds mirror the field rectangles: x from 26 to 176 and y from -130 to -110 for
    // toField (width 150), and x from 26 to 246 and y from -90 to -70 for msgField (width 220).
    // Strict comparisons leave out the edge pixels.
    if(par1 < winX+126+50 && par1 > winX+126-100 && par2 < winY+ySizeOfTexture-110 && par2 > winY+ySizeOfTexture-130)
    {
      toField.func_73796_b(true);
      msgField.func_73796_b(false);
    }
    if(par1 < winX+126+120 && par1 > winX+126-100 && par2 < winY+ySizeOfTexture-70 && par2 > winY+ySizeOfTexture-90)
    {
      toField.func_73796_b(false);
      msgField.func_73796_b(true);
    }
  }
  
  public void func_73874_b()
  {
    Keyboard.enableRepeatEvents(false);
  }
  
  @Override
  public void func_73876_c()
  {
    // Each field is ticked every update, whichever one has func_73796_b(true).
    this.toField.func_73780_a();
    this.msgField.func_73780_a();
  }
}
