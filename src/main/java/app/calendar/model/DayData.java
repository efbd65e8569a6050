/*
 * Holds one month's days built on first access: getDays creates a CalendarDay per date, then
 * CellBuilder.populateCells attaches cells, all under a lock on the class.
 */
package app.calendar.model;

import app.calendar.cell.CellBuilder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DayData {

    private List<CalendarDay> days;

    private int year;

    private int month;

    private Boolean filled = false;

    public DayData(int year, int month) {
        days = new ArrayList<>();
        this.year = year;
        this.month = month;
    }

    private void fill() {
        int weekDay;
        Calendar gregorianCalendar = Calendar.getInstance();
        gregorianCalendar.set(year, month, 1);
        int maxDay = gregorianCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        weekDay = gregorianCalendar.get(Calendar.DAY_OF_WEEK);
        // weekDay starts from Calendar.DAY_OF_WEEK for the 1st and cycles 1 to 7, so if the 1st is
        // 7 the 2nd gets 1.
        for (int day = 0; day < maxDay; ) {
            day += 1;
            CalendarDay date = new CalendarDay(year, month, day, weekDay);
            weekDay += 1;
            if (weekDay > 7) {
                weekDay = 1;
            }
            days.add(date);
        }
    }

    /**
     * day is 1-based; the first call triggers filling.
     */
    public CalendarDay dayAt(int day) {
        return getDays().get(day - 1);
    }

    public List<CalendarDay> getDays() {
        // One lock for every month: filling one takes its records out of the year's shared list.
        synchronized (DayData.class) {
            if (!filled) {
                fill();
                // filled is set before populateCells runs, so a getDays call from inside it
                // returns the list without filling again.
                filled = true;
                CellBuilder.populateCells(this);
            }
        }
        return days;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }
}
