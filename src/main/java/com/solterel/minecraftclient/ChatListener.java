/*
 * Client-only chat hook whose two callbacks return the very packet they receive, so chat passes
 * through unchanged in either direction.
 */
package com.solterel.minecraftclient;

import cpw.mods.fml.common.network.IChatListener;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.network.packet.NetHandler;
import net.minecraft.network.packet.Packet3Chat;

/**
 * FML strips this class from server builds, so only client code may reference it.
 */
@SideOnly(Side.CLIENT)
public class ChatListener implements IChatListener {
    @Override
    public Packet3Chat clientChat(NetHandler handler, Packet3Chat message) {
        return message;
    }

    @Override
    public Packet3Chat serverChat(NetHandler handler, Packet3Chat message) {
        return message;
    }
}
