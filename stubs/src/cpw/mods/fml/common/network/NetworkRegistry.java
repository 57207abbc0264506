// Stand-in for the mod loader's network registry: keeps chat listeners and connection handlers.
package cpw.mods.fml.common.network;

import java.util.ArrayList;
import java.util.List;

public class NetworkRegistry {
	private static final NetworkRegistry INSTANCE = new NetworkRegistry();
	private final List<IChatListener> chatListeners = new ArrayList<IChatListener>();
	private final List<IConnectionHandler> connectionHandlers = new ArrayList<IConnectionHandler>();

	public static NetworkRegistry instance() {
		return INSTANCE;
	}

	public void registerChatListener(IChatListener listener) {
		chatListeners.add(listener);
	}

	public void registerConnectionHandler(IConnectionHandler handler) {
		connectionHandlers.add(handler);
	}

	/** The registered connection handlers, told by GuiConnecting when a server is joined. */
	public List<IConnectionHandler> connectionHandlers() {
		return new ArrayList<IConnectionHandler>(connectionHandlers);
	}
}
