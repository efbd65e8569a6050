/*
 * Cell without a day whose build returns null, so get gives null for every kind; days holds seven
 * cells.
 */
package app.calendar.model;

import android.text.Spanned;
import com.zenlelor.android.orthodox_calendar_base.Localization;

public class NoteDayItem extends Cell {

    public Cell[] days = new Cell[7];

    public NoteDayItem() {
        super(null);
    }

    @Override
    protected Spanned build(Localization.Type kind) {
        return null;
    }
}
