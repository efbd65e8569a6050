package app.calendar.model;

import android.content.Context;
import com.zenlelor.android.orthodox_calendar_base.Localization;
import com.zenlelor.android.orthodox_calendar_ui.ArrayIds;
import com.zenlelor.android.orthodox_calendar_ui.StringIds;

/**
 * Static holder for the context and every name table. init(Context) must run first; until then the
 * tables and paths are null.
 */
public class App {
    /**
     * Application context.
     */
    public static Context context;

    /**
     * App database path.
     */
    public static String databasePath;

    /**
     * First weekday.
     */
    public static int firstWeekday;

    /**
     * Default names.
     */
    private static String[] defaultNames;

    /**
     * Default names for the Latin kind.
     */
    private static String[] currentNames;

    /**
     * Default names for the Latin YUSCII kind.
     */
    private static String[] latinNames;

    /**
     * Month names.
     */
    public static String[] monthNames;

    /**
     * Default holiday names.
     */
    public static String[] holidayNames;

    /**
     * Holiday names for the Latin kind.
     */
    private static String[] holidayCurrentNames;

    /**
     * Holiday names for the Latin YUSCII kind.
     */
    private static String[] holidayLatinNames;

    /**
     * Default rule names.
     */
    public static String[] ruleNames;

    /**
     * Rule names for the Latin kind.
     */
    private static String[] ruleCurrentNames;

    /**
     * Rule names for the Latin YUSCII kind.
     */
    private static String[] ruleLatinNames;

    /**
     * Default fasting names.
     */
    private static String[] fastingNames;

    /**
     * Fasting names for the Latin kind.
     */
    private static String[] fastingCurrentNames;

    /**
     * Fasting names for the Latin YUSCII kind.
     */
    private static String[] fastingLatinNames;

    /**
     * Default day names.
     */
    private static String[] dayNames;

    /**
     * Day names for the Latin kind.
     */
    private static String[] dayCurrentNames;

    /**
     * Day names for the Latin YUSCII kind.
     */
    private static String[] dayLatinNames;

    /**
     * Default short names.
     */
    private static String[] shortNames;

    /**
     * Short names for the Latin kind.
     */
    private static String[] shortCurrentNames;

    /**
     * Short names for the Latin YUSCII kind.
     */
    private static String[] shortLatinNames;

    /**
     * Returns default names for a calendar kind.
     *
     * @param kind Calendar kind.
     * @return Names.
     */
    public static synchronized String[] namesFor(Localization.Type kind) {
        // The tables named "current" serve the Latin kind and those named "latin" serve
        // LatinYUSCII. Any other kind gets the untransliterated defaults.
        switch (kind) {
            case Latin:
                return getCurrentNames();
            case LatinYUSCII:
                return getLatinNames();
            default:
                return defaultNames;
        }
    }

    /**
     * Returns default names for the Latin kind.
     *
     * @return Names.
     */
    public static String[] getCurrentNames() {
        return currentNames;
    }

    /**
     * Returns default names for the Latin YUSCII kind.
     *
     * @return Names.
     */
    public static String[] getLatinNames() {
        return latinNames;
    }

    /**
     * Initializes {@link App} with {@link Context}.
     *
     * @param _context Context.
     */
    public static void init(Context _context) {
        context = _context;
        // Ends with a slash so a database file name can be appended directly.
        databasePath = context.getApplicationInfo().dataDir + "/databases/";
        // The resource must hold a plain integer. Otherwise parseInt throws NumberFormatException
        // and init stops before any table is loaded.
        firstWeekday = Integer.parseInt(context.getResources().getString(StringIds.FIRST_WEEKDAY));
        defaultNames = context.getResources().getStringArray(ArrayIds.DEFAULT_NAMES);
        monthNames = context.getResources().getStringArray(ArrayIds.MONTH_NAMES);
        fastingNames = context.getResources().getStringArray(ArrayIds.FASTING_NAMES);
        holidayNames = context.getResources().getStringArray(ArrayIds.HOLIDAY_NAMES);
        ruleNames = context.getResources().getStringArray(ArrayIds.RULE_NAMES);
        dayNames = context.getResources().getStringArray(ArrayIds.DAY_NAMES);
        shortNames = context.getResources().getStringArray(ArrayIds.SHORT_NAMES);
        // Must come after every getStringArray above, because buildTables reads all of those
        // arrays.
        buildTables();
    }

