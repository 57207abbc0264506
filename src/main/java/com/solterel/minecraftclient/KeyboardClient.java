/*
 * Registers M and F4 key bindings whose handler callbacks do nothing. On each sendKeyUpdate it
 * packs both bindings' field_74513_e flags into the base class's bit mask and records it for
 * mc.field_71439_g. A mask is applied only when it differs from the last one, so unchanged keys
 * cause no map writes.
 */
package com.solterel.minecraftclient;

import cpw.mods.fml.client.registry.KeyBindingRegistry;
import cpw.mods.fml.common.TickType;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.EnumSet;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;

@SideOnly(Side.CLIENT)
public class KeyboardClient extends Keyboard {

	private Minecraft mc;
	public KeyBinding mainKey, screenKey;
	private int lastKeyState = 0;

	public KeyboardClient() {
		this.mc = Minecraft.func_71410_x();
		this.mainKey = new KeyBinding("FFM Main Key", org.lwjgl.input.Keyboard.KEY_M);
		this.screenKey = new KeyBinding("FFM Screenshot Key", org.lwjgl.input.Keyboard.KEY_F4);
		KeyBindingRegistry.registerKeyBinding(new KeyBindingRegistry.KeyHandler(new KeyBinding[] {this.mainKey, this.screenKey}) {
			public String getLabel() { return "FFMKeyboard"; }

			public void keyDown(EnumSet types, KeyBinding kb, boolean tickEnd, boolean isRepeat) {}

			public void keyUp(EnumSet types, KeyBinding kb, boolean tickEnd) {}

			public EnumSet ticks() {
				return EnumSet.of(TickType.CLIENT);
			}
		});
	}

	@Override
	public void sendKeyUpdate() {
		// Main key in bit 0 and screen key in bit 1, e.g. both set gives 3 and only the screen key
		// gives 2.
		int currentKeyState =
				(this.mainKey.field_74513_e ? 1 : 0) << 0 |
				(this.screenKey.field_74513_e ? 1 : 0) << 1;

		// lastKeyState starts at 0, so nothing is recorded until a flag is first seen set.
		if (currentKeyState != this.lastKeyState) {
			this.processKeyUpdate(this.mc.field_71439_g, currentKeyState);
			this.lastKeyState = currentKeyState;
		}
	}
	
}
