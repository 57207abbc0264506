// Stand-in for the host game's packet base: its string reader.
package net.minecraft.network.packet;

import java.io.DataInputStream;
import java.io.IOException;

public abstract class Packet {
	/** Reads a string written as a short length and that many UTF-16 chars. */
	public static String func_73282_a(DataInputStream in, int maxLength) throws IOException {
		short length = in.readShort();
		if (length > maxLength)
			throw new IOException("Received string length longer than maximum allowed (" + length + " > " + maxLength + ")");
		if (length < 0)
			throw new IOException("Received string length is less than zero! Weird string!");
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < length; i++)
			sb.append(in.readChar());
		return sb.toString();
	}
}
