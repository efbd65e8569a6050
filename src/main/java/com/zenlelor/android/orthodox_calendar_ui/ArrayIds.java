/*
 * Gives the app's string-array resource ids fixed names. The fields are blank finals set in the
 * static block, so they are not compile-time constants: every use reads the id at run time rather
 * than copying it in.
 */
package com.zenlelor.android.orthodox_calendar_ui;

public final class ArrayIds {

    public static final int DEFAULT_NAMES;
    public static final int MONTH_NAMES;
    public static final int SHORT_WEEKDAY_NAMES;
    public static final int WEEKDAY_NAMES;
    public static final int MONTH_TITLE_NAMES;
    public static final int FASTING_NAMES;
    public static final int SHORT_FASTING_NAMES;
    static {
        DEFAULT_NAMES = R.array.default_names;
        MONTH_NAMES = R.array.month_names;
        SHORT_WEEKDAY_NAMES = R.array.short_weekday_names;
        WEEKDAY_NAMES = R.array.weekday_names;
        MONTH_TITLE_NAMES = R.array.month_title_names;
        FASTING_NAMES = R.array.fasting_names;
        SHORT_FASTING_NAMES = R.array.short_fasting_names;
    }
}
