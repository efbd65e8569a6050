package com.zenlelor.android.orthodox_calendar_ui;

public final class ArrayIds {

    public static final int DEFAULT_NAMES;
    public static final int MONTH_NAMES;
    public static final int FASTING_NAMES;
    public static final int HOLIDAY_NAMES;
    public static final int RULE_NAMES;
    public static final int DAY_NAMES;
    public static final int SHORT_NAMES;
    static {
        DEFAULT_NAMES = R.array.default_names;
        MONTH_NAMES = R.array.month_names;
        FASTING_NAMES = R.array.fasting_names;
        HOLIDAY_NAMES = R.array.holiday_names;
        RULE_NAMES = R.array.rule_names;
        DAY_NAMES = R.array.day_names;
        SHORT_NAMES = R.array.short_names;
    }
}
