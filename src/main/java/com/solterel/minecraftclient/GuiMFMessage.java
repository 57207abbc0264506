package com.solterel.minecraftclient;

import net.minecraft.client.Minecraft;

import org.lwjgl.input.Keyboard;

import unnamed.ModLoader;
import unnamed.awa;
import unnamed.awm;
import unnamed.axl;

/**
 * Compose screen. A non-empty sendTo prefills the recipient.
 */
public class GuiMFMessage extends GuiMF
{
  private awm msgField;
  private awm toField;
  
  private String setupName = "";
  
  private axl previousGui = null;
  
  public GuiMFMessage(String sendTo, axl prevGui)
  {
    super(Minecraft.x().g);
    this.setupName = sendTo;
    this.previousGui = prevGui;
  }
  
  public void a(awa par1GuiButton)
  {
    switch(par1GuiButton.f)
    {
      case 0: //send
        MinecraftFriendz.sendMessage(toField.b(), msgField.b());
        // Returns to previousGui when one was given; otherwise calls h() on f.g.
        if(previousGui != null)
          ModLoader.openGUI(Minecraft.x().g, previousGui);
        else
          this.f.g.h();
      break;
      case 1: //cancel
        if(previousGui != null)
          ModLoader.openGUI(Minecraft.x().g, previousGui);
        else
          this.f.g.h();
      break;
    }
  }
  
  @Override
  public void a(int par1, int par2, float par3)
  {
    super.a(par1, par2, par3);
    int winX = (this.g - 253) / 2;
    int winY = (this.h - 171) / 2;
    
    this.b(l, T.get("messages.to"), winX+126-100, winY+171-140, 0xffffff);
    this.b(l, T.get("messages.message"), winX+126-100, winY+171-100, 0xffffff);
    
    toField.f();
    msgField.f();
  }
  
  public void A_()
  {
    int winX = (this.g - 253) / 2;
    int winY = (this.h - 171) / 2;
    
    this.toField = new awm(l, winX+126-100, winY+171-130, 150, 20);
    toField.b(true);
    toField.f(16);
    toField.a(setupName);
    
    this.msgField = new awm(l, winX+126-100, winY+171-90, 220, 20);
    msgField.b(false);
    msgField.f(100);
    
    this.i.add(new awa(0, winX+126-73, winY+171-50, 70, 20, "Send"));
    this.i.add(new awa(1, winX+126+3, winY+171-50, 70, 20, "Cancel"));
    
    // With a recipient preset, msgField gets b(true) and toField b(false) from the start.
    if(!setupName.isEmpty())
    {
      toField.b(false);
      msgField.b(true);
    }
  }
  
  @Override
  protected void a(char par1, int par2)
  {
    super.a(par1, par2);
    
    toField.a(par1, par2);
    msgField.a(par1, par2);
    
    ((awa)this.i.get(0)).g = true;
    
    // Enter, return and '\003' trigger button 0 directly, after the key has reached both fields.
    if(par1 == '\r' || par1 == '\003' || par1 == '\n')
    {
      this.a((awa)this.i.get(0));
    }
    
    // Char 9 is tab. It swaps the b(...) state between the two fields, depending on toField.l().
    if(par1 == 9)
    {
      if(toField.l())
      {
        toField.b(false);
        msgField.b(true);
      }
      else
      {
        toField.b(true);
        msgField.b(false);
      }
    }
  }
  
  @Override
  protected void a(int par1, int par2, int par3)
  {
    int winX = (this.g - 253) / 2;
    int winY = (this.h - 171) / 2;
    
    super.a(par1, par2, par3);
    
    // Hit box is x in (winX+26, winX+176) and y in (winY+41, winY+61), matching toField's 150x20
    // rectangle. Comparisons are strict, so border pixels miss.
    if(par1 < winX+126+50 && par1 > winX+126-100 && par2 < winY+171-110 && par2 > winY+171-130)
    {
      toField.b(true);
      msgField.b(false);
    }
    // Hit box is x in (winX+26, winX+246) and y in (winY+81, winY+101), matching msgField's 220x20
    // rectangle.
    if(par1 < winX+126+120 && par1 > winX+126-100 && par2 < winY+171-70 && par2 > winY+171-90)
    {
      toField.b(false);
      msgField.b(true);
    }
  }
  
  public void b()
  {
    Keyboard.enableRepeatEvents(false);
  }
  
  @Override
  public void c()
  {
    this.toField.a();
    this.msgField.a();
  }
}
