package app.calendar.model;

import android.text.Spanned;
import app.calendar.core.base.Transliterator.CalendarKind;

/**
 * Base class for a displayed cell. It caches one built Spanned per calendar kind until reset();
 * subclasses supply build().
 */
public abstract class Cell {
    /**
     * Current spanned.
     */
    private Spanned current = null;

    /**
     * Latin spanned.
     */
    private Spanned latin = null;

    /**
     * Latin YUSCII spanned.
     */
    private Spanned latinYuscii = null;

    public int flags = 0;

    /**
     * Month / day override.
     */
    public MonthDay monthDay = null;

    /**
     * Day this cell belongs to.
     */
    public final CalendarDay day;

    public Cell(CalendarDay day) {
        this.day = day;
    }

    /**
     * Returns current spanned.
     *
     * @return Spanned.
     */
    private Spanned getCurrent() {
        // Built on first request and reused until reset() clears it.
        if (current == null) {
            current = build(CalendarKind.Current);
        }
        return current;
    }

    /**
     * Returns latin spanned.
     *
     * @return Spanned.
     */
    private Spanned getLatin() {
        if (latin == null) {
            latin = build(CalendarKind.Latin);
        }
        return latin;
    }

    /**
     * Returns latin YUSCII spanned.
     *
     * @return Spanned.
     */
    private Spanned getLatinYuscii() {
        if (latinYuscii == null) {
            latinYuscii = build(CalendarKind.LatinYUSCII);
        }
        return latinYuscii;
    }

    /**
     * Clears cached spans.
     */
    protected void reset() {
        // After this call, the next access for each kind calls build() again.
        current = null;
        latin = null;
        latinYuscii = null;
    }

    /**
     * Shares the cache slot used by get(CalendarKind.Current).
     */
    @Deprecated
    public Spanned text() {
        if (current == null) {
            current = build(CalendarKind.Current);
        }
        return current;
    }

    /**
     * Returns spanned based on calendar type kind.
     *
     * @param kind Calendar type kind.
     * @return Spanned or {@code null}.
     */
    public synchronized Spanned get(CalendarKind kind) {
        // Any kind other than the three listed gives null.
        switch (kind) {
            case Current:
                return getCurrent();
            case Latin:
                return getLatin();
            case LatinYUSCII:
                return getLatinYuscii();
            default:
                return null;
        }
    }

    /**
     * Builds spanned with calendar type kind.
     *
     * @param kind Calendar type kind.
     * @return Spanned.
     */
    protected abstract Spanned build(CalendarKind kind);

    /**
     * Returns the month / day override, or the day's own month / day.
     *
     * @return Month / day reference.
     */
    public MonthDay getMonthDay() {
        // Without an override, a new MonthDay is made from the owning day on every call. A cell
        // with no day must therefore have monthDay set first.
        return monthDay == null ? new MonthDay(day.month, day.day) : monthDay;
    }
}
