package app.calendar.model;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Process-wide cache holding one CalendarYear per year number. Entries are never removed, and the
 * clamp keeps it at 21 entries at most.
 */
public class YearCache {

    /**
     * Years cache.
     */
    private static List<CalendarYear> years = new ArrayList<>();

    /**
     * Current year.
     */
    private static CalendarYear currentYear = null;

    /**
     * Returns current year calendar.
     *
     * @return Calendar year.
     */
    public static CalendarYear current() {
        return forYear(Calendar.getInstance().get(Calendar.YEAR));
    }

    /**
     * Returns calendar year for year number.
     *
     * @param yearNumber Year number.
     * @return Calendar year.
     */
    public static CalendarYear forYear(int yearNumber) {
        // Clamp before lookup so every out-of-range request shares one entry. For example, 1999
        // resolves to 2010 and 2045 resolves to 2030.
        yearNumber = clampYear(yearNumber);
        CalendarYear year = findYear(yearNumber);
        if (year == null) {
            year = new CalendarYear(yearNumber);
            // Added to the list before init(), so the entry is already findable while its months
            // are being built.
            years.add(year);
            year.init();
        }
        // Every lookup, including current(), replaces what getCurrent() returns.
        currentYear = year;
        return year;
    }

    /**
     * Returns current year.
     *
     * @return Current year.
     */
    public static CalendarYear getCurrent() {
        return currentYear;
    }

    /**
     * Finds calendar year for year number.
     *
     * @param yearNumber Year number.
     * @return Calendar year or {@code null} if not found.
     */
    public static CalendarYear findYear(int yearNumber) {
        for (int i = 0; i < years.size(); i++) {
            CalendarYear year = years.get(i);
            if (year.getYear() == yearNumber) {
                return year;
            }
        }
        return null;
    }

    /**
     * Clamps year number.
     *
     * @param yearNumber Year number.
     * @return Clamped year number.
     */
    public static int clampYear(int yearNumber) {
        // Inclusive range 2010 to 2030.
        return yearNumber < 2010 ? 2010 : (yearNumber > 2030 ? 2030 : yearNumber);
    }
}
