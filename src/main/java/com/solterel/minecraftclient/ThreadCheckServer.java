package com.solterel.minecraftclient;

public class ThreadCheckServer extends Thread
{
	private ServerData server;
	private ICheckServerCallback friendlist;
	
	ThreadCheckServer(ServerData server, ICheckServerCallback friendlist)
	{
		this.server = server;
		this.friendlist = friendlist;
	}
	
	public void run()
	{
		String error = FFM.checkServer(server);
		friendlist.checkServerCallback(error, server);
	}
}
