package com.android.xlw.singledata.sdk.util;

import android.util.Log;

/**
 * The SDK's log: info lines always, debug lines only once SingleDataApi.isDebug(true) has been set.
 */
public class Logger {
    private static boolean debug;

    public static void setDebug(boolean on) {
        debug = on;
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void debug(String tag, String msg) {
        if (debug) {
            Log.d(tag, msg);
        }
    }
}
