/*
 * Maps a numeric sort type to a comparator: 2, 5 and 10 give LikesSort, 0 gives DateSort, and any
 * other value gives null, which callers must handle.
 */
package com.solterel.minecraftclient;

import java.util.Comparator;

public class ServerSorter
{
	public static Comparator getSorter(int sortType)
	{
		if(sortType == 2 || sortType == 10 || sortType == 5)
			return new LikesSort();
		else if(sortType == 0)
			return new DateSort();
		else
			return null;
	}
	
}
