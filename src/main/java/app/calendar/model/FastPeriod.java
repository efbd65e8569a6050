package app.calendar.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Fasting period from start to end. The constructor leaves minCode, maxCode and marks unset,
 * so they are filled in later.
 */
public class FastPeriod {

    public final int id;

    public final CalendarDate start;

    public final CalendarDate end;

    public int minCode;

    public int maxCode;

    public final List<DayMark> marks = new ArrayList<>();

    public FastPeriod(int id, CalendarDate start, CalendarDate end) {
        this.id = id;
        this.start = start;
        this.end = end;
    }
}
