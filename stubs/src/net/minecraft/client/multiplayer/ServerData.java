// Stand-in for the host game's saved server entry.
package net.minecraft.client.multiplayer;

public class ServerData {
	/** name */
	public String field_78847_a;
	/** address, "host:port" */
	public String field_78845_b;

	public ServerData(String name, String ip) {
		this.field_78847_a = name;
		this.field_78845_b = ip;
	}
}
