// Stand-in for the mod loader's event bus: calls each @ForgeSubscribe method whose parameter type fits the posted event.
package net.minecraftforge.event;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus {
	private final List<Object[]> listeners = new ArrayList<Object[]>();

	public synchronized void register(Object target) {
		for (Method m : target.getClass().getMethods()) {
			if (m.isAnnotationPresent(ForgeSubscribe.class) && m.getParameterTypes().length == 1
					&& Event.class.isAssignableFrom(m.getParameterTypes()[0]))
				listeners.add(new Object[] {target, m});
		}
	}

	public void post(Event event) {
		List<Object[]> copy;
		synchronized (this) {
			copy = new ArrayList<Object[]>(listeners);
		}
		for (Object[] l : copy) {
			Method m = (Method) l[1];
			if (!m.getParameterTypes()[0].isInstance(event))
				continue;
			try {
				m.invoke(l[0], event);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	}
}
