// Stand-in for the host game's key binding: the game sets the pressed flag from key events.
package net.minecraft.client.settings;

import java.util.ArrayList;
import java.util.List;

public class KeyBinding {
	private static final List<KeyBinding> all = new ArrayList<KeyBinding>();

	public int field_74512_d;
	/** pressed */
	public boolean field_74513_e;

	public KeyBinding(String description, int keyCode) {
		this.field_74512_d = keyCode;
		all.add(this);
	}

	/** Sets the pressed flag of every binding on this key. */
	public static void func_74510_a(int keyCode, boolean pressed) {
		for (KeyBinding kb : all)
			if (kb.field_74512_d == keyCode)
				kb.field_74513_e = pressed;
	}
}
