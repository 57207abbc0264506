/*
 * Draws the background of a scrolling panel. drawPartI fills the area between top and bottom with
 * a texture that repeats every 32 pixels. drawPartII covers the bands above top and below bottom
 * with the same texture at full alpha, then adds 4-pixel shaded strips at both inner edges. Both
 * parts use the geometry set by the constructors or func_77207_a. The overlays in drawPartII are
 * opaque, so anything drawn in those bands before it is covered.
 */
package com.solterel.minecraftclient;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.Tessellator;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class GuiSlotBG
{
	
    /** Reference to the Minecraft object. */
    private final Minecraft mc;

    /** The width of the slot container. */
    private int width;

    /** The height of the slot container. */
    private int height;

    /** The top of the slot container. Affects the overlays. */
    protected int top;

    /** The bottom of the slot container. Affects the overlays. */
    protected int bottom;

    /** The right side of the slot container. */
    public int right;

    /** The left side of the slot container. */
    public int left;

    /** The mouse x. */
    protected int mouseX;

    /** The mouse y. */
    protected int mouseY;

    public boolean field_77243_s;

    /** X-coordinate of the slot on the screen. */
    public int leftCorner;

    /** Colour of the top and bottom overlays. */
    private int bgcolor = (64 << 16) | (64 << 8) | 64;
	/**
	 * Every constructor replaces this default with /gui/slotgui.png.
	 */
	public String textureString = "/gui/background.png";
    
    
    public GuiSlotBG(Minecraft par1Minecraft, int par2, int par3, int par4, int par5, int par6)
    {
        this.mc = par1Minecraft;
        width = par2;
        height = par3;
        top = par4;
        bottom = par5;
        left = 0;
        right = par2;
        // The list is centred around a 220-pixel span. For example, width 400 gives a leftCorner
        // of 90.
        leftCorner = width / 2 - 110;
        setTexture("/gui/slotgui.png");
        setBGColor(0xFFFFFF);
    }

    public GuiSlotBG(Minecraft par1Minecraft, int par2, int par3, int par4, int par5, int par6, int par7, int par8)
    {
        this.mc = par1Minecraft;
        width = par2;
        height = par3;
        top = par4;
        bottom = par5;
        left = 0;
        right = par2;
        // This constructor and the next take leftCorner directly from par7 instead of centring it.
        leftCorner = par7;
        setTexture("/gui/slotgui.png");
        setBGColor(0xFFFFFF);

    }
    
    public GuiSlotBG(Minecraft par1Minecraft, int par2, int par3, int par4, int par5, int par6, int par7, int par8, boolean lol)
    {
        this.mc = par1Minecraft;
        width = par2;
        height = par3;
        top = par4;
        bottom = par5;
        left = 0;
        right = par2;
        leftCorner = par7;
        setTexture("/gui/slotgui.png");
        setBGColor(0xFFFFFF);

    }
    
   
    public void drawPartI() {
    	GL11.glDisable(GL11.GL_LIGHTING);
    	Tessellator tessellator = Tessellator.field_78398_a;

    	this.mc.field_71446_o.func_98187_b(textureString);
    	GL11.glColor4f(1, 1, 1, 1);
    	// Texture coordinates are screen coordinates divided by 32, so the image repeats every 32
    	// pixels. A right edge at 320 maps to u = 10.
    	float textureScale = 32.0F;
    	tessellator.func_78382_b();
    	tessellator.func_78378_d(0x202020);
    	tessellator.func_78374_a(left, bottom, 0.0D, left / textureScale, bottom / textureScale);
    	tessellator.func_78374_a(right, bottom, 0.0D, right / textureScale, bottom / textureScale);
    	tessellator.func_78374_a(right, top, 0.0D, right / textureScale, top / textureScale);
    	tessellator.func_78374_a(left, top, 0.0D, left / textureScale, top / textureScale);
    	tessellator.func_78381_a();
    }
    
    public void drawPartII() {
    	   	
    	Tessellator tessellator = Tessellator.field_78398_a;
    	// Depth testing is turned off so the overlays cover rows whatever their depth.
    	GL11.glDisable(GL11.GL_DEPTH_TEST);
        byte bandHeight = 4;
        // The top band runs from 0 to top and the bottom band from bottom to height, both at alpha
        // 255 at each edge.
        this.overlayBackground(0, this.top, 255, 255);
        this.overlayBackground(this.bottom, this.height, 255, 255);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glDisable(GL11.GL_ALPHA_TEST);
        GL11.glShadeModel(GL11.GL_SMOOTH);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        tessellator.func_78382_b();
        // Blending and smooth shading blend the value 0 set 4 pixels inside into the 255 set at
        // the edge vertices. The bottom strip mirrors this order.
        tessellator.func_78384_a(0, 0);
        tessellator.func_78374_a(this.left, this.top + bandHeight, 0.0D, 0.0D, 1.0D);
        tessellator.func_78374_a(this.right, this.top + bandHeight, 0.0D, 1.0D, 1.0D);
        tessellator.func_78384_a(0, 255);
        tessellator.func_78374_a(this.right, this.top, 0.0D, 1.0D, 0.0D);
        tessellator.func_78374_a(this.left, this.top, 0.0D, 0.0D, 0.0D);
        tessellator.func_78381_a();
        tessellator.func_78382_b();
        tessellator.func_78384_a(0, 255);
        tessellator.func_78374_a(this.left, this.bottom, 0.0D, 0.0D, 1.0D);
        tessellator.func_78374_a(this.right, this.bottom, 0.0D, 1.0D, 1.0D);
        tessellator.func_78384_a(0, 0);
        tessellator.func_78374_a(this.right, this.bottom - bandHeight, 0.0D, 1.0D, 0.0D);
        tessellator.func_78374_a(this.left, this.bottom - bandHeight, 0.0D, 0.0D, 0.0D);
        tessellator.func_78381_a();
        // Restores texturing, flat shading and alpha testing, and turns blending off, so later
        // drawing starts from that state.
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glShadeModel(GL11.GL_FLAT);
        GL11.glEnable(GL11.GL_ALPHA_TEST);
        GL11.glDisable(GL11.GL_BLEND);
    }
    
    /**
     * Register the area of the container.
     */
    public void func_77207_a(int par1, int par2, int par3, int par4)
    {
        // Resets the area and sets left to 0 and right to the new width. leftCorner is not
        // recomputed.
        this.width = par1;
        this.height = par2;
        this.top = par3;
        this.bottom = par4;
        this.left = 0;
        this.right = par1;
    }

    protected void func_77215_b(int par1, int par2)
    {
    }

    protected void func_77224_a(int par1, int par2)
    {
    }
    
    /**
     * Draws the given range from the top and bottom of the screen as a textured rectangle.
     */
    private void overlayBackground(int par1, int par2, int par3, int par4)
    {
        // par1 and par2 are the top and bottom y of the band, and par3 and par4 the alpha at each
        // edge. The band spans the full width and ignores left and right. It uses the same
        // 32-pixel scale as drawPartI, so the patterns line up.
        Tessellator tessellator = Tessellator.field_78398_a;
        this.mc.field_71446_o.func_98187_b(textureString);
        GL11.glColor4f(1, 1, 1, 1);
        float textureScale = 32.0F;
        tessellator.func_78382_b();
        tessellator.func_78384_a(bgcolor, par4);
        tessellator.func_78374_a(0.0D, par2, 0.0D, 0.0D, par2 / textureScale);
        tessellator.func_78374_a(this.width, par2, 0.0D, this.width / textureScale, par2 / textureScale);
        tessellator.func_78384_a(bgcolor, par3);
        tessellator.func_78374_a(this.width, par1, 0.0D, this.width / textureScale, par1 / textureScale);
        tessellator.func_78374_a(0.0D, par1, 0.0D, 0.0D / textureScale, par1 / textureScale);
        tessellator.func_78381_a();
    }
    public void setBGColor(int bgcolor) {
    	this.bgcolor = bgcolor;
    }
    public void setTexture(String textureString) {
    	this.textureString = textureString;
    }
    
}
