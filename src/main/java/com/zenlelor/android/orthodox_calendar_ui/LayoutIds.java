/*
 * Holds layout resource ids as static final ints, assigned once in the static block; the fragments
 * pass them to their superclass constructors and to inflate().
 */
package com.zenlelor.android.orthodox_calendar_ui;

public final class LayoutIds {

    public static final int postovi;

    public static final int molitve;

    public static final int intro;
    public static final int home;
    public static final int about;
    public static final int calendar;
    public static final int calendar_navigation;
    public static final int calendar_header;
    public static final int day_info;
    public static final int custom_radio;
    public static final int dayDialog;
    public static final int monthDialog;
    public static final int previewDialog;
    public static final int dialogEasterYears;
    public static final int fragmentEaster;
    public static final int fragmentSettings;
    public static final int fragmentSlava;
    public static final int dayItem;
    public static final int detailDayItem;
    public static final int readingItem;
    public static final int dayInfoRow;
    public static final int weekItem;
    public static final int eventItem;
    public static final int htmlTextItem;
    public static final int threeTextItem;
    public static final int widget2x1;
    public static final int widget4x1;
    static {
        // These two are integer literals rather than R.layout references; PostoviFragment uses
        // postovi and MolitvaFragment uses molitve, both for the superclass constructor and for
        // inflating the view.
        postovi = 2130903047;
        molitve = 2130903048;

        // The remaining fields map to R.layout entries whose names can differ from the field, for
        // example calendar uses kalendar, monthDialog uses month_picker and previewDialog uses
        // header_picker.
        intro = R.layout.intro;
        home = R.layout.home;
        about = R.layout.about;
        calendar = R.layout.kalendar;
        calendar_navigation = R.layout.calendar_navigation;
        calendar_header = R.layout.calendar_header;
        day_info = R.layout.day_info;
        custom_radio = R.layout.custom_radio;
        dayDialog = R.layout.day_dialog;
        monthDialog = R.layout.month_picker;
        previewDialog = R.layout.header_picker;
        dialogEasterYears = R.layout.dialog_easter_years;
        fragmentEaster = R.layout.vaskrs;
        fragmentSettings = R.layout.settings;
        fragmentSlava = R.layout.slava;
        dayItem = R.layout.day_item;
        detailDayItem = R.layout.detail_day_item;
        readingItem = R.layout.reading_item;
        // dayInfoRow and weekItem both resolve to R.layout.week_item, so inflating either one
        // produces the same layout.
        dayInfoRow = R.layout.week_item;
        weekItem = R.layout.week_item;
        eventItem = R.layout.event_item;
        htmlTextItem = R.layout.html_text_item;
        threeTextItem = R.layout.three_text_item;
        widget2x1 = R.layout.widget2x1;
        widget4x1 = R.layout.widget4x1;
    }
}
