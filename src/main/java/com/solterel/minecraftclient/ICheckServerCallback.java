package com.solterel.minecraftclient;

/**
 * Receives the raw response text of a server check together with a ServerData.
 */
public interface ICheckServerCallback {

	public void checkServerCallback(final String responseData, final ServerData data);

}
