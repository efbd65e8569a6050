/*
 * Holds eight color resource ids as static final ints, each assigned exactly once in the static
 * block below.
 */
package com.zenlelor.android.orthodox_calendar_ui;

public final class ColorIds {
    public static final int appThemeColor;
    public static final int contentFrameColor;
    public static final int navigationBackground;
    public static final int primaryColor;

    public static final int selectedBackground;
    public static final int defaultBackground;
    public static final int highlightBackground;
    public static final int pinnedBackground;

    static {
        // Unlike the four below, these come from integer literals rather than R.color, so
        // regenerating resources leaves them unchanged.
        appThemeColor = 2131099719;
        contentFrameColor = 2131099720;
        navigationBackground = 2131099782;
        primaryColor = 2131099805;

        selectedBackground = R.color.selectedBackground;
        defaultBackground = R.color.defaultBackground;
        highlightBackground = R.color.highlightBackground;
        pinnedBackground = R.color.pinnedBackground;
    }
}
