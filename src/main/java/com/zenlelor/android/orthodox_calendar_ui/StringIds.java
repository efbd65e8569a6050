package com.zenlelor.android.orthodox_calendar_ui;

public final class StringIds {

    public static final int FIRST_WEEKDAY;
    static {
        FIRST_WEEKDAY = R.string.first_weekday;
    }
}
