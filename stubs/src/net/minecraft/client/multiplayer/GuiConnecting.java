// Stand-in for the host game's joining screen: joining is immediate (no game protocol). It marks
// the game as connected, tells the loader's connection handlers, prints "[GAME] joined host:port",
// and closes to the game on its first tick.
package net.minecraft.client.multiplayer;

import java.net.InetSocketAddress;
import java.net.SocketAddress;

import cpw.mods.fml.common.network.IConnectionHandler;
import cpw.mods.fml.common.network.NetworkRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.network.INetworkManager;
import net.minecraft.network.packet.NetHandler;

public class GuiConnecting extends GuiScreen {
	public GuiConnecting(GuiScreen parent, Minecraft mc, String host, int port) {
		final SocketAddress address = new InetSocketAddress(host, port);
		INetworkManager manager = new INetworkManager() {
			public SocketAddress func_74430_c() {
				return address;
			}
		};
		mc.connectedTo = host + ":" + port;
		for (IConnectionHandler h : NetworkRegistry.instance().connectionHandlers())
			h.connectionOpened(new NetHandler(), host, port, manager);
		System.out.println("[GAME] joined " + host + ":" + port);
	}

	public void func_73876_c() {
		field_73882_e.func_71373_a(null);
	}
}
