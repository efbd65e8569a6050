/*
 * Maps calendar dates to drawable resource ids whose names are built from the month and day, such
 * as icon_03_25 for month index 2, day 25, since months arrive 0-based and are shifted to 1-based
 * in the name. getCachedIcon memoizes ids in a flat 366-slot array, while getIconResource and the
 * special-case lookup go to the resources directly.
 */
package com.zenlelor.android.orthodox_calendar_ui.common;

import android.content.Context;

import app.calendar.model.App;
import app.calendar.model.Cell;
import app.calendar.model.MonthDay;

import com.zenlelor.android.orthodox_calendar_ui.DrawableIds;

public class DayIcons
{
    // days before each month in a leap year, so every date has its own slot in the cache
    private static int[] monthOffsets = {0, 31, 60, 91, 121, 152, 182, 213, 244, 274, 305, 335};
    /**
     * A value of 0 marks a slot not yet loaded; because getIdentifier also returns 0 for a missing
     * drawable, such a date is looked up again on every call.
     */
    private static int[] iconCache = new int[366];

    static {
        for (int i = 0; i < iconCache.length; i++) {
            iconCache[i] = 0;
        }
    }

    // Looks up the drawable named after the (1-based) month and the day
    private static int loadIcon(Context context, int month, int day) {
        String iconName = String.format("icon_%02d_%02d", month + 1, day);
        return context.getResources().getIdentifier(iconName, "drawable", context.getPackageName());
    }

    public static int getIconResource(Context context, MonthDay monthDay) {
        return loadIcon(context, monthDay.month, monthDay.day);
    }

    public static int getCachedIcon(int month, int day) {
        // month -1 selects one of the fixed icons
        if (month == -1) {
            switch (day) {
                case 1: return DrawableIds.firstMovableDayIcon;
                case 2: return DrawableIds.secondMovableDayIcon;
                case 3: return DrawableIds.thirdMovableDayIcon;
            }
            return 0;
        }
        // Example: February 29 (month 1, day 29) lands at 31 + 29 - 1 = 59 and March 1 at 60; a
        // day past the month's length reads another date's slot, or for month 11, day 32, falls
        // outside the array.
        int index = monthOffsets[month] + day - 1;
        if (iconCache[index] == 0) {
            iconCache[index] = loadIcon(App.context, month, day);
        }
        return iconCache[index];
    }

    public static int getCachedIconFor(MonthDay monthDay) {
        return getCachedIcon(monthDay.month, monthDay.day);
    }

    public static int getCachedIconForItem(Cell cell) {
        int month, day;
        // The cell's monthDay takes precedence; its date is used only when monthDay is null.
        if (cell.monthDay == null) {
            month = cell.date.month;
            day = cell.date.day;
        } else {
            month = cell.monthDay.month;
            day = cell.monthDay.day;
        }
        return getCachedIcon(month, day);

    }

    public static int getSpecialIcon(int month, int day) {
        // Month index 8, day 17 resolves to icon_09_17_2 instead, which is looked up on every call
        // and never cached.
        if (month == 8 && day == 17) {
            String iconName = String.format("icon_%02d_%02d_%d", month + 1, day, 2);
            return App.context.getResources().getIdentifier(iconName, "drawable", App.context.getPackageName());
        }
        return getCachedIcon(month, day);
    }

    public static int getSpecialIconFor(MonthDay monthDay) {
        return getSpecialIcon(monthDay.month, monthDay.day);
    }
}
