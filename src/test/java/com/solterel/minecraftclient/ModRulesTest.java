/*
 * Checks the mod's rules: key-state bits for each player, settings persistence and defaults, the
 * retry limit for failed image downloads, and translation fallbacks. Only the settings test needs
 * the started game; the others build their objects directly.
 */
package com.solterel.minecraftclient;

import static org.junit.Assert.*;

import java.io.File;
import java.net.URL;

import net.minecraft.entity.player.EntityPlayer;

import org.junit.Test;

public class ModRulesTest
{
	@Test
	public void keyStateBits()
	{
		Keyboard keys = new Keyboard();
		EntityPlayer p = new EntityPlayer(null, "p");
		// Bit 1 means the main key and bit 2 the screen key; the extra bit in 1|4 is ignored, and
		// a later update replaces the state rather than adding to it.
		keys.processKeyUpdate(p, 1 | 4);
		assertTrue(keys.isMainKeyDown(p));
		assertFalse(keys.isScreenKeyDown(p));
		keys.processKeyUpdate(p, 2);
		assertFalse(keys.isMainKeyDown(p));
		assertTrue(keys.isScreenKeyDown(p));
		EntityPlayer other = new EntityPlayer(null, "q");
		// State is kept per player, so a player who was never updated reads as having no keys
		// down.
		assertFalse(keys.isMainKeyDown(other) || keys.isScreenKeyDown(other));
	}

	@Test
	public void settingsKeepValuesAndGiveDefaults() throws Exception
	{
		Game.start();
		MFProperties.setProp("ruleKey", "v1");
		assertEquals("v1", MFProperties.getProp("ruleKey", "d"));
		assertEquals("d", MFProperties.getProp("missingKey", "d"));
		assertEquals(Game.api.getApiUrl(), MFProperties.getProp("apiUrl", null));
		File mcf = new File(Game.dir, "mcf"), kept = new File(Game.dir, "mcf-kept");
		// Moving the folder away checks that setProp still works when the settings folder is
		// missing; the finally block puts the original folder back.
		assertTrue(mcf.renameTo(kept));
		try
		{
			MFProperties.setProp("ruleKey", "v2");
			assertEquals("v2", MFProperties.getProp("ruleKey", "d"));
		} finally
		{
			new File(mcf, "config.cfg").delete();
			mcf.delete();
			kept.renameTo(mcf);
		}
	}

	@Test
	public void failedImageIsRetriedTenTimesOnly() throws Exception
	{
		MFTextureOperator op = new MFTextureOperator();
		URL url = new URL("http://127.0.0.1:25599/a.png");
		String name = url.toString();
		// Makes eleven calls: the first ten must each start a download thread named
		// "DownloadTexture: " plus the URL, and the eleventh must not; each round waits up to ten
		// seconds for that thread to end, so its failure is counted before the next call.
		for (int i = 0; i <= 10; i++)
		{
			assertEquals(0, (int) op.getTexture(url, 8, 8));
			assertEquals("call " + i, i < 10, op.runningthreadnames.contains(name));
			long end = System.currentTimeMillis() + 10000;
			while (Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().equals("DownloadTexture: " + name)))
			{
				assertTrue(System.currentTimeMillis() < end);
				Thread.sleep(10);
			}
		}
	}

	@Test
	public void translations()
	{
		StringTranslate st = StringTranslate.getInstance();
		// An unknown key comes back unchanged.
		assertEquals("no.such.key", st.translateKey("no.such.key"));
		assertEquals("Cannot join: down", st.translateKeyFormat("servers.joinError", "down"));
		st.setLanguage("de_DE");
		try
		{
			assertEquals("Zurück", st.translateKey("gui.back"));
		} finally
		{
			// Switches back so the shared translator does not stay in German for later tests.
			st.setLanguage("en_US");
		}
	}
}
