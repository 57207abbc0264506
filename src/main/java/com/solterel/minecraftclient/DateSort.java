/*
 * Sorts ServerData newest first by the "created_at" text in each entry's JSON; any read or parse
 * failure makes the pair compare as equal.
 */
package com.solterel.minecraftclient;

import java.text.SimpleDateFormat;
import java.util.Comparator;

public class DateSort implements Comparator<ServerData>
{
    public int compare(ServerData o1, ServerData o2) {
        try {
            String date1 = o1.jsonObject.getString("created_at");
            Long dateStamp1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").parse(date1).getTime();
            String date2 = o2.jsonObject.getString("created_at");
            Long dateStamp2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").parse(date2).getTime();
            // The operands are reversed: o1 at 100 and o2 at 200 give a positive result, so o2,
            // the later one, sorts first.
            return dateStamp2.compareTo(dateStamp1);
        } catch (Exception ex) {
            return 0;
        }
    }
}
