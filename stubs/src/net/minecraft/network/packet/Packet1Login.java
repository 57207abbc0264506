// Stand-in for the host game's login packet (a parameter type only).
package net.minecraft.network.packet;

public class Packet1Login extends Packet {
}
