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
     * Default month names, as written in dates.
     */
    private static String[] defaultNames;

    /**
     * Month names for the Latin kind.
     */
    private static String[] latinNames;

    /**
     * Month names for the Latin YUSCII kind.
     */
    private static String[] yusciiNames;

    /**
     * Month names.
     */
    public static String[] monthNames;

    /**
     * Default weekday names.
     */
    public static String[] weekdayNames;

    /**
     * Weekday names for the Latin kind.
     */
    private static String[] weekdayLatinNames;

    /**
     * Weekday names for the Latin YUSCII kind.
     */
    private static String[] weekdayYusciiNames;

    /**
     * Default month titles.
     */
    public static String[] monthTitleNames;

    /**
     * Month titles for the Latin kind.
     */
    private static String[] monthTitleLatinNames;

    /**
     * Month titles for the Latin YUSCII kind.
     */
    private static String[] monthTitleYusciiNames;

    /**
     * Default short weekday names.
     */
    private static String[] shortWeekdayNames;

    /**
     * Short weekday names for the Latin kind.
     */
    private static String[] shortWeekdayLatinNames;

    /**
     * Short weekday names for the Latin YUSCII kind.
     */
    private static String[] shortWeekdayYusciiNames;

    /**
     * Default fasting names.
     */
    private static String[] fastingNames;

    /**
     * Fasting names for the Latin kind.
     */
    private static String[] fastingLatinNames;

    /**
     * Fasting names for the Latin YUSCII kind.
     */
    private static String[] fastingYusciiNames;

    /**
     * Default short fasting names.
     */
    private static String[] shortFastingNames;

    /**
     * Short fasting names for the Latin kind.
     */
    private static String[] shortFastingLatinNames;

    /**
     * Short fasting names for the Latin YUSCII kind.
     */
    private static String[] shortFastingYusciiNames;

    /**
     * Returns default names for a calendar kind.
     *
     * @param kind Calendar kind.
     * @return Names.
     */
    public static synchronized String[] namesFor(Localization.Type kind) {
        // Any kind other than Latin and LatinYUSCII gets the untransliterated defaults.
        switch (kind) {
            case Latin:
                return getLatinNames();
            case LatinYUSCII:
                return getYusciiNames();
            default:
                return defaultNames;
        }
    }

    /**
     * Returns month names for the Latin kind.
     *
     * @return Names.
     */
    public static String[] getLatinNames() {
        return latinNames;
    }

    /**
     * Returns month names for the Latin YUSCII kind.
     *
     * @return Names.
     */
    public static String[] getYusciiNames() {
        return yusciiNames;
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
        shortWeekdayNames = context.getResources().getStringArray(ArrayIds.SHORT_WEEKDAY_NAMES);
        weekdayNames = context.getResources().getStringArray(ArrayIds.WEEKDAY_NAMES);
        monthTitleNames = context.getResources().getStringArray(ArrayIds.MONTH_TITLE_NAMES);
        fastingNames = context.getResources().getStringArray(ArrayIds.FASTING_NAMES);
        shortFastingNames = context.getResources().getStringArray(ArrayIds.SHORT_FASTING_NAMES);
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
        weekdayLatinNames = new String[weekdayNames.length];
        weekdayYusciiNames = new String[weekdayNames.length];
        for (int i = 0; i < weekdayNames.length; i++) {
            String name = weekdayNames[i];
            // toLatin fills the table served for the Latin kind; toLatinYuscii fills the one
            // served for LatinYUSCII.
            weekdayLatinNames[i] = Localization.toLatin(name);
            weekdayYusciiNames[i] = Localization.toLatinYuscii(name);
        }
        monthTitleLatinNames = new String[monthTitleNames.length];
        monthTitleYusciiNames = new String[monthTitleNames.length];
        for (int i = 0; i < monthTitleNames.length; i++) {
            monthTitleLatinNames[i] = Localization.toLatin(monthTitleNames[i]);
            monthTitleYusciiNames[i] = Localization.toLatinYuscii(monthTitleNames[i]);
        }
        shortWeekdayLatinNames = new String[shortWeekdayNames.length];
        shortWeekdayYusciiNames = new String[shortWeekdayNames.length];
        for (int i = 0; i < shortWeekdayNames.length; i++) {
            String name = shortWeekdayNames[i];
            shortWeekdayLatinNames[i] = Localization.toLatin(name);
            shortWeekdayYusciiNames[i] = Localization.toLatinYuscii(name);
        }
        // Backs namesFor for the two transliterated kinds.
        latinNames = new String[defaultNames.length];
        yusciiNames = new String[defaultNames.length];
        for (int i = 0; i < defaultNames.length; i++) {
            String name = defaultNames[i];
            latinNames[i] = Localization.toLatin(name);
            yusciiNames[i] = Localization.toLatinYuscii(name);
        }
        fastingLatinNames = new String[fastingNames.length];
        fastingYusciiNames = new String[fastingNames.length];
        for (int i = 0; i < fastingNames.length; i++) {
            String name = fastingNames[i];
            fastingLatinNames[i] = Localization.toLatin(name);
            fastingYusciiNames[i] = Localization.toLatinYuscii(name);
        }
        shortFastingLatinNames = new String[shortFastingNames.length];
        shortFastingYusciiNames = new String[shortFastingNames.length];
        for (int i = 0; i < shortFastingNames.length; i++) {
            String name = shortFastingNames[i];
            shortFastingLatinNames[i] = Localization.toLatin(name);
            shortFastingYusciiNames[i] = Localization.toLatinYuscii(name);
        }
    }

    /**
     * Returns label for calendar kind and fasting mark.
     *
     * @param kind     Calendar type kind.
     * @param mark     Fasting mark.
     * @param onlyFast When set, mark 5 (no fasting) gets an empty label.
     * @return Label or empty string.
     */
    public static String getLabel(Localization.Type kind, int mark, boolean onlyFast) {
        // Mark 5 is blanked only when onlyFast is set. Otherwise mark must be a valid index into
        // the fasting table, or the array access throws.
        return onlyFast && mark == 5 ? "" : fastingTable(kind)[mark];
    }

    /**
     * Returns short label for calendar kind and fasting mark.
     *
     * @param kind     Calendar type kind.
     * @param mark     Fasting mark.
     * @param onlyFast When set, mark 5 (no fasting) gets an empty label.
     * @return Short label or empty string.
     */
    public static synchronized String getShortLabel(Localization.Type kind, int mark, boolean onlyFast) {
        // Same rule as getLabel, but reads the short fasting table under the class lock.
        return onlyFast && mark == 5 ? "" : shortFastingTable(kind)[mark];
    }

    /**
     * Returns short fasting names table.
     *
     * @param kind Calendar type kind.
     * @return Short fasting names.
     */
    public static String[] shortFastingTable(Localization.Type kind) {
        // Same kind mapping as namesFor.
        switch (kind) {
            case Latin:
                return shortFastingLatinNames;
            case LatinYUSCII:
                return shortFastingYusciiNames;
            default:
                return shortFastingNames;
        }
    }

    /**
     * Returns fasting names table.
     *
     * @param kind Calendar type kind.
     * @return Fasting names.
     */
    public static String[] fastingTable(Localization.Type kind) {
        // Same kind mapping as shortFastingTable, through the getters.
        switch (kind) {
            case Latin:
                return getFastingLatinNames();
            case LatinYUSCII:
                return getFastingYusciiNames();
            default:
                return fastingNames;
        }
    }

    /**
     * Returns fasting names.
     *
     * @return Fasting names for the Latin kind.
     */
    public static String[] getFastingLatinNames() {
        return fastingLatinNames;
    }

    /**
     * Returns fasting names.
     *
     * @return Fasting names for the Latin YUSCII kind.
     */
    public static String[] getFastingYusciiNames() {
        return fastingYusciiNames;
    }

    /**
     * Returns month titles table.
     *
     * @param kind Calendar type kind.
     * @return Month titles.
     */
    public static String[] monthTitleTable(Localization.Type kind) {
        // Same kind mapping as the other tables.
        switch (kind) {
            case Latin:
                return monthTitleLatinNames;
            case LatinYUSCII:
                return getMonthTitleYusciiNames();
            default:
                return monthTitleNames;
        }
    }

    /**
     * Returns month titles.
     *
     * @return Month titles for the Latin YUSCII kind.
     */
    public static String[] getMonthTitleYusciiNames() {
        return monthTitleYusciiNames;
    }

    /**
     * Returns short weekday names table.
     *
     * @param kind Calendar type kind.
     * @return Short weekday names.
     */
    public static synchronized String[] shortWeekdayTable(Localization.Type kind) {
        // Same kind mapping as the other tables. CalendarDay.shortWeekdayName indexes the result by
        // weekday.
        switch (kind) {
            case Latin:
                return getShortWeekdayLatinNames();
            case LatinYUSCII:
                return getShortWeekdayYusciiNames();
            default:
                return shortWeekdayNames;
        }
    }

    /**
     * Returns short weekday names.
     *
     * @return Short weekday names for the Latin kind.
     */
    public static String[] getShortWeekdayLatinNames() {
        return shortWeekdayLatinNames;
    }

    /**
     * Returns short weekday names.
     *
     * @return Short weekday names for the Latin YUSCII kind.
     */
    public static String[] getShortWeekdayYusciiNames() {
        return shortWeekdayYusciiNames;
    }

    /**
     * Returns weekday names.
     *
     * @return Weekday names for the Latin kind.
     */
    public static String[] getWeekdayLatinNames() {
        return weekdayLatinNames;
    }

    /**
     * Returns weekday names.
     *
     * @return Weekday names for the Latin YUSCII kind.
     */
    public static String[] getWeekdayYusciiNames() {
        return weekdayYusciiNames;
    }
}
