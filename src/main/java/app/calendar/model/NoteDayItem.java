package app.calendar.model;

import android.text.Spanned;
import app.calendar.core.base.Transliterator.CalendarKind;

public class NoteDayItem extends Cell {

    public Cell[] weekCells = new Cell[7];

    /**
     * No owning day, so getMonthDay() needs monthDay set. build gives null for every kind.
     */
    public NoteDayItem() {
        super(null);
    }

    @Override
    protected Spanned build(CalendarKind kind) {
        return null;
    }
}
