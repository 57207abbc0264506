/*
 * Keeps one socket.io connection to FFM.pushUrl and turns incoming "notification" events into chat
 * messages, activity entries, unread counts or a pending server join. On connect, the callback
 * posts the socket id, together with the session token, to the API's sockstorm/auth endpoint.
 */
package com.solterel.minecraftclient;

import io.socket.IOAcknowledge;
import io.socket.IOCallback;
import io.socket.SocketIO;
import io.socket.SocketIOException;

import java.net.MalformedURLException;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SockStormHelper {

	public static SocketIO socket;
	public static IOCallback callback = new IOCallback() {

		public void onDisconnect() {

		}

		public void onConnect() {
			try {
				// Runs on every connect, so each reconnect through connect() sends the new socket
				// id.
				subscribe(socket.getSocketid());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		public void onMessage(JSONObject json, IOAcknowledge ack) {

		}

		public void onMessage(String data, IOAcknowledge ack) {

		}

		public void onError(SocketIOException socketIOException) {
			socketIOException.printStackTrace();
		}

		public void on(String event, IOAcknowledge ack, Object... args) {
			if (!event.equals("notification")) return;
			JSONObject data;
			try {
				data = (JSONObject) args[0];
				data.put("time", new Date().getTime());

				// The type checks run before the verb check, so a "takemethere" notification whose
				// type is message or image is handled as that type.
				JSONObject effected_object = data.getJSONObject("effected_object");
				if(effected_object.getString("type").equals("message")){
					JSONArray unread_conv = effected_object.getJSONArray("unread_conversations");
					// Set to the length of the unread_conversations array rather than incremented.
					FFM.unreadCount = unread_conv.length();
					
					if (FFM.mc.field_71462_r instanceof GuiMFMessageList) {
						// While the message list screen is open, the list is refreshed instead of
						// printing and recording the activity.
						FFM.getMessages(0);
					} else {
						FFM.printMessage("§b" + data.getString("content"));
						FFM.activities.put(data);
						FFM.unreadActivities++;
					}
				}else if(effected_object.getString("type").equals("image")){
					FFM.printMessage("§b" + data.getString("content") + " http://pics.example/i/" + effected_object.getString("filename"));
					FFM.activities.put(data);
					FFM.unreadActivities++;
				}else if(data.getString("verb").equals("takemethere")){
					String ip = effected_object.getString("server_ip");
					String port = effected_object.getString("server_port");

					// Only the address is filled in: the name is empty, and votes and JSON are
					// null.
					FFM.toJoin = new ServerData("", ip + ":" + port, null, null);
				}else{
					FFM.printMessage("§b" + data.getString("content"));
					FFM.activities.put(data);
					FFM.unreadActivities++;
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	};

	public static void connect() {
		// Connect to sockstorm
		try {
			// Any earlier socket is disconnected first; on the first call socket is still null,
			// and the resulting exception is ignored.
			socket.disconnect();
		}catch(Exception ex){}
		try {
			socket = new SocketIO();
			socket.connect(FFM.pushUrl, callback);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}

	private static void subscribe(String socketId) throws JSONException {
		// Send auth request to the API and subscribe
		String data = new JSONObject().put("socket_id", socketId).toString();
		new ThreadAPIMethod("sockstorm/auth?sessionToken=" + FFM.sessionToken, 1, data, APIMethods.stub).start();
	}
}
