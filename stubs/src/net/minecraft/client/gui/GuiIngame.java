// Stand-in for the host game's in-game overlay: holds the chat box.
package net.minecraft.client.gui;

public class GuiIngame extends Gui {
	private final GuiNewChat chat = new GuiNewChat();

	/** getChatGUI */
	public GuiNewChat func_73827_b() {
		return chat;
	}
}
