// Stand-in for the maker's Prefs (lib.tools.app.storage): the app's settings in its default
// SharedPreferences.
package lib.tools.app.storage;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import lib.tools.app.AppContext;

public class Prefs {

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(AppContext.getAppContext());
    }

    public static int getInt(String key, int def) {
        return prefs().getInt(key, def);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
