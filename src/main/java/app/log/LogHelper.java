package app.log;

import android.os.Build;
import android.util.Log;

import app.util.FileNames;

/**
 * Helper with static logging methods.
 */
public final class LogHelper {

    public static String buildTag(String tag) {
        String baseTag = FileNames.concat("TRuntime.", tag);
        // prior to API level 26, tags are cut to at most 23 characters
        return (Build.VERSION.SDK_INT < 26 && baseTag.length() > 23) ? baseTag.substring(0, 23) : baseTag;
    }

    /**
     * Log a debug message with the prefixed log tag.
     *
     * @param arg    value inserted into the format
     * @param tag    tag suffix
     * @param format format string
     */
    public static void debug(Object arg, String tag, String format) {
        String reformatTag = buildTag(tag);
        if (Log.isLoggable(reformatTag, Log.DEBUG)) {
            String message = String.format(format, arg);
            Log.d(reformatTag, message);
        }
    }

    /**
     * Log an error message with the prefixed log tag.
     *
     * @param tag       tag suffix
     * @param message   message associated with the error
     * @param exception exception that caused the error
     */
    public static void error(String tag, String message, Exception exception) {
        String reformatTag = buildTag(tag);
        if (Log.isLoggable(reformatTag, Log.ERROR)) {
            Log.e(reformatTag, message, exception);
        }
    }
}
