/*
 * Holds integer codes for named remote operations: stub is -1 and the rest run from 0 to 26 with
 * no gaps or repeats. The codes are package-private constants, so only classes in this package can
 * read them.
 */
package com.solterel.minecraftclient;

public class APIMethods {
    /**
     * stub is the only negative code, which keeps it apart from every operation code.
     */
    static final int stub = -1;
    static final int checkToken = 0;
    static final int authenticate = 1;
    static final int register = 2;
    static final int login = 3;
    static final int checkin = 4;
    static final int showFriends = 5;
    static final int addFriend = 6;
    static final int logout = 7;
    static final int uploadScreenshot = 8;
    static final int deleteFriend = 9;
    static final int sendMessage = 10;
    static final int reportError = 11;
    static final int getServers = 12;
    static final int vote = 13;
    static final int getMessages = 14;
    static final int deleteMessage = 15;
    static final int updateUnreadCounter = 16;
    static final int markAsRead = 17;
    static final int inviteFriend = 18;
    static final int searchFriend = 19;
    static final int suggestions = 20;
    static final int updateMOTD = 21;
    static final int resetPass = 22;
    static final int showFollowers = 23;
    static final int loadFeed = 24;
    static final int updateInfoBlock = 25;
    static final int userProfile = 26;
}
