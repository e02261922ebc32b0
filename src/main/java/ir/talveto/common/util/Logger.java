package ir.talveto.common.util;

/**
 * Logging hooks; they do nothing in this build.
 */
public class Logger {

    /**
     * Every method ignores its argument, yet callers still build their log strings.
     */
    public static void logInfo(String tag) {
    }

    public static void logError(String tag) {
    }

    public static void logWarning(String tag) {
    }

    public static void logDebug(String tag) {
    }
}
