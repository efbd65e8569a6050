/*
 * Supplies a fixed table of marked days, one case per 0-based month index from 0 to 11. Each entry
 * is a DayMark holding the month index, a day of month and a byte code. The single method builds a
 * fresh list from literal values on each call and shares no state, so a caller may change the list
 * it gets. The codes are passed through unchanged, and nothing here gives them a meaning.
 */
package app.calendar.cell;

import app.calendar.model.DayMark;

import java.util.ArrayList;
import java.util.List;

public class EventTable {
    /**
     * A month outside 0 to 11 falls through the switch and yields an empty list rather than an
     * error. Within each case the entries run in ascending day order with no day repeated, so a
     * caller walking the list meets the days in order. The table holds 90 entries across the
     * twelve months.
     */
    public static List<DayMark> entriesForMonth(int month) {
        List<DayMark> list = new ArrayList<>();
        switch (month) {
            // Month 0 is the only case using codes 0 and 5, on days 18 and 19. Every other entry
            // in the table carries code 2 or 3.
            case 0:
                list.add(new DayMark(0, 2, (byte) 2));
                list.add(new DayMark(0, 18, (byte) 0));
                list.add(new DayMark(0, 19, (byte) 5));
                list.add(new DayMark(0, 20, (byte) 3));
                list.add(new DayMark(0, 24, (byte) 2));
                list.add(new DayMark(0, 27, (byte) 3));
                list.add(new DayMark(0, 28, (byte) 2));
                list.add(new DayMark(0, 29, (byte) 2));
                list.add(new DayMark(0, 30, (byte) 2));
                list.add(new DayMark(0, 31, (byte) 2));
                break;
            // Month index 1 has 28 or 29 days. Its last entry is day 21, so all six entries exist
            // in every year.
            case 1:
                list.add(new DayMark(1, 2, (byte) 2));
                list.add(new DayMark(1, 4, (byte) 2));
                list.add(new DayMark(1, 7, (byte) 2));
                list.add(new DayMark(1, 9, (byte) 2));
                list.add(new DayMark(1, 12, (byte) 3));
                list.add(new DayMark(1, 21, (byte) 2));
                break;
            case 2:
                list.add(new DayMark(2, 2, (byte) 2));
                break;
            // The 30-day months, indexes 3, 5, 8 and 10, have no entry past day 29. Together with
            // month 1, this means every date in the table is valid in any year.
            case 3:
                list.add(new DayMark(3, 7, (byte) 3));
                list.add(new DayMark(3, 8, (byte) 2));
                break;
            case 4:
                list.add(new DayMark(4, 6, (byte) 3));
                list.add(new DayMark(4, 8, (byte) 2));
                list.add(new DayMark(4, 12, (byte) 3));
                list.add(new DayMark(4, 13, (byte) 2));
                list.add(new DayMark(4, 15, (byte) 2));
                list.add(new DayMark(4, 21, (byte) 2));
                list.add(new DayMark(4, 24, (byte) 3));
                list.add(new DayMark(4, 28, (byte) 2));
                break;
            case 5:
                list.add(new DayMark(5, 3, (byte) 3));
                list.add(new DayMark(5, 6, (byte) 2));
                list.add(new DayMark(5, 7, (byte) 2));
                list.add(new DayMark(5, 21, (byte) 2));
                list.add(new DayMark(5, 24, (byte) 2));
                list.add(new DayMark(5, 28, (byte) 3));
                break;
            case 6:
                list.add(new DayMark(6, 2, (byte) 2));
                list.add(new DayMark(6, 7, (byte) 3));
                list.add(new DayMark(6, 12, (byte) 3));
                list.add(new DayMark(6, 13, (byte) 3));
                list.add(new DayMark(6, 14, (byte) 2));
                list.add(new DayMark(6, 15, (byte) 2));
                list.add(new DayMark(6, 21, (byte) 2));
                list.add(new DayMark(6, 28, (byte) 2));
                list.add(new DayMark(6, 30, (byte) 2));
                break;
            case 7:
                list.add(new DayMark(7, 1, (byte) 2));
                list.add(new DayMark(7, 2, (byte) 3));
                list.add(new DayMark(7, 4, (byte) 2));
                list.add(new DayMark(7, 7, (byte) 2));
                list.add(new DayMark(7, 8, (byte) 2));
                list.add(new DayMark(7, 9, (byte) 2));
                list.add(new DayMark(7, 12, (byte) 2));
                list.add(new DayMark(7, 19, (byte) 3));
                list.add(new DayMark(7, 22, (byte) 2));
                list.add(new DayMark(7, 28, (byte) 3));
                break;
            case 8:
                list.add(new DayMark(8, 12, (byte) 2));
                list.add(new DayMark(8, 13, (byte) 2));
                list.add(new DayMark(8, 14, (byte) 2));
                list.add(new DayMark(8, 16, (byte) 2));
                list.add(new DayMark(8, 19, (byte) 2));
                list.add(new DayMark(8, 21, (byte) 3));
                list.add(new DayMark(8, 22, (byte) 2));
                list.add(new DayMark(8, 26, (byte) 2));
                list.add(new DayMark(8, 28, (byte) 2));
                break;
            case 9:
                list.add(new DayMark(9, 3, (byte) 2));
                list.add(new DayMark(9, 6, (byte) 2));
                list.add(new DayMark(9, 9, (byte) 2));
                list.add(new DayMark(9, 11, (byte) 2));
                list.add(new DayMark(9, 14, (byte) 2));
                list.add(new DayMark(9, 17, (byte) 2));
                list.add(new DayMark(9, 19, (byte) 2));
                list.add(new DayMark(9, 27, (byte) 3));
                list.add(new DayMark(9, 31, (byte) 3));
                break;
            case 10:
                list.add(new DayMark(10, 5, (byte) 2));
                list.add(new DayMark(10, 8, (byte) 3));
                list.add(new DayMark(10, 14, (byte) 2));
                list.add(new DayMark(10, 21, (byte) 3));
                list.add(new DayMark(10, 24, (byte) 2));
                list.add(new DayMark(10, 25, (byte) 2));
                list.add(new DayMark(10, 26, (byte) 2));
                list.add(new DayMark(10, 27, (byte) 2));
                list.add(new DayMark(10, 29, (byte) 2));
                break;
            // With eleven entries, month 11 holds the most of any month, while month 2 holds the
            // fewest, with a single entry.
            case 11:
                list.add(new DayMark(11, 4, (byte) 3));
                list.add(new DayMark(11, 7, (byte) 2));
                list.add(new DayMark(11, 13, (byte) 2));
                list.add(new DayMark(11, 15, (byte) 2));
                list.add(new DayMark(11, 17, (byte) 2));
                list.add(new DayMark(11, 18, (byte) 2));
                list.add(new DayMark(11, 19, (byte) 3));
                list.add(new DayMark(11, 22, (byte) 2));
                list.add(new DayMark(11, 25, (byte) 2));
                list.add(new DayMark(11, 26, (byte) 2));
                list.add(new DayMark(11, 30, (byte) 2));
                break;
        }
        return list;
    }
}
