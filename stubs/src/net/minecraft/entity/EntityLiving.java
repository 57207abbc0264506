// Stand-in for the host game's living entity.
package net.minecraft.entity;

import net.minecraft.world.World;

public class EntityLiving extends Entity {
	public EntityLiving(World world) {
		super(world);
	}
}
