// Stand-in for the host game's entity.
package net.minecraft.entity;

import net.minecraft.world.World;

public class Entity {
	/** The world the entity is in. */
	public World field_70170_p;

	public Entity(World world) {
		this.field_70170_p = world;
	}
}
