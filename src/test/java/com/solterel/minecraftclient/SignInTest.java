package com.solterel.minecraftclient;

import static com.solterel.minecraftclient.Game.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class SignInTest
{
	@Test
	public void keyMWithoutSessionSignsInThroughTheSignInScreen() throws Exception
	{
		start();
		press(50);
		waitForScreen(GuiMFLogin.class);
		type("alice\tsecret\n");
		waitForScreen(GuiMFMain.class);
		assertEquals("alice", FFM.username);
		assertEquals(FFM.sessionToken, MFProperties.getProp("sessionToken", ""));
		waitFor(() -> text().contains("alice"));
	}
}
