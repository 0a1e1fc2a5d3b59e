package com.dravedex.base;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Formats epoch milliseconds as "yyyy-MM-dd HH:mm" in the device time zone.
     */
    public static String getTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
    }

    /**
     * Formats epoch seconds given as text, as getTime does; a missing or non-numeric value gives "".
     */
    public static String getTimeOfSeconds(String seconds) {
        return seconds != null && seconds.matches("\\d+") ? getTime(Long.parseLong(seconds) * 1000) : "";
    }
}
