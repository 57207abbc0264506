/*
 * Short aliases that translate a key, or translate it and format it with arguments, through the
 * StringTranslate instance.
 */
package com.solterel.minecraftclient;

public class T
{
	public static String get(String str)
	{
		return StringTranslate.getInstance().translateKey(str);
	}
	
	public static String getF(String str, Object ...objects)
	{
		return StringTranslate.getInstance().translateKeyFormat(str, objects);
	}
}
