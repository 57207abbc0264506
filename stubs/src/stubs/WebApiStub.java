// Stands in for the mod's web API and its push service (README "Web API"): one small server on
// 127.0.0.1 with its state in memory, seeded from the classpath resource /seed.json.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.*;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

public class WebApiStub implements HttpHandler {
	static class User { String name, email, password, status = ""; boolean msgEmail = true, followerEmail = true, imgEmail = true; Server last; JSONArray achievements = new JSONArray(); Set<String> unread = new LinkedHashSet<String>(); }
	static class Follow { String from, to; long time; }
	static class Server { String name, ip, port, mayor; long created; Set<String> likes = new LinkedHashSet<String>(); }
	static class Checkin { String user; Server server; long time; }
	static class Conv { String id; List<String> users = new ArrayList<String>(); LinkedList<JSONObject> msgs = new LinkedList<JSONObject>(); }
	/** An activity of `actor` (seen by its followers) or a notice to `to`. */
	static class Act { String actor, to; long time; JSONObject data; }
	static class Fail extends RuntimeException { final int code; Fail(int code, String msg) { super(msg); this.code = code; } }

	/** E-mails of password reset requests and of invites, in order (read by tests). */
	public final List<String> resetRequests = new ArrayList<String>();
	public final List<String> invites = new ArrayList<String>();
	/** Uploaded screenshots, file name to PNG bytes. */
	public final Map<String, byte[]> shots = new LinkedHashMap<String, byte[]>();

	final Map<String, User> users = new LinkedHashMap<String, User>();
	final Map<String, String> tokens = new HashMap<String, String>();
	final List<Follow> follows = new ArrayList<Follow>();
	final List<Server> servers = new ArrayList<Server>();
	final List<Checkin> checkins = new ArrayList<Checkin>();
	final List<Conv> convs = new ArrayList<Conv>();
	final List<Act> acts = new ArrayList<Act>();
	final Map<String, Socket> sockets = new LinkedHashMap<String, Socket>();
	final Map<String, String> socketUsers = new HashMap<String, String>();
	final HttpServer http;
	final ServerSocket push;
	final String base;
	int ids;

	public WebApiStub(int apiPort, int pushPort) throws Exception {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", apiPort), 0);
		http.createContext("/", this);
		base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
		push = new ServerSocket(pushPort, 50, InetAddress.getByName("127.0.0.1"));
		seed();
		http.start();
		Thread t = new Thread(this::acceptPush, "push");
		t.setDaemon(true);
		t.start();
	}

	public int getApiPort() { return http.getAddress().getPort(); }
	public int getPushPort() { return push.getLocalPort(); }
	public String getApiUrl() { return base; }
	public String getPushUrl() { return "http://127.0.0.1:" + getPushPort(); }

	public synchronized void stop() {
		http.stop(0);
		try { push.close(); } catch (IOException e) {}
		for (Socket s : sockets.values()) try { s.close(); } catch (IOException e) {}
	}

	public static void main(String[] args) throws Exception {
		WebApiStub s = new WebApiStub(Integer.parseInt(args[0]), Integer.parseInt(args[1]));
		System.out.println("API on " + s.getApiUrl());
		System.out.println("PUSH on " + s.getPushUrl());
	}

	// ---- push service: one JSON line per message ----

	void acceptPush() {
		while (!push.isClosed()) {
			try {
				Socket s = push.accept();
				synchronized (this) {
					String id = "s" + (++ids);
					sockets.put(id, s);
					send(id, new JSONObject().put("socket_id", id));
				}
			} catch (Exception e) {}
		}
	}

	void send(String id, JSONObject line) {
		try {
			OutputStream out = sockets.get(id).getOutputStream();
			out.write((line + "\n").getBytes("UTF-8"));
			out.flush();
		} catch (IOException e) {
			sockets.remove(id);
			socketUsers.remove(id);
		}
	}

