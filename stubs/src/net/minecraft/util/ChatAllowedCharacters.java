// Stand-in for the host game's set of characters its font can show.
package net.minecraft.util;

public class ChatAllowedCharacters {
	public static final String field_71568_a = allowed();

	private static String allowed() {
		StringBuilder sb = new StringBuilder();
		for (char c = 32; c < 256; c++)
			if (c < 127 || (c >= 160 && c != 167))
				sb.append(c);
		return sb.toString();
	}
}
