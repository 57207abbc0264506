/*
 * Reacts to Forge living-death events by printing a field of any dying player to standard output.
 */
package com.solterel.minecraftclient;

import net.minecraftforge.event.ForgeSubscribe;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;

public class ForgeEventListeners 
{
	/**
	 * Forge calls this only after an instance is registered on its event bus.
	 */
	@ForgeSubscribe
    public void onLivingDeath(LivingDeathEvent e) {
		// only on the server side of the world
		if(!e.entityLiving.field_70170_p.field_72995_K)
		{
            EntityLiving entity = e.entityLiving;
            // Deaths of entities that are not players print nothing.
            if(entity instanceof EntityPlayer)
            {
            	EntityPlayer player = (EntityPlayer) entity;
            	System.out.println(player.field_71092_bJ);
            }

		}

    }
}
