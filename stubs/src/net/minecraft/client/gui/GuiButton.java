// Stand-in for the host game's button: a plain box with its label.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class GuiButton extends Gui {
	/** width, height, x, y */
	public int field_73747_a, field_73745_b, field_73746_c, field_73743_d;
	/** label */
	public String field_73744_e;
	/** id */
	public int field_73741_f;
	/** enabled */
	public boolean field_73742_g = true;
	/** visible */
	public boolean field_73748_h = true;

	public GuiButton(int id, int x, int y, int width, int height, String label) {
		this.field_73741_f = id;
		this.field_73746_c = x;
		this.field_73743_d = y;
		this.field_73747_a = width;
		this.field_73745_b = height;
		this.field_73744_e = label;
	}

	/**
	 * Tests only the area; the game's mousePressed also requires the button to be enabled and
	 * visible.
	 */
	boolean isUnder(int mouseX, int mouseY) {
		return mouseX >= field_73746_c && mouseY >= field_73743_d && mouseX < field_73746_c + field_73747_a && mouseY < field_73743_d + field_73745_b;
	}

	/** drawButton */
	public void func_73737_a(Minecraft mc, int mouseX, int mouseY) {
		if (!field_73748_h)
			return;
		boolean hover = isUnder(mouseX, mouseY);
		int x = field_73746_c, y = field_73743_d, w = field_73747_a, h = field_73745_b;
		func_73734_a(x, y, x + w, y + h, 0xFF000000);
		func_73734_a(x + 1, y + 1, x + w - 1, y + h - 1, !field_73742_g ? 0xFF303030 : hover ? 0xFF7080B0 : 0xFF6F6F6F);
		func_73732_a(mc.field_71466_p, field_73744_e, x + w / 2, y + (h - 8) / 2, !field_73742_g ? 0xA0A0A0 : hover ? 0xFFFFA0 : 0xE0E0E0);
	}
}
