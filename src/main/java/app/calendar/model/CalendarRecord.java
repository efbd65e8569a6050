package app.calendar.model;

/**
 * Calendar record class.
 */
public class CalendarRecord extends CalendarDate {

    /**
     * Day of week.
     */
    public final int weekDay;

    /**
     * Constructs {@link CalendarRecord} object.
     *
     * @param year    Year.
     * @param month   Month.
     * @param day     Day.
     * @param weekDay Day of week.
     */
    public CalendarRecord(int year, int month, int day, int weekDay) {
        // Date fields pass to CalendarDate unchanged; weekDay is stored as given, with no range
        // check.
        super(year, month, day);
        this.weekDay = weekDay;
    }
}
