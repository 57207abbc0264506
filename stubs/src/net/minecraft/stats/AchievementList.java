// Stand-in for the host game's achievement list.
package net.minecraft.stats;

import java.util.ArrayList;
import java.util.List;

public class AchievementList {
	public static List field_76007_e = new ArrayList();
}
