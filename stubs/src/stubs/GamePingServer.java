// Stands in for game servers that answer the server-list ping: a client sends bytes 254, 1 and gets
// byte 255 and the string "§1\0protocol\0version\0motd\0online\0max" (big-endian short length, UTF-16 chars).
package stubs;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public class GamePingServer {
	private final List<ServerSocket> listeners = new ArrayList<ServerSocket>();

	/** Listens on 127.0.0.1:port (0 = any free port) and answers pings; returns the bound port. */
	public synchronized int add(int port, final String motd, final int online, final int max) throws IOException {
		final ServerSocket ss = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		listeners.add(ss);
		Thread t = new Thread(() -> {
			while (!ss.isClosed()) {
				try (Socket s = ss.accept()) {
					s.setSoTimeout(3000);
					DataInputStream in = new DataInputStream(s.getInputStream());
					if (in.read() != 254) continue;
					in.read();
					String reply = "\u00a71\u000051\u00001.4.7\u0000" + motd + "\u0000" + online + "\u0000" + max;
					DataOutputStream out = new DataOutputStream(s.getOutputStream());
					out.write(255);
					out.writeShort(reply.length());
					out.writeChars(reply);
					out.flush();
				} catch (IOException e) {}
			}
		}, "ping " + ss.getLocalPort());
		t.setDaemon(true);
		t.start();
		return ss.getLocalPort();
	}

	public synchronized void stop() {
		for (ServerSocket ss : listeners) try { ss.close(); } catch (IOException e) {}
		listeners.clear();
	}

	/** Arguments: port:motd:online:max, one per server. */
	public static void main(String[] args) throws Exception {
		GamePingServer g = new GamePingServer();
		for (String a : args) {
			int i = a.indexOf(':'), k = a.lastIndexOf(':'), j = a.lastIndexOf(':', k - 1);
			int port = g.add(Integer.parseInt(a.substring(0, i)), a.substring(i + 1, j), Integer.parseInt(a.substring(j + 1, k)), Integer.parseInt(a.substring(k + 1)));
			System.out.println("PING on 127.0.0.1:" + port);
		}
		Thread.currentThread().join();
	}
}
