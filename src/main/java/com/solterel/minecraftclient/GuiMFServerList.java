/*
 * Shows a server list screen built from a JSON array of server records, and lets the player
 * filter, ping, join and favorite entries or switch to another list kind through FFM.getServers.
 * func_73866_w_ turns each JSON record into a ServerData in allServers, then creates the list
 * widget and the buttons. func_73863_a draws the widget, a detail box for the selected entry and
 * the labels, and func_73875_a dispatches clicks by button id. selectedServer indexes
 * onlineServers while hideOffline is set and allServers otherwise, so every lookup must pick its
 * list by the same flag. updateServerInfo opens a short-timeout socket to one server and fills in
 * its MOTD and population text from the reply.
 */
package com.solterel.minecraftclient;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.ServerAddress;
import net.minecraft.client.multiplayer.ServerList;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.network.packet.Packet;
import net.minecraft.util.ChatAllowedCharacters;
import net.minecraft.util.MathHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public class GuiMFServerList extends GuiScreen
{
    /**
     * While this is above zero, func_73863_a draws the list-loading label in a colour that changes
     * over time.
     */
    public static int toPollCount = 0;

    /**
     * Adds the server to the game's own saved server list under a "[FFM] " name prefix, unless an
     * entry with the same address string is already there. The match is an exact string
     * comparison, so "host:25565" and "host" count as different entries. The list is loaded before
     * the scan and written back afterwards even when nothing was added.
     */
    public static void saveToMinecraftList(ServerData server)
    {
        ServerList serverList = new ServerList(Minecraft.func_71410_x());
        serverList.func_78853_a();
        boolean alreadyAdded = false;
        for (int i = 0; i < serverList.func_78856_c(); i++)
        {
            if (serverList.func_78850_a(i).field_78845_b.equals(server.serverIP))
            {
                alreadyAdded = true;
                break;
            }
        }
        if (!alreadyAdded)
        {
            serverList.func_78849_a(new net.minecraft.client.multiplayer.ServerData("[FFM] " + server.serverName, server.serverIP));
        }
        serverList.func_78855_b();
    }

    static void updateServerInfo(GuiMFServerList gui, ServerData server)
            throws IOException {
        updateServerInfo(server);
    }

    /**
     * Both the connect and the read time out after 1500 ms, so an unreachable server surfaces as
     * an IOException from here instead of stalling the caller. The finally block closes the
     * streams and socket on success and on any failure.
     */
    private static void updateServerInfo(ServerData server) throws IOException
    {
        ServerAddress address = ServerAddress.func_78860_a(server.serverIP);
        Socket socket = null;
        DataInputStream datainputstream = null;
        DataOutputStream dataoutputstream = null;
        try
        {
            socket = new Socket();
            socket.setSoTimeout(1500);
            socket.setTcpNoDelay(true);
            socket.setTrafficClass(18);
            socket.connect(new InetSocketAddress(address.func_78861_a(), address.func_78864_b()), 1500);
            datainputstream = new DataInputStream(socket.getInputStream());
            dataoutputstream = new DataOutputStream(socket.getOutputStream());
            // Sends the two bytes 254 and 1; the reply must start with byte 255 or the exchange is
            // rejected below.
            dataoutputstream.write(254);
            dataoutputstream.write(1);

            int i = datainputstream.read();

            if (i != 255)
            {
                throw new IOException("Bad message");
            }

            String s = Packet.func_73282_a(datainputstream, 256);

            char[] achar = s.toCharArray();

            // Every character outside the allowed chat set becomes '?', except '§' and NUL, which
            // must survive because the parsing below splits on them.
            for (int j = 0; j < achar.length; j++)
            {
                if (achar[j] != 167 && achar[j] != 0 && ChatAllowedCharacters.field_71568_a.indexOf(achar[j]) < 0)
                {
                    achar[j] = '?';
                }
            }
            s = new String(achar);

            // A reply that starts with '§' is split on NUL into fields, e.g. "§1\0 47\0 1.4.7\0 A
            // MOTD\0 3\0 20" gives ["1","47","1.4.7","A MOTD","3","20"], so field 0 must be 1 and
            // fields 3, 4 and 5 give the MOTD and "3/20". Any other first field shows "???" for
            // both values.
            if (s.startsWith("§") && s.length() > 1)
            {
                String[] serverStatusStrings = s.substring(1).split("\000");

                // The parse helper gets 0 as its fallback, so a non-numeric first field takes the
                // "???" branch instead of throwing.
                if (MathHelper.func_82715_a(serverStatusStrings[0], 0) == 1)
                {
                    server.serverMOTD = serverStatusStrings[3];

                    int onlinePlayers = MathHelper.func_82715_a(serverStatusStrings[4], 0);
                    int maxPlayers = MathHelper.func_82715_a(serverStatusStrings[5], 0);
                    if ((onlinePlayers >= 0) && (maxPlayers >= 0))
                    {
                        server.populationInfo = ("§7" + onlinePlayers + "§8/§7" + maxPlayers);
                    }
                    else
                    {
                        server.populationInfo = ("§8???");
                    }
                }
                else
                {
                    server.serverMOTD = "§8???";
                    server.populationInfo = "§8???";
                }
            }
            else
            {
                // Any other reply is read as "MOTD§online§max", e.g. "A MOTD§3§20" gives MOTD "A
                // MOTD" and population "3/20". Missing or non-numeric counts leave -1, and this
                // branch also needs max above zero, not just non-negative, before it shows
                // numbers.
                String[] serverStatusStrings = s.split("§");
                s = serverStatusStrings[0];
                int onlinePlayers = -1;
                int maxPlayers = -1;
                try
                {
                    onlinePlayers = Integer.parseInt(serverStatusStrings[1]);
                    maxPlayers = Integer.parseInt(serverStatusStrings[2]);
                }
                catch (Exception ex) {}
                server.serverMOTD = ("§7" + s);
                if ((onlinePlayers >= 0) && (maxPlayers > 0))
                {
                    server.populationInfo = ("§7" + onlinePlayers + "§8/§7" + maxPlayers);
                }
                else
                {
                    server.populationInfo = "§8???";
                }
            }
        }
        finally
        {
            if (datainputstream != null)
            {
                datainputstream.close();
            }

            if (dataoutputstream != null)
            {
                dataoutputstream.close();
            }

            if (socket != null)
            {
                socket.close();
            }
        }
    }

    /**
     * Created in func_73866_w_; until then func_73863_a skips drawing it, while the refresh
     * buttons dereference it directly.
     */
    private GuiSlotMFServerList slotContainer = null;
    /**
     * Index of the selected entry, or -1 for none. It points into onlineServers when hideOffline
     * is true and into allServers otherwise.
     */
    public int selectedServer = -1;
    private JSONArray servers;
    public ArrayList allServers = new ArrayList();
    public ArrayList onlineServers = new ArrayList();
    private GuiScreen previousGui = null;
    /**
     * The list kind this screen shows; 9 and 10 are the friends counterparts of 1 and 2, which
     * button 10 switches between.
     */
    public int type = 1;
    public boolean hideOffline = true;
    private GuiButton reachableBtn;
    public GuiButton favoriteBtn;
    public static boolean isSorting = false;

    public GuiMFServerList(EntityPlayer player, JSONArray servers, int type, GuiScreen previous)
    {
        this.servers = servers;
        previousGui = previous;
        this.type = type;
    }

    public void func_73875_a(GuiButton guibutton)
    {
        switch (guibutton.field_73741_f)
        {
            // Back returns to the previous screen when there is one, otherwise closes the screen
            // through the player.
            case 0:
                if (previousGui != null)
                {
                    FFM.gui(previousGui);
                }
                else
                {
                    try
                    {
                        FFM.mc.field_71439_g.func_71053_j();
                    }
                    catch (Exception ex) {}
                }
                break;
            case 1:
                slotContainer.updateAll();
                break;
            case 2:
                // Relies on button 2 being shown only while a selection exists; the address string
                // is split into host and port before joining.
                ServerData server = hideOffline ? (ServerData)onlineServers.get(selectedServer) : getServer(selectedServer);
                ServerAddress addr = ServerAddress.func_78860_a(server.serverIP);
                try
                {
                    field_73882_e.field_71439_g.func_71053_j();
                }
                catch (Exception ex) {}
                FFM.joinServer(addr.func_78861_a(), addr.func_78864_b());
                break;
            // The history and likes buttons keep the friends variant: from type 9 or 10 they
            // request 9 or 10, otherwise 1 or 2.
            case 3:
                if (type == 9 || type == 10)
                {
                    FFM.getServers(9);
                }
                else
                {
                    FFM.getServers(1);
                }
                break;
            case 4:
                if (type == 9 || type == 10)
                {
                    FFM.getServers(10);
                }
                else
                {
                    FFM.getServers(2);
                }
                break;
            case 5:
                FFM.getServers(5);
                break;
            case 6:
                FFM.getServers(6);
                break;
            case 7:
                FFM.getServers(0);
                break;
            case 8:
                FFM.getServers(3);
                break;
            case 9:
                FFM.getServers(7);
                break;
            // Toggles between a list and its friends variant (1↔9, 2↔10); for other types nothing
            // is requested and the button is disabled in func_73866_w_.
            case 10:
                if (type == 1)
                {
                    FFM.getServers(9);
                }
                if (type == 2)
                {
                    FFM.getServers(10);
                }
                if (type == 9)
                {
                    FFM.getServers(1);
                }
                if (type == 10)
                {
                    FFM.getServers(2);
                }
                break;
            case 11:
                // The box label mirrors the flag: "x" when offline servers are hidden. The selected
                // server stays selected, at its index in the list now shown (-1 once hidden).
                Object selected = selectedServer == -1 ? null : (hideOffline ? onlineServers : allServers).get(selectedServer);
                hideOffline = (!hideOffline);
                selectedServer = (hideOffline ? onlineServers : allServers).indexOf(selected);
                if (hideOffline)
                {
                    reachableBtn.field_73744_e = "x";
                }
                else
                {
                    reachableBtn.field_73744_e = "";
                }
                break;
            case 12:
                ServerData rServer = null;
                if (hideOffline)
                {
                    rServer = (ServerData)onlineServers.get(selectedServer);
                }
                else
                {
                    rServer = getServer(selectedServer);
                }
                // Polls just the selected server again on a separate thread, handing it the same
                // index so the result can be placed in the widget.
                new ThreadPollServers(slotContainer, rServer, selectedServer, true).start();
                break;
            case 13:
                ServerData fServer = null;
                if (hideOffline)
                {
                    fServer = (ServerData)onlineServers.get(selectedServer);
                }
                else
                {
                    fServer = getServer(selectedServer);
                }
                saveToMinecraftList(fServer);
                // Disabled after one use so the same server is not saved twice from this screen.
                favoriteBtn.field_73742_g = false;
        }
    }

    public void func_73863_a(int par1, int par2, float par3)
    {
        if (slotContainer != null)
        {
            slotContainer.drawScreen(par1, par2, par3);
        }
        if (selectedServer != -1)
        {
            try
            {
                // Draws the detail box only for a selected entry; any failure while drawing it,
                // such as a missing JSON key or a created_at value that does not match the ISO
                // pattern, clears the selection instead of breaking the frame.
                FFM.drawBox(220, 51, field_73880_f / 2 + 210, field_73881_g - 75, false, 8421504, true, 0);
                int boxX = 220;
                int boxY = 56;
                ServerData serverData;
                if (!hideOffline)
                {
                    serverData = getServer(selectedServer);
                }
                else
                {
                    serverData = (ServerData)onlineServers.get(selectedServer);
                }
                JSONObject server = serverData.jsonObject;
                if (server != null)
                {
                    func_73731_b(FFM.mc.field_71466_p, "§2" + T.get("gui.name").toUpperCase() + ": " + '§' + "f" + server.getString("name"), boxX + 5, boxY, 16777215);
                    func_73731_b(FFM.mc.field_71466_p, "§2MOTD: §f" + serverData.serverMOTD, boxX + 5, boxY + 14, 16777215);
                    func_73731_b(FFM.mc.field_71466_p, "§2" + T.get("servers.populationInfo") + ": " + '§' + "f" + serverData.populationInfo, boxX + 5, boxY + 28, 16777215);
                    func_73731_b(FFM.mc.field_71466_p, "§2" + T.get("servers.chief") + ": " + '§' + "f" + server.getString("mayor"), boxX + 5, boxY + 42, 16777215);
                    // created_at is parsed as a UTC-style timestamp, e.g.
                    // "2013-05-01T12:00:00.000Z", and shown as "05/01/2013".
                    Date created = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").parse(server.getString("created_at"));
                    func_73731_b(FFM.mc.field_71466_p, "§2" + T.get("servers.discovered") + ": " + '§' + "f" + new SimpleDateFormat("MM/dd/yyyy").format(created), boxX + 5, boxY + 56, 16777215);
                    func_73731_b(FFM.mc.field_71466_p, "§2" + T.get("gui.likes") + ": " + '§' + "f" + server.getInt("votes"), boxX + 5, boxY + 70, 16777215);
                    func_73731_b(FFM.mc.field_71466_p, "§2" + T.get("servers.checkins") + ": " + '§' + "f" + server.getInt("checkins"), boxX + 5, boxY + 84, 16777215);
                }
            }
            catch (Exception ex)
            {
                selectedServer = -1;
            }
        }
        func_73731_b(field_73886_k, type != 9 && type != 10 ? T.get("gui.my") + ": " : (T.get("friends.friends") + ": "), type == 9 || type == 10 ? 7 : 25, 31, 16777215);
        func_73731_b(field_73886_k, T.get("gui.all") + ": ", 148, 31, 16777215);
        func_73732_a(field_73886_k, T.get("servers.filter") + ": ", 30, field_73881_g - 15, 16777215);
        func_73732_a(field_73886_k, T.get("friends.friends"), 85, field_73881_g - 15, 16777215);
        func_73732_a(field_73886_k, T.get("servers.reachable"), 170, field_73881_g - 15, 16777215);
        FFM.drawBox(field_73880_f / 2 - 50, 4, 100, 20, false, 0, true, 0);
        func_73731_b(field_73886_k, T.get("servers.title"), field_73880_f / 2 - 50 + 20, 9, 16777215);
        if (toPollCount > 0)
        {
            func_73731_b(field_73886_k, T.get("servers.loadingList"), field_73880_f / 2, field_73881_g - 15, FFM.getColorByTime());
        }
        try
        {
            // The buttons are looked up by list position, which matches their ids only because
            // func_73866_w_ adds them in id order 0 to 13.
            super.func_73863_a(par1, par2, par3);
            ((GuiButton)field_73887_h.get(2)).field_73748_h = (selectedServer != -1);
            ((GuiButton)field_73887_h.get(12)).field_73748_h = (selectedServer != -1);
            ((GuiButton)field_73887_h.get(13)).field_73748_h = (selectedServer != -1);
        }
        catch (Exception ex) {}
        FFM.drawTooltips(par1, par2, this);
    }

    public void enableButtons(boolean enable)
    {
        GuiButton guibutton = (GuiButton)field_73887_h.get(2);
        guibutton.field_73742_g = enable;
    }

    public ServerData getServer(int number)
    {
        return (ServerData)allServers.get(number);
    }

    public int getSize()
    {
        return allServers.size();
    }

    @SuppressWarnings("unchecked")
	public void func_73866_w_()
    {
        // Rebuilds allServers from the JSON on every init, joining "server_ip" and "server_port"
        // into one "ip:port" address. The whole loop sits in one try, so a record missing a key
        // stops the loading of all later records while keeping those already added.
        try
        {
            allServers.clear();
            for (int i = 0; i < servers.length(); i++)
            {
                JSONObject server = servers.getJSONObject(i);
                String ip = server.getString("server_ip");
                String port = server.getString("server_port");
                String addr = ip + ":" + port;
                String name = server.getString("name");
                Long votes = server.getLong("votes");
                ServerData serverData = new ServerData(name, addr, votes, server);

                allServers.add(serverData);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        slotContainer = new GuiSlotMFServerList(this);
        slotContainer.updateAll();
        slotContainer.resetScroll();
        // Buttons must be added in id order, since func_73863_a and this method fetch them by
        // position.
        field_73887_h.add(new GuiButton(0, field_73880_f - 55, field_73881_g - 22, 40, 20, T.get("gui.back")));
        field_73887_h.add(new GuiButton(1, field_73880_f - 130, field_73881_g - 22, 65, 20, T.get("servers.refreshAll")));
        field_73887_h.add(new GuiButton(2, 224, 155, 40, 20, T.get("servers.join")));
        // The button for the current list kind gets a '§3' colour prefix to mark it as active.
        field_73887_h.add(new GuiButton(3, 45, 25, 50, 20, (type == 1) || (type == 9) ? "§3" + T.get("servers.history") : T.get("servers.history")));
        field_73887_h.add(new GuiButton(4, 100, 25, 40, 20, (type == 2) || (type == 10) ? "§3" + T.get("servers.likes") : T.get("servers.likes")));
        field_73887_h.add(new GuiButton(5, 168, 25, 45, 20, type == 5 ? "§3" + T.get("servers.likes") : T.get("servers.likes")));
        field_73887_h.add(new GuiButton(6, 223, 25, 40, 20, type == 6 ? "§3" + T.get("servers.visits") : T.get("servers.visits")));
        field_73887_h.add(new GuiButton(7, 273, 25, 40, 20, type == 0 ? "§3" + T.get("servers.new") : T.get("servers.new")));
        field_73887_h.add(new GuiButton(8, 323, 25, 50, 20, type == 3 ? "§3" + T.get("servers.trending") : T.get("servers.trending")));
        field_73887_h.add(new GuiButton(9, 383, 25, 40, 20, type == 7 ? "§3" + T.get("servers.random") : T.get("servers.random")));

        String cross = "";
        if ((type == 9) || (type == 10))
        {
            cross = "x";
        }
        field_73887_h.add(new GuiButton(10, 50, field_73881_g - 22, 15, 20, cross));
        // The label mirrors hideOffline, the same rule that click id 11 keeps.
        reachableBtn = new GuiButton(11, 125, field_73881_g - 22, 15, 20, hideOffline ? "x" : "");
        field_73887_h.add(reachableBtn);
        field_73887_h.add(new GuiButton(12, 270, 155, 50, 20, T.get("servers.refresh")));
        ((GuiButton)field_73887_h.get(2)).field_73748_h = (selectedServer != -1);
        ((GuiButton)field_73887_h.get(12)).field_73748_h = (selectedServer != -1);
        // The friends toggle only has a counterpart for types 1, 2, 9 and 10, so it is disabled
        // for every other type.
        if ((type != 1) && (type != 2) && (type != 9) && (type != 10))
        {
            ((GuiButton)field_73887_h.get(10)).field_73742_g = false;
        }
        favoriteBtn = new GuiButton(13, 326, 155, 85, 20, T.get("servers.addToFavorite"));
        field_73887_h.add(favoriteBtn);
    }

    public void func_73864_a(int par1, int par2, int par3)
    {
        super.func_73864_a(par1, par2, par3);
    }
}
