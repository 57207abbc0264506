// Stand-in for the mod loader's tick registry; the game stand-in calls tick() for CLIENT and RENDER ticks.
package cpw.mods.fml.common.registry;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import cpw.mods.fml.common.ITickHandler;
import cpw.mods.fml.common.TickType;
import cpw.mods.fml.relauncher.Side;

public class TickRegistry {
	private static final List<ITickHandler> clientHandlers = new ArrayList<ITickHandler>();

	public static void registerTickHandler(ITickHandler handler, Side side) {
		// Server handlers are dropped here; the loader keeps them and ticks them on the server
		// side.
		if (side == Side.CLIENT)
			clientHandlers.add(handler);
	}

	/** Runs tickStart (start) or tickEnd of every client handler that asked for this kind of tick. */
	public static void tick(TickType type, boolean start, Object... data) {
		EnumSet<TickType> types = EnumSet.of(type);
		for (ITickHandler h : new ArrayList<ITickHandler>(clientHandlers)) {
			EnumSet<TickType> wanted = h.ticks();
			if (wanted == null || !wanted.contains(type))
				continue;
			if (start)
				h.tickStart(types, data);
			else
				h.tickEnd(types, data);
		}
	}
}
