/*
 * Holds up to three dates; toString writes each non-null one on its own labelled line, so an empty
 * holder prints an empty string.
 */
package app.calendar.model;

public class CalendarRef {

    public CalendarDate first = null;

    public CalendarDate second = null;

    public CalendarDate third = null;

    @Override
    public String toString() {
        return new StringBuilder()
                .append(first == null ? "" : "g: " + first.toString() + "\n")
                .append(second == null ? "" : "j: " + second.toString() + "\n")
                .append(third == null ? "" : "k: " + third.toString())
                .toString();
    }
}
