package com.zenlelor.android.orthodox_calendar_ui;

public final class LayoutIds {

    public static final int postovi;

    public static final int molitve;
    static {
        postovi = 2130903047;
        molitve = 2130903048;
    }
}