	void notice(String to, JSONObject n) throws Exception {
		Act a = new Act();
		a.to = to;
		a.time = System.currentTimeMillis();
		a.data = n.put("published", n.optString("published", iso(a.time))).put("content", n.optString("content"));
		acts.add(a);
		for (String id : new ArrayList<String>(socketUsers.keySet()))
			if (to.equals(socketUsers.get(id)))
				send(id, new JSONObject().put("event", "notification").put("args", new JSONArray().put(n)));
	}

	void activity(User actor, String verb, String content, JSONObject object) throws Exception {
		Act a = new Act();
		a.actor = actor.name;
		a.time = System.currentTimeMillis();
		a.data = new JSONObject().put("content", content).put("published", iso(a.time)).put("verb", verb).put("effected_object", object);
		acts.add(a);
	}

	// ---- HTTP ----

	public void handle(HttpExchange ex) throws IOException {
		int code = 200;
		byte[] out;
		String type = "application/json";
		try {
			synchronized (this) {
				String path = ex.getRequestURI().getPath().substring(1);
				if (path.startsWith("img/")) {
					out = image(path);
					type = "image/png";
				} else {
					String body = new String(read(ex.getRequestBody()), "UTF-8").trim();
					Map<String, String> q = new HashMap<String, String>();
					String raw = ex.getRequestURI().getRawQuery();
					if (raw != null) for (String p : raw.split("&")) {
						int i = p.indexOf('=');
						if (i > 0) q.put(p.substring(0, i), URLDecoder.decode(p.substring(i + 1), "UTF-8"));
					}
					out = route(ex.getRequestMethod() + " " + path, q, body.isEmpty() ? new JSONObject() : new JSONObject(body)).toString().getBytes("UTF-8");
				}
			}
		} catch (Fail f) {
			code = f.code;
			out = error(f.getMessage());
		} catch (Exception e) {
			code = 400;
			out = error(String.valueOf(e.getMessage()));
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, out.length);
		ex.getResponseBody().write(out);
		ex.close();
	}

	static byte[] error(String msg) {
		try { return new JSONObject().put("error", msg).toString().getBytes("UTF-8"); } catch (Exception e) { throw new RuntimeException(e); }
	}

