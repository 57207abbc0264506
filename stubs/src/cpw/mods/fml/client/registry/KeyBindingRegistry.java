// Stand-in for the mod loader's key binding registry: a KeyHandler is a client tick handler that
// reports its bindings' changes (pressed flags set by the game stand-in) as keyDown/keyUp.
package cpw.mods.fml.client.registry;

import java.util.EnumSet;

import cpw.mods.fml.common.ITickHandler;
import cpw.mods.fml.common.TickType;
import cpw.mods.fml.common.registry.TickRegistry;
import cpw.mods.fml.relauncher.Side;
import net.minecraft.client.settings.KeyBinding;

public class KeyBindingRegistry {
	public static void registerKeyBinding(KeyHandler handler) {
		TickRegistry.registerTickHandler(handler, Side.CLIENT);
	}

	public abstract static class KeyHandler implements ITickHandler {
		protected KeyBinding[] keyBindings;
		private final boolean[] keyDown;

		public KeyHandler(KeyBinding[] keyBindings) {
			this.keyBindings = keyBindings;
			this.keyDown = new boolean[keyBindings.length];
		}

		public abstract void keyDown(EnumSet<TickType> types, KeyBinding kb, boolean tickEnd, boolean isRepeat);

		public abstract void keyUp(EnumSet<TickType> types, KeyBinding kb, boolean tickEnd);

		public final void tickStart(EnumSet<TickType> type, Object... tickData) {
			keyTick(type, false);
		}

		public final void tickEnd(EnumSet<TickType> type, Object... tickData) {
			keyTick(type, true);
		}

		private void keyTick(EnumSet<TickType> type, boolean tickEnd) {
			for (int i = 0; i < keyBindings.length; i++) {
				// Uses the binding's pressed flag and never repeats a held key; the loader's
				// KeyHandler polls Keyboard or Mouse itself and repeats keys flagged to repeat.
				boolean state = keyBindings[i].field_74513_e;
				if (state == keyDown[i])
					continue;
				if (state)
					keyDown(type, keyBindings[i], tickEnd, false);
				else
					keyUp(type, keyBindings[i], tickEnd);
				if (tickEnd)
					keyDown[i] = state;
			}
		}
	}
}
