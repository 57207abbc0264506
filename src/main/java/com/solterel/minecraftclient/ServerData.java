/*
 * Plain holder for one server entry: the constructor fills name, address, votes and JSON, and
 * callers set the remaining public fields.
 */
package com.solterel.minecraftclient;

import org.json.JSONObject;

public class ServerData {

	public ServerData(String serverName, String serverIP, Long votes, JSONObject jsonObject)
	{
		this.serverName = serverName;
		this.serverIP = serverIP;
		this.votes = votes;
		this.jsonObject = jsonObject;
	}

	public String serverName;
	public String serverIP;
	public String populationInfo;
	public String serverMOTD;
	public long pingToServer;
	public Long votes;
	public int created_at;
	public JSONObject jsonObject;

}
