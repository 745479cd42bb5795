/*
 * Wraps android.util.Log behind one shared LogWriter, reached through several static aliases that
 * all point to the same object. Each level method and its shorthands funnel into print, which
 * picks the tag based on whether arguments were given.
 */
package app.log;

import android.util.Log;

import java.util.Arrays;

/**
 * The app's log, written to logcat. A call with arguments logs them under the first string as its
 * tag; a call without arguments logs the string itself under the app's tag.
 */
public final class Logger {

    public static final String TAG = "EMTG";

    public static final LogWriter instance = new LogWriter();
    public static final LogWriter global = instance;
    public static final LogWriter log = instance;
    public static final LogWriter tree = instance;
    public static final LogWriter writer = instance;
    public static final LogWriter DELEGATE = instance;
    public static final LogWriter INSTANCE = instance;

    private Logger() {
    }

    public static class Tree {
        public void debug(String message, Object... args) {
            print(Log.DEBUG, message, args);
        }

        public void info(String message, Object... args) {
            print(Log.INFO, message, args);
        }

        public void warn(String message, Object... args) {
            print(Log.WARN, message, args);
        }

        public void error(String message, Object... args) {
            print(Log.ERROR, message, args);
        }

        public void log(String message, Object... args) {
            debug(message, args);
        }

        /**
         * Passes no arguments, so the message is always logged under TAG.
         */
        public void logDebug(String message) {
            debug(message);
        }

        public void logWarning(String message) {
            warn(message);
        }

        public void w(String message) {
            warn(message);
        }

        /**
         * With no arguments the message goes under TAG. With arguments the message becomes the tag
         * and the arguments become the text: debug("Net", 5) logs "5" under tag "Net", and
         * debug("Net", 1, 2) logs "[1, 2]". A null message prints as "null".
         */
        static void print(int priority, String message, Object[] args) {
            if (args == null || args.length == 0) {
                Log.println(priority, TAG, String.valueOf(message));
            } else {
                Log.println(priority, String.valueOf(message), args.length == 1
                        ? String.valueOf(args[0]) : Arrays.toString(args));
            }
        }
    }

    public static final class LogWriter extends Tree {
    }
}
