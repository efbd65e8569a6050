package app.calendar.model;

/**
 * Calendar record class.
 */
public class CalendarRecord extends CalendarDate {

    /**
     * Kind of the record, as CellBuilder.holidaysAround numbers them.
     */
    public final int type;

    /**
     * Constructs {@link CalendarRecord} object.
     *
     * @param year    Year.
     * @param month   Month.
     * @param day     Day.
     * @param type    Kind of the record.
     */
    public CalendarRecord(int year, int month, int day, int type) {
        // Date fields pass to CalendarDate unchanged; type is stored as given, with no range
        // check.
        super(year, month, day);
        this.type = type;
    }

    /**
     * Whether the kind lies between from and to, both included.
     */
    public boolean isBetween(int from, int to) {
        return type >= from && type <= to;
    }
}
