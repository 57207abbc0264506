/*
 * Receives a user profile as a JSONObject through its one method.
 */
package com.solterel.minecraftclient;

import org.json.JSONObject;

public interface IUserProfileCallback {

	public void addUserProfile(JSONObject profile);

}