    /**
     * Builds transliterated tables.
     */
    private static void buildTables() {
        // Each derived table matches its source in length and order, so the same index picks the
        // same entry for every kind.
        holidayCurrentNames = new String[holidayNames.length];
        holidayLatinNames = new String[holidayNames.length];
        for (int i = 0; i < holidayNames.length; i++) {
            String name = holidayNames[i];
            // toLatin fills the table served for the Latin kind; toLatinYuscii fills the one
            // served for LatinYUSCII.
            holidayCurrentNames[i] = Localization.toLatin(name);
            holidayLatinNames[i] = Localization.toLatinYuscii(name);
        }
        ruleCurrentNames = new String[ruleNames.length];
        ruleLatinNames = new String[ruleNames.length];
        for (int i = 0; i < ruleNames.length; i++) {
            ruleCurrentNames[i] = Localization.toLatin(ruleNames[i]);
            ruleLatinNames[i] = Localization.toLatinYuscii(ruleNames[i]);
        }
        fastingCurrentNames = new String[fastingNames.length];
        fastingLatinNames = new String[fastingNames.length];
        for (int i = 0; i < fastingNames.length; i++) {
            String name = fastingNames[i];
            fastingCurrentNames[i] = Localization.toLatin(name);
            fastingLatinNames[i] = Localization.toLatinYuscii(name);
        }
        // Backs namesFor for the two transliterated kinds.
        currentNames = new String[defaultNames.length];
        latinNames = new String[defaultNames.length];
        for (int i = 0; i < defaultNames.length; i++) {
            String name = defaultNames[i];
            currentNames[i] = Localization.toLatin(name);
            latinNames[i] = Localization.toLatinYuscii(name);
        }
        dayCurrentNames = new String[dayNames.length];
        dayLatinNames = new String[dayNames.length];
        for (int i = 0; i < dayNames.length; i++) {
            String name = dayNames[i];
            dayCurrentNames[i] = Localization.toLatin(name);
            dayLatinNames[i] = Localization.toLatinYuscii(name);
        }
        shortCurrentNames = new String[shortNames.length];
        shortLatinNames = new String[shortNames.length];
        for (int i = 0; i < shortNames.length; i++) {
            String name = shortNames[i];
            shortCurrentNames[i] = Localization.toLatin(name);
            shortLatinNames[i] = Localization.toLatinYuscii(name);
        }
    }

    /**
     * Returns label for calendar kind and weekday.
     *
     * @param kind       Calendar type kind.
     * @param weekDay    Weekday.
     * @param fifthOfDay When set, weekday 5 gets an empty label.
     * @return Label or empty string.
     */
    public static String getLabel(Localization.Type kind, int weekDay, boolean fifthOfDay) {
        // Weekday 5 is blanked only when fifthOfDay is set. Otherwise weekDay must be a valid
        // index into the day table, or the array access throws.
        return fifthOfDay && weekDay == 5 ? "" : dayTable(kind)[weekDay];
    }

    /**
     * Returns short label for calendar kind and weekday.
     *
     * @param kind       Calendar type kind.
     * @param weekDay    Weekday.
     * @param fifthOfDay When set, weekday 5 gets an empty label.
     * @return Short label or empty string.
     */
    public static synchronized String getShortLabel(Localization.Type kind, int weekDay, boolean fifthOfDay) {
        // Same rule as getLabel, but reads the short-name table under the class lock.
        return fifthOfDay && weekDay == 5 ? "" : shortTable(kind)[weekDay];
    }

    /**
     * Returns short names table.
     *
     * @param kind Calendar type kind.
     * @return Short names.
     */
    public static String[] shortTable(Localization.Type kind) {
        // Same kind mapping as namesFor: Latin gets the "current" table, LatinYUSCII the "latin"
        // one.
        switch (kind) {
            case Latin:
                return shortCurrentNames;
            case LatinYUSCII:
                return shortLatinNames;
            default:
                return shortNames;
        }
    }

    /**
     * Returns day names table.
     *
     * @param kind Calendar type kind.
     * @return Day names.
     */
    public static String[] dayTable(Localization.Type kind) {
        // Same kind mapping as shortTable, through the getters.
        switch (kind) {
            case Latin:
                return getDayCurrentNames();
            case LatinYUSCII:
                return getDayLatinNames();
            default:
                return dayNames;
        }
    }

    /**
     * Returns day names.
     *
     * @return Day names for the Latin kind.
     */
    public static String[] getDayCurrentNames() {
        return dayCurrentNames;
    }

    /**
     * Returns day names.
     *
     * @return Day names for the Latin YUSCII kind.
     */
    public static String[] getDayLatinNames() {
        return dayLatinNames;
    }

    /**
     * Returns rule names table.
     *
     * @param kind Calendar type kind.
     * @return Rule names.
     */
    public static String[] ruleTable(Localization.Type kind) {
        // Same kind mapping as the other tables.
        switch (kind) {
            case Latin:
                return ruleCurrentNames;
            case LatinYUSCII:
                return getRuleLatinNames();
            default:
                return ruleNames;
        }
    }

    /**
     * Returns rule names.
     *
     * @return Rule names for the Latin YUSCII kind.
     */
    public static String[] getRuleLatinNames() {
        return ruleLatinNames;
    }

    /**
     * Returns fasting names table.
     *
     * @param kind Calendar type kind.
     * @return Fasting names.
     */
    public static synchronized String[] fastingTable(Localization.Type kind) {
        // Same kind mapping as the other tables. CalendarDay.fastingName indexes the result by
        // weekday.
        switch (kind) {
            case Latin:
                return getFastingCurrentNames();
            case LatinYUSCII:
                return getFastingLatinNames();
            default:
                return fastingNames;
        }
    }

    /**
     * Returns fasting names.
     *
     * @return Fasting names for the Latin kind.
     */
    public static String[] getFastingCurrentNames() {
        return fastingCurrentNames;
    }

    /**
     * Returns fasting names.
     *
     * @return Fasting names for the Latin YUSCII kind.
     */
    public static String[] getFastingLatinNames() {
        return fastingLatinNames;
    }

    /**
     * Returns holiday names.
     *
     * @return Holiday names for the Latin kind.
     */
    public static String[] getHolidayCurrentNames() {
        return holidayCurrentNames;
    }

    /**
     * Returns holiday names.
     *
     * @return Holiday names for the Latin YUSCII kind.
     */
    public static String[] getHolidayLatinNames() {
        return holidayLatinNames;
    }
}
