// Stand-in for the host game's server (a parameter type only).
package net.minecraft.server;

public class MinecraftServer {
}
