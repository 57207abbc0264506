// Stand-in for the host game's achievement.
package net.minecraft.stats;

import net.minecraft.item.ItemStack;

public class Achievement extends StatBase {
	public Achievement(int id, String name, int column, int row, ItemStack icon, Achievement parent) {
		super(5242880 + id, "achievement." + name);
	}

	/** Registers the achievement with the game's list. */
	public Achievement func_75985_c() {
		AchievementList.field_76007_e.add(this);
		return this;
	}
}
