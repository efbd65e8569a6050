/*
 * Builds a calendar cell that carries a holiday taken from the repository. It renders the
 * holiday's combined name and description as HTML in one of three scripts, and keeps each
 * rendering after it is first built.
 */
package app.calendar.cell;

import android.text.Html;
import android.text.Spanned;

import app.calendar.model.CalendarDay;
import app.data.model.CalendarRepository;
import app.data.model.Holiday;
import com.zenlelor.android.orthodox_calendar_base.Localization;

public class DayView extends TextCell {

	protected Holiday entry;
    private Spanned htmlCurrent = null;
    private Spanned htmlLatin = null;
    private Spanned htmlLatinYuscii = null;
    private String title = "";
			
    /**
     * weekOffset, the Sunday's week from Easter, is the key matched against Holiday.day. When no
     * holiday matches, title stays ""
     * and every toHtml call renders empty text.
     */
    public DayView(CalendarDay day, int weekOffset) {
	    super(day);
	    // This goes through CalendarRepository.getInstance, so init must already have run. The
	    // first lookup loads the whole holiday list.
	    entry = CalendarRepository.getInstance().getHoliday(weekOffset);
	    if (entry != null) {
	    	title = entry.text + " " + entry.description;
	    	// The entry's text already joins the short and long names, so trim only strips edge
	    	// spaces. For example, text "A" with an empty description gives "A " and then "A".
	    	title = title.trim();
	    }
    }
    
    public TextCell getLabelCell() {
    	// The copy carries the shared cell state into a plain TextCell, but not the holiday entry
    	// or any cached HTML.
    	TextCell newCell = new TextCell(date, getText(), day, month, marker);
    	newCell.phase = phase;
    	newCell.extra = extra;
    	newCell.flags = flags;
    	newCell.highlighted = highlighted;
    	newCell.monthDay = monthDay;
    	return newCell;
    }
    
    public String getDescription() {
    	return entry == null ? "" : entry.description;
    }
    
	/**
	 * Synchronized so that concurrent callers build each cached Spanned only once. A kind outside
	 * the three cases returns null.
	 */
	public synchronized Spanned toHtml(Localization.Type kind) {
		switch (kind) {
			case Current:
				if (htmlCurrent == null)
					htmlCurrent = Html.fromHtml(title);
				return htmlCurrent;
			case Latin:
				if (htmlLatin == null)
					htmlLatin = Html.fromHtml(Localization.toLatin(title));
				return htmlLatin;
			case LatinYUSCII:
				if (htmlLatinYuscii == null)
					htmlLatinYuscii = Html.fromHtml(Localization.toLatinYuscii(title));
				return htmlLatinYuscii;
		}
		return null;
	}

}
