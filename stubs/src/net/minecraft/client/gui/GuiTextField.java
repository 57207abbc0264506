// Stand-in for the host game's one-line text box: typing at the end, backspace, focus, length limit.
package net.minecraft.client.gui;

import net.minecraft.util.ChatAllowedCharacters;

public class GuiTextField extends Gui {
	private final FontRenderer font;
	private final int x, y, width, height;
	private String text = "";
	private int maxLength = 32;
	private int cursorCounter;
	private boolean focused;
	private boolean background = true;
	private int color = 0xE0E0E0;

	public GuiTextField(FontRenderer font, int x, int y, int width, int height) {
		this.font = font;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	/** setText */
	public void func_73782_a(String s) {
		text = s.length() > maxLength ? s.substring(0, maxLength) : s;
	}

	/** getText */
	public String func_73781_b() {
		return text;
	}

	/** setFocused */
	public void func_73796_b(boolean f) {
		if (f && !focused)
			cursorCounter = 0;
		focused = f;
	}

	/** mouseClicked: a click focuses the box when inside it, else unfocuses it. */
	public void func_73793_a(int mouseX, int mouseY, int button) {
		func_73796_b(mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height);
	}

	/** isFocused */
	public boolean func_73806_l() {
		return focused;
	}

	/** setMaxStringLength */
	public void func_73804_f(int n) {
		maxLength = n;
		if (text.length() > n)
			text = text.substring(0, n);
	}

	/** setEnableBackgroundDrawing */
	public void func_73786_a(boolean b) {
		background = b;
	}

	/** setTextColor */
	public void func_73794_g(int c) {
		color = c;
	}

	/** updateCursorCounter, each tick */
	public void func_73780_a() {
		cursorCounter++;
	}

	/** textboxKeyTyped: true when the focused box used the key. */
	public boolean func_73802_a(char c, int keyCode) {
		if (!focused)
			return false;
		if (keyCode == 14) {
			if (!text.isEmpty())
				text = text.substring(0, text.length() - 1);
			return true;
		}
		if (ChatAllowedCharacters.field_71568_a.indexOf(c) >= 0) {
			if (text.length() < maxLength)
				text += c;
			return true;
		}
		return false;
	}

	/** drawTextBox */
	public void func_73795_f() {
		if (background) {
			func_73734_a(x - 1, y - 1, x + width + 1, y + height + 1, 0xFFA0A0A0);
			func_73734_a(x, y, x + width, y + height, 0xFF000000);
		}
		int tx = background ? x + 4 : x, ty = background ? y + (height - 8) / 2 : y;
		int end = font.func_78261_a(text, tx, ty, color);
		if (focused && cursorCounter / 6 % 2 == 0)
			func_73734_a(end + 1, ty - 1, end + 2, ty + 9, 0xFFD0D0D0);
	}
}
