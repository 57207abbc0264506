// Stand-in for the host game's stat text formatter (the mod only stores one).
package net.minecraft.stats;

public interface IStatStringFormat {
}
