// Stands in for the push service's Java client library: connects to http://host:port, reads the
// first line {"socket_id": …}, then one {"event": …, "args": […]} JSON line per event.
package io.socket;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

public class SocketIO {
	private volatile Socket socket;
	private volatile String socketid;

	public void connect(String url, final IOCallback callback) throws MalformedURLException {
		final URL u = new URL(url);
		Thread t = new Thread(() -> run(u, callback), "push client");
		t.setDaemon(true);
		t.start();
	}

	private void run(URL url, IOCallback callback) {
		try {
			socket = new Socket(url.getHost(), url.getPort() < 0 ? 80 : url.getPort());
		} catch (Exception e) {
			callback.onError(new SocketIOException("cannot connect to " + url, e));
			return;
		}
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
			socketid = new JSONObject(in.readLine()).getString("socket_id");
			callback.onConnect();
			for (String line; (line = in.readLine()) != null; ) {
				JSONObject o = new JSONObject(line);
				JSONArray a = o.optJSONArray("args");
				Object[] args = new Object[a == null ? 0 : a.length()];
				for (int i = 0; i < args.length; i++) args[i] = a.get(i);
				// The ack is always null and onMessage is never called, while the library delivers
				// plain and JSON messages through onMessage.
				callback.on(o.getString("event"), null, args);
			}
		} catch (Exception e) {
			if (!socket.isClosed()) callback.onError(new SocketIOException("connection lost", e));
		}
		disconnect();
		callback.onDisconnect();
	}

	public void disconnect() {
		try {
			if (socket != null) socket.close();
		} catch (Exception e) {}
	}

	public String getSocketid() {
		return socketid;
	}
}
