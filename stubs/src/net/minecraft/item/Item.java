// Stand-in for the host game's item type, with the one item the mod names.
package net.minecraft.item;

public class Item {
	public static final Item field_77760_aL = new Item();

	private Item() {
	}
}
