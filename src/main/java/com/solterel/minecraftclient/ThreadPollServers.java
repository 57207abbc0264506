/*
 * Polls a single server on its own thread. updateServerInfo fills in the server's details. Then,
 * holding the lock on the parent's onlineServers list, the thread adds the server once and
 * re-sorts the whole list. A failure writes the error into the server's MOTD and removes the
 * server from the list.
 */
package com.solterel.minecraftclient;

import java.util.Collections;
import java.util.Comparator;

/**
 * Polls one server of the list. A server that answers is kept in onlineServers, sorted as the
 * list's type asks (or in the list's own order); one that does not is taken out.
 */
public class ThreadPollServers extends Thread
{
	private final GuiSlotMFServerList slotList;
	private final ServerData server;
	private final boolean single;

	/**
	 * index is the server's place in the list; the server itself is what is polled.
	 */

	ThreadPollServers(GuiSlotMFServerList slotList, ServerData server, int index, boolean single)
	{
		this.slotList = slotList;
		this.server = server;
		this.single = single;
	}

	@Override
	public void run()
	{
		final GuiMFServerList gui = slotList.parentGui;
		try
		{
			GuiMFServerList.updateServerInfo(gui, server);
			synchronized (gui.onlineServers)
			{
				if (!gui.onlineServers.contains(server))
					gui.onlineServers.add(server);
				GuiMFServerList.isSorting = true;
				// When the list's type has no sorter, servers keep their allServers order; for
				// example, positions 4 and 1 compare as 3, so the server at position 1 goes first.
				Comparator sorter = ServerSorter.getSorter(gui.type);
				if (sorter == null)
				{
					sorter = new Comparator<ServerData>() {
						public int compare(ServerData a, ServerData b)
						{
							return gui.allServers.indexOf(a) - gui.allServers.indexOf(b);
						}
					};
				}
				Collections.sort(gui.onlineServers, sorter);
				GuiMFServerList.isSorting = false;
			}
		} catch (Exception ex)
		{
			server.serverMOTD = "\u00A74" + ex.getMessage();
			server.populationInfo = "\u00A78???";
			synchronized (gui.onlineServers)
			{
				gui.onlineServers.remove(server);
			}
		} finally
		{
			// The count is lowered in finally so that a failed poll also counts as finished, and
			// it is locked on the class so that threads ending together don't lose a decrement;
			// when every batch poll has ended, the count reaches zero.
			if (!single)
			{
				synchronized (GuiMFServerList.class)
				{
					GuiMFServerList.toPollCount--;
				}
			}
		}
	}
}
