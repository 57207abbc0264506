/*
 * Runs FFM.checkServer for one server off the caller's thread, then reports the returned error
 * string and the server to the callback, which runs on this thread.
 */
package com.solterel.minecraftclient;

public class ThreadCheckServer extends Thread
{
	private ServerData server;
	private ICheckServerCallback callback;
	
	ThreadCheckServer(ServerData server, ICheckServerCallback callback)
	{
		this.server = server;
		this.callback = callback;
	}
	
	public void run()
	{
		String error = FFM.checkServer(server);
		callback.checkServerCallback(error, server);
	}
}
