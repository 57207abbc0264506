// Stand-in for the host game's statistic.
package net.minecraft.stats;

public class StatBase {
	private final String statName;
	/** isIndependent */
	public boolean field_75972_f;

	public StatBase(int id, String name) {
		this.statName = name;
	}

	/** The stat's name. */
	public String func_75970_i() {
		return statName;
	}
}
