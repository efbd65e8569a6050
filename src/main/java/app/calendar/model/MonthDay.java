/*
 * Plain month and day pair; Cell.getMonthDay builds one from its day.
 */
package app.calendar.model;

public class MonthDay {

    public final int month;

    public final int day;

    public MonthDay(int month, int day) {
        this.month = month;
        this.day = day;
    }
}
