/*
 * Forwards debug, info, error and warning messages to android.util.Log, each only when both the
 * general switch and that level's flag are true, with ":OP:" prefixed to the tag.
 */
package com.syrano.ws.tools;

/**
 * Wrap the Log Class
 */
public class Log {

    /**
     * Master switch; false silences all four levels regardless of their own flags.
     */
    private static boolean generalLogEnable = true;

    private static boolean logDebug = true;
    private static boolean logInfo = true;
    private static boolean logError = true;
    private static boolean logWarn = true;

    private static final String LOG_PREFIX = ":OP:";

    public static void d(String tag, String msg) {
        if (generalLogEnable && logDebug)
            android.util.Log.d(LOG_PREFIX + tag, msg);
    }

    public static void i(String tag, String msg) {
        if (generalLogEnable && logInfo)
            android.util.Log.i(LOG_PREFIX + tag, msg);
    }

    public static void e(String tag, String msg) {
        if (generalLogEnable && logError)
            android.util.Log.e(LOG_PREFIX + tag, msg);
    }

    public static void w(String tag, String msg) {
        if (generalLogEnable && logWarn)
            android.util.Log.w(LOG_PREFIX + tag, msg);
    }
}
