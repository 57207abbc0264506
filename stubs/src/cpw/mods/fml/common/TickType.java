// Stand-in for the mod loader's tick kinds: CLIENT 20 times a second, RENDER every frame.
package cpw.mods.fml.common;

/**
 * The loader's TickType has further kinds, such as WORLD, PLAYER and SERVER.
 */
public enum TickType {
	CLIENT, RENDER
}
