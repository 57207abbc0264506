// Stand-in for the host game's packet handler (passed to the loader's hooks).
package net.minecraft.network.packet;

public class NetHandler {
}
