// Stand-in for the host game's texture pack list (the stand-in has no packs).
package net.minecraft.client.texturepacks;

public class TexturePackList {
	/** Rescans the texture packs. */
	public void func_77305_c() {
	}
}
