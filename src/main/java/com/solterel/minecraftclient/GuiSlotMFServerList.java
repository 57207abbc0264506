/*
 * Shows a scrolling list of servers whose rows come from the parent GuiMFServerList, reading
 * either the parent's full list or its onlineServers list depending on hideOffline. A click stores
 * the row index in the parent's selectedServer and calls enableButtons(true), and isSelected
 * compares against that same field. updateAll clears onlineServers, sets the shared static
 * toPollCount to the server count and starts one ThreadPollServers per server, so results arrive
 * asynchronously after it returns.
 */
package com.solterel.minecraftclient;

import net.minecraft.client.Minecraft;

import net.minecraft.client.renderer.Tessellator;

class GuiSlotMFServerList extends GuiSlot
{
	final GuiMFServerList parentGui;

	public GuiSlotMFServerList(GuiMFServerList serverlist)
	{
		super(Minecraft.func_71410_x(), serverlist.field_73880_f, serverlist.field_73881_g, 50, serverlist.field_73881_g - 25, 25, 20, 180);
		parentGui = serverlist;
		this.setTexture("/gui/slotgui.png");
		setBGColor(0x00FFFFFF);
	}

	/**
	 * The element in the slot that was clicked, boolean for whether it was double clicked or not
	 */
	protected void elementClicked(int par1, boolean par2)
	{
		// Indexes at or past the current row count are ignored; with hideOffline set and three
		// online servers, a click on index 3 leaves the selection unchanged.
		if(par1 < getSize()){
			parentGui.selectedServer = par1;
			parentGui.enableButtons(true);
		}
	}

	/**
	 * Returns true if the element passed in is currently selected
	 */
	protected boolean isSelected(int par1)
	{
		return par1 == parentGui.selectedServer;
	}

	protected int getSize()
	{
		// getSize and drawSlot must choose the same source, or row indexes would point into the
		// wrong list.
		if(parentGui.hideOffline){
			return parentGui.onlineServers.size();
		}else{
			return parentGui.getSize();
		}
	}
	
	/**
	 * Return the height of the content being scrolled
	 */
	protected int getContentHeight()
    {
        // With 4 rows the scrollable height is 4 * slotHeight.
        return this.getSize() * slotHeight;
    }

	protected void drawBackground()
	{
		parentGui.func_73873_v_();
	}

	protected void drawSlot(int par1, int par2, int par3, int par4, Tessellator par5Tessellator)
	{
		ServerData serverdata;

		// Mirrors the branch in getSize so the index matches the list that was counted.
		if(!parentGui.hideOffline){
			serverdata = parentGui.getServer(par1);
		}else{
			serverdata = (ServerData)parentGui.onlineServers.get(par1);	
		}


		parentGui.func_73731_b(Minecraft.func_71410_x().field_71466_p, FFM.trimString(serverdata.serverName, 25, false), par2 + 2, par3 + 2, 0xFFFFFF);
		String votes = T.get("gui.likes") + ": " + serverdata.votes;
		// The right-hand text is placed at par2 + 175 less func_78256_a of that text, the same as
		// the population line below.
		parentGui.func_73731_b(Minecraft.func_71410_x().field_71466_p, votes, par2 + 175 - Minecraft.func_71410_x().field_71466_p.func_78256_a(votes), par3 + 2, 0xFFFFFF);
    	parentGui.func_73731_b(Minecraft.func_71410_x().field_71466_p, serverdata.serverIP, par2 + 2, par3 + 12, 0x303030);
		parentGui.func_73731_b(Minecraft.func_71410_x().field_71466_p, serverdata.populationInfo, par2 + 175 - Minecraft.func_71410_x().field_71466_p.func_78256_a(serverdata.populationInfo), par3 + 12, 0xFFFFFF);
	}

	protected int getSlotColor(int i) {
		return 0;
	}

	public void updateAll() {
		// Emptied before polling starts so the poll threads can refill it.
		parentGui.onlineServers.clear();
		GuiMFServerList.toPollCount = parentGui.getSize();

		// Polls every server from the parent's full list, whatever hideOffline is set to.
		for (int i = 0; i < parentGui.getSize(); i++) {
			this.updateServer(i);
		}
	}
	
	//Poll in separate thread
	public void updateServer(final int k) {		
		final ServerData server = parentGui.getServer(k);
		// Starts a new thread for this server and index and returns at once.
		new ThreadPollServers(this, server, k, false).start();
	}
}
