/*
 * Logs under the tag RichText, joining message and detail with an arrow. Info and stack traces
 * appear only when DebugFlags.debug is set; errors are always logged.
 */
package com;

import android.util.Log;

public class RichTextLogger {
    public static void logException(Throwable throwable) {
        if (DebugFlags.debug) {
            throwable.printStackTrace();
        }
    }

    public static void logInfo(String info, String bref) {
        if (DebugFlags.debug) {
            Log.i("RichText", info + " --> " + bref);
        }
    }

    public static void logError(String error, String bref) {
        Log.e("RichText", error + " --> " + bref);
    }

    public static void logErrorWithCause(String error, String bref, Throwable tr) {
        Log.e("RichText", error + " --> " + bref, tr);
    }
}
