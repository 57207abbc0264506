// Stand-in for the host game's 150x20 button.
package net.minecraft.client.gui;

public class GuiSmallButton extends GuiButton {
	public GuiSmallButton(int id, int x, int y, String label) {
		super(id, x, y, 150, 20, label);
	}
}
