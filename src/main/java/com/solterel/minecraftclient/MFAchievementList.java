/*
 * Holds the static list and display bounds shared by all MFAchievement instances, and creates and
 * registers the single openFFMMenu achievement when the class initializes; calling init() is
 * enough to trigger that.
 */
package com.solterel.minecraftclient;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.Item;

public class MFAchievementList {
	
	/** The minimum X position for an achievement */
	public static int minDisplayColumn = 0;
	/** The minimum Y position for an achievement */
	public static int minDisplayRow = 0;
	/** The maximum X position for an achievement */
	public static int maxDisplayColumn = 0;
	/** The maximum Y position for an achievement */
	public static int maxDisplayRow = 0;
	/** List of all FFM achievements */
	public static List achievementList = new ArrayList();
	/**
	 * Declared after the bounds and the list, so they already hold their initial values when this
	 * constructor and registerAchievement update them. The static block below therefore prints a
	 * count of 1.
	 */
	public static MFAchievement openFFMMenu = new MFAchievement(2060, "openFFMMenu", 0, 0, Item.field_77760_aL, null, "Open FFM Menu", "You've opened FFM menu", "Let's open FFM Menu!").setIndependent().registerAchievement();
	
	/** 
	 * Dummy method to make sure the static initializer is run 
	 */
	public static void init()
	{
		
	}
	
	static
	{
		System.out.println(achievementList.size() + " achievements from FFM");
	}
}
