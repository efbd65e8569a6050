/*
 * Names the drawable resource ids used for calendar icons: the star pair, the day icon background,
 * the day type icons, three movable-day icons, the moon phase drawable and one more icon. The
 * fields are set in the static block, so they are read at run time rather than copied into
 * callers.
 */
package com.zenlelor.android.orthodox_calendar_ui;

public final class DrawableIds {
    public static final int STAR_FILLED;
    public static final int STAR_OUTLINE;
    public static final int dayIconBackground;
    public static final int day_type_0;
    public static final int day_type_1;
    public static final int day_type_3;
    public static final int day_type_4;
    public static final int day_type_5;
    public static final int firstMovableDayIcon;
    public static final int secondMovableDayIcon;
    public static final int thirdMovableDayIcon;
    public static final int moon_phases;
    public static final int noAdsIcon;

    static {
        STAR_FILLED = R.drawable.star_filled;
        STAR_OUTLINE = R.drawable.star_outline;
        dayIconBackground = R.drawable.day_icon_background;
        day_type_0 = R.drawable.day_type_0;
        day_type_1 = R.drawable.day_type_1;
        day_type_3 = R.drawable.day_type_3;
        day_type_4 = R.drawable.day_type_4;
        day_type_5 = R.drawable.day_type_5;
        // The first, second and third movable-day fields take the resources numbered 1, 2 and 3,
        // in that order.
        firstMovableDayIcon = R.drawable.movable_day_1;
        secondMovableDayIcon = R.drawable.movable_day_2;
        thirdMovableDayIcon = R.drawable.movable_day_3;
        moon_phases = R.drawable.moon_phases;
        noAdsIcon = R.drawable.no_ads;
    }
}
