// Stand-in for the host game's saved server list, kept as "name<TAB>address" lines in
// <game folder>/servers.txt.
package net.minecraft.client.multiplayer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

public class ServerList {
	private final List<ServerData> servers = new ArrayList<ServerData>();

	public ServerList(Minecraft mc) {
		func_78853_a();
	}

	private static File file() {
		return new File(Minecraft.func_71380_b(), "servers.txt");
	}

	/** loadServerList */
	public void func_78853_a() {
		servers.clear();
		try {
			if (file().exists())
				for (String line : Files.readAllLines(file().toPath(), StandardCharsets.UTF_8)) {
					String[] p = line.split("\t", 2);
					if (p.length == 2)
						servers.add(new ServerData(p[0], p[1]));
				}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** saveServerList */
	public void func_78855_b() {
		List<String> lines = new ArrayList<String>();
		for (ServerData s : servers)
			lines.add(s.field_78847_a + "\t" + s.field_78845_b);
		try {
			Files.write(file().toPath(), lines, StandardCharsets.UTF_8);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** getServerData */
	public ServerData func_78850_a(int i) {
		return servers.get(i);
	}

	/** countServers */
	public int func_78856_c() {
		return servers.size();
	}

	/** addServerData */
	public void func_78849_a(ServerData s) {
		servers.add(s);
	}
}
