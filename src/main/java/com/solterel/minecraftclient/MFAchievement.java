/*
 * Defines an achievement that carries its own name, description and hint text, and records its
 * place in a separate list and bounding box kept by MFAchievementList. Each constructor funnels
 * into the ItemStack one, which widens MFAchievementList's static column and row bounds as it
 * runs. The base class's registration, special and independent entry points are overridden to
 * route into the local builder methods. As a result, chained setup calls return this type and
 * registration always lands in MFAchievementList.achievementList.
 */
package com.solterel.minecraftclient;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.stats.Achievement;
import net.minecraft.stats.AchievementList;
import net.minecraft.stats.IStatStringFormat;
import net.minecraft.stats.StatBase;

public class MFAchievement extends Achievement {

	/** value defining the column on the achievement screen where this achievement will appear. */
	public final int displayColumn;

	/** value defining the row on the achievement screen where this achievement will appear. */
	public final int displayRow;

	/** 
	 * Has to do with posX/posY. Another achievement required to proceed up this line before this achievement can be
	 * made.
	 */
	public final MFAchievement parentAchievement;
	/**
	 * Name, description and hint are held here and handed back by the accessors below rather than
	 * looked up elsewhere.
	 */
	private final String achievementName;
	private final String achievementDescription;
	private final String achievementHint;
	
	@SideOnly(Side.CLIENT)
	private IStatStringFormat statStringFormatter;

	/** The ItemStack required to find out about this achievement on the achievement screen. */
	public final ItemStack theItemStack;
	private boolean isSpecial;

	public MFAchievement(int par1, String par2Str, int par3, int par4, Block par5Block, MFAchievement par6Achievement, String name, String description, String hint)
	{
		// Wraps the block in an ItemStack and delegates to the ItemStack constructor, as the Item
		// overload does with its item.
		this(par1, par2Str, par3, par4, new ItemStack(par5Block), par6Achievement, name, description, hint);
	}

	public MFAchievement(int par1, String par2Str, int par3, int par4, Item par5Item, MFAchievement par6Achievement, String name, String description, String hint)
	{
		this(par1, par2Str, par3, par4, new ItemStack(par5Item), par6Achievement, name, description, hint);
	}

	public MFAchievement(int par1, String par2Str, int par3, int par4, ItemStack par5ItemStack, MFAchievement par6Achievement, String name, String description, String hint)
	{
		super(par1, par2Str, par3, par4, par5ItemStack, par6Achievement);
		this.theItemStack = par5ItemStack;
		this.achievementName = name;
		this.achievementHint = hint;
		this.achievementDescription = description;
		// Display coordinates are stored doubled, so par3 = 3 and par4 = -1 give displayColumn 6
		// and displayRow -2.
		this.displayColumn = par3 * 2;
		this.displayRow = par4 * 2;

		// The shared bounds are widened with the raw, undoubled par3 and par4. Since they start at
		// 0, the bounds always include column 0 and row 0; par3 = -2 makes the minimum column -2.
		if (par3 < MFAchievementList.minDisplayColumn)
		{
			MFAchievementList.minDisplayColumn = par3;
		}

		if (par4 < MFAchievementList.minDisplayRow) 
		{
			MFAchievementList.minDisplayRow = par4;
		}

		if (par3 > MFAchievementList.maxDisplayColumn) 
		{
			MFAchievementList.maxDisplayColumn = par3;
		}

		if (par4 > MFAchievementList.maxDisplayRow) 
		{
			MFAchievementList.maxDisplayRow = par4;
		}

		parentAchievement = par6Achievement;
	}

	/**
	 * Returns description of the achievement
	 */
	public String func_75989_e()
	{
		return achievementDescription;
	}
	
	/**
	 * Returns hint for the achievement
	 */
	public String getHint()
	{
		return achievementHint;
	}

	/**
	 * Returns the name of the achievement
	 */
	@SideOnly(Side.CLIENT)
	public String func_75970_i()
	{
		return achievementName;
	}

	/**
	 * Returns whether the achievement is a 'special' one - if its description should be obfuscated if not obtained
	 * unless prerequisits are met.
	 */
	@SideOnly(Side.CLIENT)
	public boolean func_75984_f()
	{
		return isSpecial;
	}

	public StatBase func_75966_h()
	{
		return setIndependent();
	}

	/**
	 * Returns whether the achievement has been parsed client side, if true the achievement is visible within the GUI
	 * where applicable.
	 */
	@SideOnly(Side.CLIENT)
	public boolean func_75967_d()
	{
		// Always true, so these achievements are never hidden for not having been parsed.
		return true;
	}

	/**
	 * Register this Achievement so the game's stats system is aware of it.
	 */
	public MFAchievement registerAchievement()
	{
		// The base version must be called directly, because func_75985_c is overridden below to
		// come back here, and calling it on this would recurse without end. After the base step,
		// the achievement is added to MFAchievementList.achievementList and removed from
		// AchievementList.field_76007_e.
		super.func_75985_c();
		MFAchievementList.achievementList.add(this);
		AchievementList.field_76007_e.remove(this);
		return this;
	}

	public StatBase func_75971_g()
	{
		return registerAchievement();
	}
	
	/**
	 * Set this Achievement to automatic award, so it will be achieved as soon as parsed
	 */
	public MFAchievement setIndependent()
	{
		// Sets the inherited flag the base class keeps for independence, and returns this for
		// chaining.
		this.field_75972_f = true;
		return this;
	}

	/**
	 * Specifies that this Achievement is special, and should not display until the prerequisite achievements have been
	 * made.
	 */
	public MFAchievement setSpecial()
	{
		this.isSpecial = true;
		return this;
	}

	/**
	 * Sets this achievement's stat string format.
	 */
	@SideOnly(Side.CLIENT)
	public MFAchievement setStatStringFormatter(IStatStringFormat par1IStatStringFormat)
	{
		this.statStringFormatter = par1IStatStringFormat;
		return this;
	}

	// The base class entry points below route to the FFM versions above
	public Achievement func_75988_a(IStatStringFormat par1IStatStringFormat)
	{
		return setStatStringFormatter(par1IStatStringFormat);
	}

	@Override
	public Achievement func_75985_c()
	{
		return registerAchievement();
	}

	public Achievement func_75987_b()
	{
		return setSpecial();
	}

	public Achievement func_75986_a()
	{
		return setIndependent();
	}
}
