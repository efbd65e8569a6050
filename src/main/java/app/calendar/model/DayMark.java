/*
 * Date with a byte mark and highlight flag; marks outside the byte range wrap in the cast, and
 * Calendar constructors default the mark to -1.
 */
package app.calendar.model;

import java.util.Calendar;

public class DayMark extends CalendarDate {

    public final byte mark;

    public boolean highlighted;

    /**
     * Year is set to 0.
     */
    public DayMark(int month, int day, byte mark) {
        this(0, month, day, mark, false);
    }

    public DayMark(int year, int month, int day, int mark) {
        this(year, month, day, mark, false);
    }

    public DayMark(int year, int month, int day, int mark, boolean flagged) {
        super(year, month, day);
        this.mark = (byte) mark;
        this.highlighted = flagged;
    }

    public DayMark(Calendar date) {
        this(date, -1);
    }

    public DayMark(Calendar date, int mark) {
        this(date, mark, false);
    }

    public DayMark(Calendar date, int mark, boolean flagged) {
        this(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH), (byte) mark, flagged);
    }

    @Override
    public String toString() {
        // Adds one to the month, so month 0 prints as 1, as in 2024.1.5.
        return year + "." + (month + 1) + "." + day;
    }
}
