/*
 * Immutable year, month and day triple that other model classes extend; fields are stored as
 * given, while the Calendar constructor and minusThirteenDays use Calendar's zero-based month.
 */
package app.calendar.model;

import java.util.Calendar;

public class CalendarDate {

    public final int year;

    public final int month;

    public final int day;

    public CalendarDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public CalendarDate(Calendar date) {
        this(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Calendar.set keeps the current time of day, and add rolls across month and year ends, so
     * month 0, day 5 becomes month 11, day 23 of the year before.
     */
    public static CalendarDate minusThirteenDays(CalendarDate date) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(date.year, date.month, date.day);
        calendar.add(Calendar.DAY_OF_MONTH, -13);
        return new CalendarDate(calendar);
    }

    /**
     * The sign gives the order: year decides first, then month, then day.
     */
    public int compareTo(CalendarDate date) {
        int diff = year - date.year;
        if (diff == 0) {
            diff = month - date.month;
            if (diff == 0) {
                diff = day - date.day;
            }
        }
        return diff;
    }

    public boolean matchesMonthDay(int month, int day) {
        return this.month == month && this.day == day;
    }

    @Override
    public String toString() {
        return String.format("%02d.%02d.%d.", day, month, year);
    }
}
