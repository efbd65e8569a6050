// Stand-in for the maker's loggers (lib.tools.core.logging.Logger, also imported as
// common.log.Logger, lib.support.core.logging.Logger, shared.android.core.log.DebugLog and
// lib.tools.app.log.EventLog): writes to the Android log.
package lib.tools.core.logging;

import android.util.Log;

public class Logger {

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
