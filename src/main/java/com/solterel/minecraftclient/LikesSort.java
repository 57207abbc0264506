/*
 * Orders ServerData by votes, highest first, by comparing o2 against o1.
 */
package com.solterel.minecraftclient;

import java.util.Comparator;

public class LikesSort implements Comparator<ServerData>{

	public int compare(ServerData o1, ServerData o2) {
		return (o2.votes).compareTo(o1.votes);
	}

}
