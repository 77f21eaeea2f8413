/*
 * Converts between dates and texts with fixed Locale.CHINA patterns; each call builds its own
 * SimpleDateFormat, so no formatter is shared between threads.
 */
package com.brinozo.spayh.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Seconds as "mm:ss".
     */
    public static String GetMinutes(long seconds) {
        // Minutes aren't wrapped into hours: 125 gives "02:05", 3600 gives "60:00".
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * "yyyy-MM-dd" as "MM-dd"; other text is returned unchanged.
     */
    public static String StringToDate(String date) {
        try {
            Date d = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date);
            return new SimpleDateFormat("MM-dd", Locale.CHINA).format(d);
        } catch (ParseException | NullPointerException e) {
            return date;
        }
    }

    /**
     * Milliseconds since the epoch, formatted in the device's default time zone.
     */
    public static String getDateToString(long milliseconds) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(milliseconds));
    }
}
