// Stand-in for the host game's block type (only named as an ItemStack source).
package net.minecraft.block;

/**
 * Empty here, while the game's Block carries a block id and each block's behaviour.
 */
public class Block {
}
