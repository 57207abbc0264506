// Stand-in for the host game's connection to a server.
package net.minecraft.network;

import java.net.SocketAddress;

public interface INetworkManager {
	/** The server's address. */
	SocketAddress func_74430_c();
}
