package com.solterel.minecraftclient;

import cpw.mods.fml.common.Side;
import cpw.mods.fml.common.asm.SideOnly;
import cpw.mods.fml.common.network.IChatListener;

import unnamed.cv;
import unnamed.eh;

/**
 * Loaded only on the client; both chat hooks pass every message through unchanged.
 */
@SideOnly(Side.CLIENT)
public class ChatListener implements IChatListener {
    @Override
    public cv clientChat(eh handler, cv message) {
        return message;
    }

    @Override
    public cv serverChat(eh handler, cv message) {
        return message;
    }
}
