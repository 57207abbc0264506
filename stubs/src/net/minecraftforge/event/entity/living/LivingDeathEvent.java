// Stand-in for the mod loader's death event.
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.EntityLiving;
import net.minecraftforge.event.Event;

public class LivingDeathEvent extends Event {
	public final EntityLiving entityLiving;

	public LivingDeathEvent(EntityLiving entity) {
		this.entityLiving = entity;
	}
}