	static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
		return b.toByteArray();
	}

	byte[] image(String path) throws IOException {
		if (path.startsWith("img/shot/")) {
			byte[] b = shots.get(path.substring(9));
			if (b == null) throw new Fail(404, "no such image");
			return b;
		}
		if (!path.startsWith("img/avatar/") && !path.startsWith("img/badge/")) throw new Fail(404, "no such image");
		BufferedImage im = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		int rgb = path.hashCode() & 0xFFFFFF;
		for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) im.setRGB(x, y, rgb);
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		ImageIO.write(im, "png", b);
		return b.toByteArray();
	}

	Object route(String r, Map<String, String> q, JSONObject b) throws Exception {
		if (r.equals("POST users/register")) {
			String name = b.optString("username").trim();
			if (name.isEmpty() || b.optString("password").isEmpty()) throw new Fail(400, "name and password needed");
			if (users.containsKey(name)) throw new Fail(409, "name taken");
			User u = new User();
			u.name = name;
			u.email = b.optString("email");
			u.password = b.optString("password");
			users.put(name, u);
			return signIn(u);
		}
		if (r.equals("POST users/login")) {
			User u = user(b.optString("username"));
			if (!u.password.equals(b.optString("password"))) throw new Fail(400, "wrong password");
			return signIn(u);
		}
		if (r.equals("POST users/reset_password")) {
			if (b.optString("email").isEmpty()) throw new Fail(400, "email needed");
			resetRequests.add(b.optString("email"));
			return new JSONObject();
		}
		if (r.equals("POST push")) {
			notice(user(q.get("username")).name, b);
			return new JSONObject();
		}
		User me = users.get(tokens.get(q.get("sessionToken")));
		if (me == null) throw new Fail(401, "not signed in");
		int page = q.containsKey("page") ? Integer.parseInt(q.get("page")) : 0;
		switch (r) {
		case "GET users/me": return me(me);
		case "POST users/logout":
			tokens.remove(q.get("sessionToken"));
			return new JSONObject();
		case "PUT users/me/status":
			me.status = b.optString("status");
			return new JSONObject().put("status", me.status);
		case "PUT users/me/email_settings":
			if (b.has("msg_email")) me.msgEmail = b.getBoolean("msg_email");
			if (b.has("follower_email")) me.followerEmail = b.getBoolean("follower_email");
			if (b.has("img_comment_email")) me.imgEmail = b.getBoolean("img_comment_email");
			return new JSONObject().put("msg_email", me.msgEmail).put("follower_email", me.followerEmail).put("img_comment_email", me.imgEmail);
		case "GET users/profile": return entry(user(q.get("username")), me);
		case "GET friends": return new JSONObject().put("friends", entries(page(related(me.name, true), page), me));
		case "GET followers": return new JSONObject().put("followers", entries(page(related(me.name, false), page), me));
		case "GET friends/search": {
			List<String> found = new ArrayList<String>();
			String text = q.containsKey("q") ? q.get("q").toLowerCase() : "";
			for (String n : users.keySet()) if (!n.equals(me.name) && n.toLowerCase().contains(text)) found.add(n);
			return new JSONObject().put("friends", entries(found, me));
		}
		case "GET friends/suggestions": {
			List<String> found = new ArrayList<String>();
			for (String n : users.keySet()) if (!n.equals(me.name) && !follows(me.name, n)) found.add(n);
			return new JSONObject().put("suggestions", entries(found, me));
		}
		case "POST friends": {
			User u = user(b.optString("username"));
			if (u == me) throw new Fail(400, "cannot follow yourself");
			if (follows(me.name, u.name)) throw new Fail(409, "already following");
			Follow f = new Follow();
			f.from = me.name;
			f.to = u.name;
			f.time = System.currentTimeMillis();
			follows.add(f);
			notice(u.name, new JSONObject().put("content", me.name + " follows you now").put("verb", "follow")
					.put("effected_object", new JSONObject().put("type", "user").put("username", me.name)));
			return entry(u, me);
		}
		case "DELETE friends": {
			User u = user(b.optString("username"));
			for (Iterator<Follow> i = follows.iterator(); i.hasNext(); ) {
				Follow f = i.next();
				if (f.from.equals(me.name) && f.to.equals(u.name)) {
					i.remove();
					return new JSONObject();
				}
			}
			throw new Fail(404, "not following " + u.name);
		}
		case "POST friends/invite":
			if (b.optString("email").isEmpty()) throw new Fail(400, "email needed");
			invites.add(b.optString("email"));
			return new JSONObject();
		case "GET feed": {
			List<Act> list = new ArrayList<Act>();
			for (Act a : acts) if (me.name.equals(a.to) || a.actor != null && follows(me.name, a.actor)) list.add(a);
			list.sort((x, y) -> Long.compare(x.time, y.time));
			JSONArray arr = new JSONArray();
			for (Act a : list) arr.put(a.data);
			return new JSONObject().put("activities", arr);
		}
		case "GET messages": {
			List<Conv> list = new ArrayList<Conv>();
			for (Conv c : convs) if (c.users.contains(me.name)) list.add(c);
			list.sort((x, y) -> Long.compare(newest(y), newest(x)));
			JSONArray arr = new JSONArray();
			for (Conv c : page(list, page)) arr.put(conv(c));
			return new JSONObject().put("conversations", arr).put("unread_conversations", new JSONArray(me.unread));
		}
		case "PUT messages/read":
			me.unread.remove(b.optString("conversation_id"));
			return new JSONObject().put("unread_conversations", new JSONArray(me.unread));
		case "POST messages": {
			User to = user(b.optString("to"));
			if (to == me) throw new Fail(400, "cannot write to yourself");
			Conv found = null;
			for (Conv c : convs) if (c.users.size() == 2 && c.users.contains(me.name) && c.users.contains(to.name)) found = c;
			if (found == null) {
				found = new Conv();
				found.id = "c" + (++ids);
				found.users.add(me.name);
				found.users.add(to.name);
				convs.add(found);
			}
			return addMessage(found, me, b.optString("msg"));
		}
		case "POST messages/reply": {
			for (Conv c : convs)
				if (c.id.equals(b.optString("conversation_id")) && c.users.contains(me.name)) return addMessage(c, me, b.optString("msg"));
			throw new Fail(404, "no such conversation");
		}
		case "DELETE messages":
			for (Conv c : convs) {
				if (!c.users.contains(me.name)) continue;
				for (Iterator<JSONObject> i = c.msgs.iterator(); i.hasNext(); ) {
					JSONObject m = i.next();
					if (m.getString("timestamp").equals(b.optString("timestamp")) && m.getString("sender").equals(b.optString("sender"))) {
						i.remove();
						return new JSONObject();
					}
				}
			}
			throw new Fail(404, "no such message");
		case "GET servers": return new JSONObject().put("servers", serverList(me, Integer.parseInt(q.get("type"))));
		case "POST servers/vote": {
			Server s = server(b, me);
			if (s.likes.add(me.name)) activity(me, "like", me.name + " likes " + s.name, serverObject(s));
			return server(s);
		}
		case "POST servers/checkin": {
			Server s = server(b, me);
			Checkin c = new Checkin();
			c.user = me.name;
			c.server = s;
			c.time = System.currentTimeMillis();
			checkins.add(c);
			me.last = s;
			activity(me, "checkin", me.name + " checked in at " + s.name, serverObject(s));
			return server(s);
		}
		case "POST screenshots": {
			byte[] png = Base64.getMimeDecoder().decode(b.getString("image"));
			if (png.length == 0) throw new Fail(400, "empty image");
			String file = me.name + "-" + (++ids) + ".png";
			shots.put(file, png);
			for (String f : related(me.name, false))
				notice(f, new JSONObject().put("content", me.name + " posted a screenshot: " + b.optString("description")).put("verb", "post")
						.put("effected_object", new JSONObject().put("type", "image").put("filename", file)));
			return new JSONObject().put("filename", file);
		}
		case "POST sockstorm/auth":
			if (!sockets.containsKey(b.optString("socket_id"))) throw new Fail(404, "no such socket");
			socketUsers.put(b.optString("socket_id"), me.name);
			return new JSONObject();
		}
		throw new Fail(404, "no route " + r);
	}

	// ---- state helpers ----

	User user(String name) {
		User u = users.get(name);
		if (u == null) throw new Fail(404, "no user " + name);
		return u;
	}

	JSONObject signIn(User u) throws Exception {
		String token = UUID.randomUUID().toString().replace("-", "");
		tokens.put(token, u.name);
		return new JSONObject().put("sessionToken", token).put("user", me(u));
	}

	boolean follows(String from, String to) {
		for (Follow f : follows) if (f.from.equals(from) && f.to.equals(to)) return true;
		return false;
	}

	/** Names `name` follows (or its followers), newest follow first. */
	List<String> related(String name, boolean following) {
		List<Follow> list = new ArrayList<Follow>();
		for (Follow f : follows) if ((following ? f.from : f.to).equals(name)) list.add(f);
		list.sort((x, y) -> Long.compare(y.time, x.time));
		List<String> names = new ArrayList<String>();
		for (Follow f : list) names.add(following ? f.to : f.from);
		return names;
	}

	static <T> List<T> page(List<T> list, int page) {
		int from = page * 20;
		return from < 0 || from >= list.size() ? new ArrayList<T>() : list.subList(from, Math.min(from + 20, list.size()));
	}

	JSONObject entry(User u, User me) throws Exception {
		JSONObject o = new JSONObject().put("username", u.name).put("online", tokens.containsValue(u.name))
				.put("is_following", follows(me.name, u.name)).put("status", u.status).put("avatar", base + "img/avatar/" + u.name + ".png")
				.put("followers_count", related(u.name, false).size()).put("following_count", related(u.name, true).size());
		if (u.last != null)
			o.put("last_known_server", new JSONObject().put("server_name", u.last.name).put("server_ip", u.last.ip).put("server_port", u.last.port));
		return o;
	}

	JSONArray entries(List<String> names, User me) throws Exception {
		JSONArray arr = new JSONArray();
		for (String n : names) arr.put(entry(users.get(n), me));
		return arr;
	}

	JSONObject me(User me) throws Exception {
		int online = 0;
		List<String> following = related(me.name, true);
		for (String n : following) if (tokens.containsValue(n)) online++;
		return entry(me, me).put("email", me.email).put("friends_online", online).put("friends_all", following.size())
				.put("unread_conversations", new JSONArray(me.unread)).put("msg_email", me.msgEmail).put("follower_email", me.followerEmail)
				.put("img_comment_email", me.imgEmail).put("achievements", me.achievements);
	}

	static long newest(Conv c) {
		return c.msgs.isEmpty() ? 0 : Long.parseLong(c.msgs.getFirst().optString("timestamp"));
	}

	JSONObject conv(Conv c) throws Exception {
		return new JSONObject().put("_id", c.id).put("users", new JSONArray(c.users)).put("user_msgs", new JSONArray(c.msgs));
	}

	JSONObject addMessage(Conv c, User me, String msg) throws Exception {
		if (msg.trim().isEmpty()) throw new Fail(400, "empty message");
		c.msgs.addFirst(new JSONObject().put("timestamp", String.valueOf(System.currentTimeMillis())).put("msg", msg).put("sender", me.name));
		for (String n : c.users) {
			if (n.equals(me.name)) continue;
			User u = users.get(n);
			u.unread.add(c.id);
			notice(n, new JSONObject().put("content", me.name + " sent you a message").put("verb", "message")
					.put("effected_object", new JSONObject().put("type", "message").put("unread_conversations", new JSONArray(u.unread))));
		}
		return conv(c);
	}

	/** The server named by {server_ip, server_port}; an unknown one is added with the caller as mayor. */
	Server server(JSONObject b, User me) throws Exception {
		String ip = b.getString("server_ip"), port = b.optString("server_port");
		for (Server s : servers) if (s.ip.equals(ip) && s.port.equals(port)) return s;
		Server s = new Server();
		s.name = ip + ":" + port;
		s.ip = ip;
		s.port = port;
		s.mayor = me.name;
		s.created = System.currentTimeMillis();
		servers.add(s);
		return s;
	}

	int checkinCount(Server s, long since) {
		int n = 0;
		for (Checkin c : checkins) if (c.server == s && c.time >= since) n++;
		return n;
	}

	JSONObject serverObject(Server s) throws Exception {
		return new JSONObject().put("type", "server").put("name", s.name).put("server_ip", s.ip).put("server_port", s.port);
	}

	JSONObject server(Server s) throws Exception {
		return new JSONObject().put("name", s.name).put("server_ip", s.ip).put("server_port", s.port).put("votes", s.likes.size())
				.put("checkins", checkinCount(s, 0)).put("mayor", s.mayor).put("created_at", iso(s.created));
	}

	JSONArray serverList(User me, int type) throws Exception {
		Collection<String> who = type == 9 || type == 10 ? related(me.name, true) : Collections.singletonList(me.name);
		List<Server> list = new ArrayList<Server>();
		long day = System.currentTimeMillis() - 24 * 3600 * 1000L;
		switch (type) {
		case 1: case 9: {
			List<Checkin> cs = new ArrayList<Checkin>(checkins);
			cs.sort((x, y) -> Long.compare(y.time, x.time));
			for (Checkin c : cs) if (who.contains(c.user) && !list.contains(c.server)) list.add(c.server);
			break;
		}
		case 2: case 10:
			for (Server s : servers) if (!Collections.disjoint(s.likes, who)) list.add(s);
			break;
		case 0: case 5: case 6: case 7:
			list.addAll(servers);
			if (type == 0) list.sort((x, y) -> Long.compare(y.created, x.created));
			if (type == 5) list.sort((x, y) -> y.likes.size() - x.likes.size());
			if (type == 6) list.sort((x, y) -> checkinCount(y, 0) - checkinCount(x, 0));
			if (type == 7) Collections.shuffle(list);
			break;
		case 3:
			for (Server s : servers) if (checkinCount(s, day) > 0) list.add(s);
			list.sort((x, y) -> checkinCount(y, day) - checkinCount(x, day));
			break;
		default: throw new Fail(400, "unknown type " + type);
		}
		JSONArray arr = new JSONArray();
		for (Server s : list) arr.put(server(s));
		return arr;
	}

	static String iso(long time) {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		f.setTimeZone(TimeZone.getTimeZone("UTC"));
		return f.format(new Date(time));
	}

	// ---- seed: times are given as "ago" in minutes ----

	void seed() throws Exception {
		JSONObject j = new JSONObject(new String(read(WebApiStub.class.getResourceAsStream("/seed.json")), "UTF-8"));
		long now = System.currentTimeMillis();
		JSONArray a = j.getJSONArray("users");
		for (int i = 0; i < a.length(); i++) {
			JSONObject o = a.getJSONObject(i);
			User u = new User();
			u.name = o.getString("username");
			u.email = o.getString("email");
			u.password = o.getString("password");
			u.status = o.optString("status");
			JSONArray ach = o.optJSONArray("achievements");
			for (int k = 0; ach != null && k < ach.length(); k++) {
				JSONObject x = ach.getJSONObject(k);
				u.achievements.put(new JSONObject().put("name", x.getString("name")).put("description", x.getString("description"))
						.put("created_at", iso(now - x.getLong("ago") * 60000)).put("image", base + "img/badge/" + x.getString("name") + ".png"));
			}
			users.put(u.name, u);
		}
		a = j.getJSONArray("follows");
		for (int i = 0; i < a.length(); i++) {
			Follow f = new Follow();
			f.from = a.getJSONObject(i).getString("from");
			f.to = a.getJSONObject(i).getString("to");
			f.time = now - a.getJSONObject(i).getLong("ago") * 60000;
			follows.add(f);
		}
		a = j.getJSONArray("servers");
		for (int i = 0; i < a.length(); i++) {
			JSONObject o = a.getJSONObject(i);
			Server s = new Server();
			s.name = o.getString("name");
			s.ip = o.getString("server_ip");
			s.port = o.getString("server_port");
			s.mayor = o.getString("mayor");
			s.created = now - o.getLong("ago") * 60000;
			JSONArray likes = o.getJSONArray("likes");
			for (int k = 0; k < likes.length(); k++) s.likes.add(likes.getString(k));
			JSONArray cs = o.getJSONArray("checkins");
			for (int k = 0; k < cs.length(); k++) {
				Checkin c = new Checkin();
				c.user = cs.getJSONObject(k).getString("user");
				c.server = s;
				c.time = now - cs.getJSONObject(k).getLong("ago") * 60000;
				checkins.add(c);
			}
			servers.add(s);
		}
		checkins.sort((x, y) -> Long.compare(x.time, y.time));
		for (Checkin c : checkins) users.get(c.user).last = c.server;
		a = j.getJSONArray("conversations");
		for (int i = 0; i < a.length(); i++) {
			JSONObject o = a.getJSONObject(i);
			Conv c = new Conv();
			c.id = "c" + (++ids);
			for (int k = 0; k < o.getJSONArray("users").length(); k++) c.users.add(o.getJSONArray("users").getString(k));
			JSONArray ms = o.getJSONArray("user_msgs");
			for (int k = 0; k < ms.length(); k++) {
				JSONObject m = ms.getJSONObject(k);
				c.msgs.add(new JSONObject().put("timestamp", String.valueOf(now - m.getLong("ago") * 60000)).put("msg", m.getString("msg")).put("sender", m.getString("sender")));
			}
			JSONArray unread = o.getJSONArray("unread_for");
			for (int k = 0; k < unread.length(); k++) users.get(unread.getString(k)).unread.add(c.id);
			convs.add(c);
		}
		a = j.getJSONArray("activities");
		for (int i = 0; i < a.length(); i++) {
			JSONObject o = a.getJSONObject(i);
			Act act = new Act();
			act.actor = o.optString("user", null);
			act.to = o.optString("to", null);
			act.time = now - o.getLong("ago") * 60000;
			act.data = new JSONObject().put("content", o.getString("content")).put("published", iso(act.time)).put("verb", o.getString("verb"))
					.put("effected_object", o.getJSONObject("effected_object"));
			acts.add(act);
		}
	}
}
