// Stand-in for the host game's item stack (an achievement's icon).
package net.minecraft.item;

import net.minecraft.block.Block;

public class ItemStack {
	public ItemStack(Block block) {
	}

	public ItemStack(Item item) {
	}
}
