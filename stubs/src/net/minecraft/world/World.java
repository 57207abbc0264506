// Stand-in for the host game's world: only whether it is the client's copy.
package net.minecraft.world;

public class World {
	/** isRemote */
	public final boolean field_72995_K;

	public World(boolean isRemote) {
		this.field_72995_K = isRemote;
	}
}
