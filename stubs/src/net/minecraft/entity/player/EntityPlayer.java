// Stand-in for the host game's player (the client's own player).
package net.minecraft.entity.player;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.EntityLiving;
import net.minecraft.stats.StatBase;
import net.minecraft.world.World;

public class EntityPlayer extends EntityLiving {
	/** The player's name. */
	public String field_71092_bJ;
	private final Set<StatBase> stats = new HashSet<StatBase>();

	public EntityPlayer(World world, String username) {
		super(world);
		this.field_71092_bJ = username;
	}

	/** Closes the open screen. */
	public void func_71053_j() {
		Minecraft.func_71410_x().func_71373_a(null);
	}

	/** Adds to a stat; the first time an achievement is earned it is announced. */
	public void func_71064_a(StatBase stat, int amount) {
		if (stats.add(stat))
			System.out.println("[ACHIEVEMENT] " + stat.func_75970_i());
	}
}
