/*
 * Reads and writes single keys in a properties file under the Minecraft directory, creating the
 * folder and an empty file on first use. Every call reloads the file, so no values are cached
 * between calls.
 */
package com.solterel.minecraftclient;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import net.minecraft.client.Minecraft;

public class MFProperties 
{
	public static String getProp(String property, String defaultval) throws IOException
	{
		File cfgFile = new File(Minecraft.func_71380_b(), "/mcf/config.cfg");
		
		if(!cfgFile.exists())
		{
			cfgFile.getParentFile().mkdirs();
			cfgFile.createNewFile();
		}
		
		Properties mfcProps = new Properties();
		FileInputStream input = new FileInputStream(cfgFile);
		mfcProps.load(input);
		
		String value = mfcProps.getProperty(property, defaultval);
		input.close();
		
		return value;
	}
	
	public static void setProp(String property, String value) throws IOException
	{
		File cfgFile = new File(Minecraft.func_71380_b(), "/mcf/config.cfg");
		
		if(!cfgFile.exists())
		{
			cfgFile.getParentFile().mkdirs();
			cfgFile.createNewFile();
		}
		
		Properties mfcProps = new Properties();
		FileInputStream input = new FileInputStream(cfgFile);
		mfcProps.load(input);
		input.close();
				
		// The whole file is loaded first so that the other keys survive when every property is
		// written back, under a header comment of the form "key: value".
		mfcProps.setProperty(property, value);
		FileOutputStream output = new FileOutputStream(cfgFile);
		mfcProps.store(output, property + ": " + value);
		output.close();
	}
}
