package app.calendar.model;

import android.text.Spanned;
import com.zenlelor.android.orthodox_calendar_base.Localization;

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
    public final CalendarDay date;

    /**
     * Icon resource of the cell, 0 until it is looked up.
     */
    public int iconId = 0;

    public Cell(CalendarDay date) {
        this.date = date;
    }

    /**
     * Returns current spanned.
     *
     * @return Spanned.
     */
    private Spanned getCurrent() {
        // Built on first request and reused until reset() clears it.
        if (current == null) {
            current = build(Localization.Type.Current);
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
            latin = build(Localization.Type.Latin);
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
            latinYuscii = build(Localization.Type.LatinYUSCII);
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
     * Shares the cache slot used by get(Localization.Type.Current).
     */
    @Deprecated
    public Spanned text() {
        if (current == null) {
            current = build(Localization.Type.Current);
        }
        return current;
    }

    /**
     * Returns spanned based on calendar type kind.
     *
     * @param kind Calendar type kind.
     * @return Spanned or {@code null}.
     */
    public synchronized Spanned get(Localization.Type kind) {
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
    protected abstract Spanned build(Localization.Type kind);

    /**
     * Returns the month / day override, or the day's own month / day.
     *
     * @return Month / day reference.
     */
    public MonthDay getMonthDay() {
        // Without an override, a new MonthDay is made from the owning day on every call. A cell
        // with no day must therefore have monthDay set first.
        return monthDay == null ? new MonthDay(date.month, date.day) : monthDay;
    }
}
