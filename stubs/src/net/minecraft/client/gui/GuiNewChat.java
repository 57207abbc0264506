// Stand-in for the host game's chat box: keeps the lines and prints each as "[CHAT] <line>".
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class GuiNewChat extends Gui {
	private final List<String> lines = new ArrayList<String>();

	/** printChatMessage */
	public synchronized void func_73765_a(String line) {
		lines.add(line);
		System.out.println("[CHAT] " + FontRenderer.strip(line));
	}

	/** The lines printed so far. */
	public synchronized List<String> lines() {
		return new ArrayList<String>(lines);
	}
}
