// Stand-in for the host game's chat packet (passed through the loader's chat hook).
package net.minecraft.network.packet;

public class Packet3Chat extends Packet {
}
