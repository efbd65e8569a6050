// Stand-in for the maker's logger (lib.tools.core.logging.Logger): writes to the Android log.
package lib.tools.core.logging;

import android.util.Log;

public class Logger {

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
