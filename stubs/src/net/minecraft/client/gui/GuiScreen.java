// Stand-in for the host game's screen base: buttons, key and click handling, life cycle.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

import org.lwjgl.input.Keyboard;

public class GuiScreen extends Gui {
	protected Minecraft field_73882_e;
	/** width, height */
	public int field_73880_f, field_73881_g;
	/** the buttons */
	protected List field_73887_h = new ArrayList();
	protected FontRenderer field_73886_k;

	/** drawScreen: the buttons. */
	public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
		for (Object b : field_73887_h)
			((GuiButton) b).func_73737_a(field_73882_e, mouseX, mouseY);
	}

	/** keyTyped: Escape closes the screen. */
	protected void func_73869_a(char c, int keyCode) {
		if (keyCode == Keyboard.KEY_ESCAPE)
			field_73882_e.func_71373_a(null);
	}

	/** mouseClicked: a left click on an enabled visible button performs it. */
	protected void func_73864_a(int x, int y, int button) {
		if (button != 0)
			return;
		for (Object o : new ArrayList(field_73887_h)) {
			GuiButton b = (GuiButton) o;
			if (b.field_73742_g && b.field_73748_h && b.isUnder(x, y)) {
				func_73875_a(b);
				return;
			}
		}
	}

	/** actionPerformed */
	protected void func_73875_a(GuiButton button) {
	}

	/** setWorldAndResolution: clears the buttons and builds the screen again. */
	public void func_73872_a(Minecraft mc, int width, int height) {
		this.field_73882_e = mc;
		this.field_73886_k = mc.field_71466_p;
		this.field_73880_f = width;
		this.field_73881_g = height;
		this.field_73887_h.clear();
		func_73866_w_();
	}

	/** initGui */
	public void func_73866_w_() {
	}

	/** updateScreen, each tick */
	public void func_73876_c() {
	}

	/** onGuiClosed */
	public void func_73874_b() {
	}

	/** drawDefaultBackground: darkens the whole screen. */
	public void func_73873_v_() {
		func_73734_a(0, 0, field_73880_f, field_73881_g, 0xC0101010);
	}

	/** doesGuiPauseGame */
	public boolean func_73868_f() {
		return true;
	}

	/** Stand-in entry for the game's input: a key went down while this screen is open. */
	public void keyDown(char c, int keyCode) {
		func_73869_a(c, keyCode);
	}

	/** Stand-in entry for the game's input: a mouse button went down at GUI coordinates. */
	public void mouseDown(int x, int y, int button) {
		func_73864_a(x, y, button);
	}
}
