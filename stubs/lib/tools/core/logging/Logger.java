package lib.tools.core.logging;

import android.util.Log;

/**
 * Stands in for the maker's debug logger (lib.tools.core.logging.Logger): writes to Android's log.
 */
public class Logger {

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
