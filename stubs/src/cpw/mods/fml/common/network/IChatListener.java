// Stand-in for the mod loader's chat hook.
package cpw.mods.fml.common.network;

import net.minecraft.network.packet.NetHandler;
import net.minecraft.network.packet.Packet3Chat;

public interface IChatListener {
	Packet3Chat serverChat(NetHandler handler, Packet3Chat message);

	Packet3Chat clientChat(NetHandler handler, Packet3Chat message);
}
