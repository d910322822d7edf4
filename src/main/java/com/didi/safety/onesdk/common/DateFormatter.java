/*
 * Renders epoch milliseconds in the default time zone as year.month.day hour:minute:second.millis
 * text, building a new SimpleDateFormat on each call.
 */
package com.didi.safety.onesdk.common;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatter {
    public static String formatTimestamp(long timestamp){
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss.SSS");
        Date date = new Date(timestamp);
        return formatter.format(date);
    }
}
