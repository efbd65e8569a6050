/*
 * Builds one calendar year: the constructor computes this and the previous year's markers through
 * markersFor, the weeks between their first dates, the records, the fasting schedule and the leap
 * flag. The twelve months exist only after init, and each fills its days lazily.
 */
package app.calendar.model;

import app.calendar.cell.CellBuilder;
import app.calendar.cell.FastingSchedule;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class CalendarYear {
    /**
     * Months references.
     */
    private DayData months[] = new DayData[12];

    /**
     * Year number.
     */
    private int year;

    /**
     * Current year markers.
     */
    public final CalendarRef markers;

    /**
     * Previous year markers.
     */
    public final CalendarRef previousMarkers;

    /**
     * Number of weeks between the first markers of this and the previous year.
     */
    public final int weeksDiff;

    /**
     * Calendar records.
     */
    public final List<CalendarRecord> records;

    /**
     * Flag specifying if year is leap year or not.
     */
    public final boolean leapYear;

    /**
     * Fasting periods.
     */
    public final FastingSchedule fasting;

    public CalendarYear(int yearNumber) {
        year = yearNumber;
        markers = markersFor(yearNumber);
        previousMarkers = markersFor(yearNumber - 1);
        // markersFor gives 1-based months while GregorianCalendar expects zero-based ones, hence
        // the minus one.
        weeksDiff =
                weeksBetweenDates(
                        markers.first.year, markers.first.month - 1, markers.first.day,
                        previousMarkers.first.year, previousMarkers.first.month - 1, previousMarkers.first.day);
        records = CellBuilder.holidaysAround(markers);
        // FastingSchedule receives this after markers, weeksDiff and records are set but before
        // leapYear is.
        fasting = new FastingSchedule(this);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, yearNumber);
        leapYear = calendar.getActualMaximum(Calendar.DAY_OF_YEAR) > 365;
    }

    /**
     * Returns day unchanged except for a negative day that is not a multiple of ten, which gives
     * 0; -3 gives 0, while 22 and -10 pass through.
     */
    private static int sanitizeDay(int day) {
        if ((day < 4 || day > 20) && day % 10 != 0) {
            int checked = day % 10;
            if (checked <= 3) {
                switch (checked) {
                    case 1:
                        return day;
                    case 2:
                        return day;
                    case 3:
                        return day;
                    default:
                        return 0;
                }
            }
        }
        return day;
    }

    /**
     * Quotient truncated toward zero, with 0 for a zero divisor; truncDiv(-7, 2) gives -3.
     */
    private static int truncDiv(int x, int y) {
        if (y == 0) {
            return 0;
        }

        boolean sign = x * y < 0;

        if (x < 0) {
            x = -x;
        }

        if (y < 0) {
            y = -y;
        }

        int rem = x % y;
        int result = (x - rem) / y;

        if (sign) {
            return -result;
        } else {
            return result;
        }
    }

    public static int weeksBetweenDates(int year1, int month1, int day1, int year2, int month2, int day2) {
        Calendar calendar1 = new GregorianCalendar(year1, month1, day1);
        Calendar calendar2 = new GregorianCalendar(year2, month2, day2);
        return weeksBetween(calendar1.getTime(), calendar2.getTime());
    }

    /**
     * The millisecond difference a minus b is divided by one week and rounded, so a 10-day gap
     * gives 1 and an 11-day gap gives 2.
     */
    public static int weeksBetween(Date a, Date b) {
        return Math.round((a.getTime() - b.getTime()) / (float) (7 * 86400000));
    }

    /**
     * Computes the marker dates of a year; months here are 1-based.
     * Years outside 326..4099 give empty markers.
     */
    public static CalendarRef markersFor(int yearNumber) {
        // For 2024: golden 10, julianEpact 25, julianDay 53 rolls to April 22 as second; offset 13
        // gives April 35, rolled to May 5 as first; corrected epact 4 gives gregorianDay 31, kept
        // in March, as third.
        CalendarRef refs = new CalendarRef();
        if (yearNumber > 325 && yearNumber <= 4099) {
            int golden = yearNumber % 19;
            int golden19 = golden * 19;
            int julianEpact = (golden19 + 15) % 30;
            int gregorianMonth = 4;
            int julianDay = julianEpact - (truncDiv(yearNumber, 4) + yearNumber + julianEpact) % 7 + 28;
            int julianMonth;
            if (julianDay > 31) {
                julianDay -= 31;
                julianMonth = 4;
            } else {
                julianMonth = 3;
            }
            // Years up to 1582 get only second; first and third stay null.
            if (yearNumber > 325 && yearNumber <= 1582) {
                refs.second = new CalendarDate(yearNumber, julianMonth, sanitizeDay(julianDay));
            } else {
                int shiftedMonth = 0;
                int shiftedDay;
                if (yearNumber > 1582 && yearNumber <= 4099) {
                    // The shift is 10 days up to 1600, then grows by one per century less one
                    // every fourth, so 2024 gives 4 + 10 - 1 = 13.
                    int offset = 10;
                    if (yearNumber > 1600) {
                        int centuries = truncDiv(yearNumber, 100) - 16;
                        offset = centuries + 10 - truncDiv(centuries, 4);
                    }
                    shiftedDay = offset + julianDay;
                    if (julianMonth == 3 && shiftedDay > 31) {
                        shiftedDay -= 31;
                        shiftedMonth = 4;
                    } else {
                        shiftedMonth = julianMonth;
                    }
                    if (shiftedMonth == 4 && shiftedDay > 30) {
                        shiftedMonth = 5;
                        shiftedDay -= 30;
                    }
                } else {
                    shiftedDay = 0;
                }
                int century = truncDiv(yearNumber, 100);
                int epact = (century - truncDiv(century, 4) - truncDiv(century * 8 + 13, 25) + golden19 + 15) % 30;
                // correctedEpact can differ from epact only when epact is 28 or 29; below that
                // truncDiv(epact, 28) is 0.
                int correctedEpact = epact - truncDiv(epact, 28) * (1 - truncDiv(epact, 28) * truncDiv(29, epact + 1) * truncDiv(21 - golden, 11));
                int gregorianDay = correctedEpact - (truncDiv(yearNumber, 4) + yearNumber + correctedEpact + 2 - century + truncDiv(century, 4)) % 7 + 28;
                // gregorianMonth starts at 4, so a day over 31 is read as an April day and
                // anything else stays in March.
                if (gregorianDay > 31) {
                    gregorianDay -= 31;
                } else {
                    gregorianMonth = 3;
                }
                refs.first = new CalendarDate(yearNumber, shiftedMonth, sanitizeDay(shiftedDay));
                refs.second = new CalendarDate(yearNumber, julianMonth, sanitizeDay(julianDay));
                refs.third = new CalendarDate(yearNumber, gregorianMonth, sanitizeDay(gregorianDay));
            }
        }

        return refs;
    }

    public DayData getMonth(int index) {
        return months[index];
    }

    public int getYear() {
        return year;
    }

    /**
     * Creates twelve unfilled DayData objects with zero-based months; YearCache.forYear calls this
     * after construction.
     */
    public void init() {
        for (int i = 0; i < 12; i++) {
            months[i] = new DayData(year, i);
        }
    }
}
