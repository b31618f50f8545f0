/*
 * Formats the current date in the JVM's default time zone.
 */
package com.solrovia.commonlib.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers.
 */
public class TimeUtils {

    /** Today's date as yyyy-MM-dd. */
    public static String getToday() {
        // Locale.US keeps the digits ASCII on any device.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
