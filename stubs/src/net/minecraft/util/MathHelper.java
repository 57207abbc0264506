// Stand-in for the host game's math helpers.
package net.minecraft.util;

public class MathHelper {
	/** Parses an int, or gives the default. */
	public static int func_82715_a(String s, int def) {
		try {
			return Integer.parseInt(s);
		} catch (Throwable t) {
			return def;
		}
	}
}
