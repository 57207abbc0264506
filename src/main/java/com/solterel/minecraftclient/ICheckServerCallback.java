package com.solterel.minecraftclient;

/**
 * Receives the result of a server check together with its ServerData: null when the server
 * answered, else the reason it did not.
 */
public interface ICheckServerCallback {

	public void checkServerCallback(final String error, final ServerData data);

}
