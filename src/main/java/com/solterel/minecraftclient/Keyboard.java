/*
 * Tracks, per player, whether two keys are held. State is decoded from a bit mask, and a player
 * with no recorded update reads as not pressed.
 */
package com.solterel.minecraftclient;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayer;

public class Keyboard {

	private Map mainKeyState = new HashMap();
	private Map screenKeyState = new HashMap();

	public boolean isMainKeyDown(EntityPlayer player) {
		if (mainKeyState.containsKey(player)) {
			return (Boolean)mainKeyState.get(player);
		}
		return false;
	}

	public boolean isScreenKeyDown(EntityPlayer player) {
		if (screenKeyState.containsKey(player)) {
			return (Boolean)screenKeyState.get(player);
		}
		return false;
	}

	public void processKeyUpdate(EntityPlayer player, int keyState) {
		// Bit 0 is the main key and bit 1 the screen key, so mask 3 marks both held.
		this.mainKeyState.put(player, Boolean.valueOf((keyState & 1) != 0));
		this.screenKeyState.put(player, Boolean.valueOf((keyState & 2) != 0));
	}

	public void sendKeyUpdate() {
		//only for client
	}
	
}
