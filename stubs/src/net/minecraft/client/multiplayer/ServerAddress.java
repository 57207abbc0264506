// Stand-in for the host game's "host:port" parser (port 25565 when none is given).
package net.minecraft.client.multiplayer;

import net.minecraft.util.MathHelper;

public class ServerAddress {
	private final String ip;
	private final int port;

	private ServerAddress(String ip, int port) {
		this.ip = ip;
		this.port = port;
	}

	/** getIP */
	public String func_78861_a() {
		return ip;
	}

	/** getPort */
	public int func_78864_b() {
		return port;
	}

	/** parse */
	public static ServerAddress func_78860_a(String address) {
		String[] p = address.trim().split(":");
		if (p.length == 2)
			return new ServerAddress(p[0], MathHelper.func_82715_a(p[1], 25565));
		return new ServerAddress(address.trim(), 25565);
	}
}
