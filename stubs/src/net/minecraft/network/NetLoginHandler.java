// Stand-in for the host game's server-side login handler (a parameter type only).
package net.minecraft.network;

public class NetLoginHandler {
}
