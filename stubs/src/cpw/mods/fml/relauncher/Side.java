// Stand-in for the mod loader's Side: which half of the game a piece belongs to.
package cpw.mods.fml.relauncher;

public enum Side {
	CLIENT, SERVER
}
