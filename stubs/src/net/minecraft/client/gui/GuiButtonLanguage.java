// Stand-in for the host game's 20x20 language button (a box without the globe picture).
package net.minecraft.client.gui;

public class GuiButtonLanguage extends GuiButton {
	public GuiButtonLanguage(int id, int x, int y) {
		super(id, x, y, 20, 20, "");
	}
}
