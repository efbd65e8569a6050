package app.calendar.model;

import com.zenlelor.android.orthodox_calendar_base.Localization;

/**
 * One day of a month. weekDay holds the Calendar.DAY_OF_WEEK value given by DayData, 1 to 7.
 */
public class CalendarDay extends CalendarDate {

    private int weekDay = 0;

    public Cell[] cells = new Cell[1];

    public CalendarDay(int year, int month, int day, int weekDay) {
        super(year, month, day);
        this.weekDay = weekDay;
    }

    public int getWeekDay() {
        return weekDay;
    }

    /**
     * weekDay indexes the table directly. Values 1 to 7 mean every weekday table needs at least 8
     * entries.
     */
    public String weekDayName(Localization.Type kind) {
        String[] table;
        switch (kind) {
            case Latin:
                table = App.getWeekdayLatinNames();
                break;
            case LatinYUSCII:
                table = App.getWeekdayYusciiNames();
                break;
            default:
                table = App.weekdayNames;
        }
        return table[weekDay];
    }

    public String shortWeekdayName(Localization.Type kind) {
        // Same direct indexing into the short weekday table for the kind.
        return App.shortWeekdayTable(kind)[weekDay];
    }
}
