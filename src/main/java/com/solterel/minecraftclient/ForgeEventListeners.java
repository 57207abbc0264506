package com.solterel.minecraftclient;

import net.minecraftforge.event.ForgeSubscribe;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

import unnamed.ng;
import unnamed.sk;

public class ForgeEventListeners 
{
	@ForgeSubscribe
    public void onLivingDeath(LivingDeathEvent e) {
		// only on the server side of the world
		if(!e.entityLiving.q.I)
		{
            ng entity = e.entityLiving;
            if(entity instanceof sk)
            {
            	sk player = (sk) entity;
            	System.out.println(player.bS);
            }

		}

    }
}
