package app.calendar.cell;

import android.text.Html;
import android.text.Spanned;

import app.calendar.model.CalendarDay;
import app.data.model.CalendarRepository;
import app.data.model.Holiday;
import app.text.Transliterator;

public class DayView extends TextCell {

	protected Holiday entry;
    private Spanned htmlCurrent = null;
    private Spanned htmlLatin = null;
    private Spanned htmlLatinYuscii = null;
    private String title = "";
			
    /**
     * dayStatus is the key matched against Holiday.day. When no holiday matches, title stays ""
     * and every toHtml call renders empty text.
     */
    public DayView(CalendarDay day, int dayStatus) {
	    super(day);
	    entry = CalendarRepository.getInstance().getHoliday(dayStatus);
	    if (entry != null) {
	    	title = entry.text + " " + entry.description;
	    	// trim drops the joining space when either the text or the description is empty.
	    	title = title.trim();
	    }
    }
    
    @Override
    public TextCell copy() {
    	TextCell newCell = new TextCell(calendarDay, getText(), day, month, marker);
    	newCell.phase = phase;
    	newCell.extra = extra;
    	newCell.flag = flag;
    	newCell.highlighted = highlighted;
    	return newCell;
    }
    
    public String getDescription() {
    	return entry == null ? "" : entry.description;
    }
    
	@Override
	public synchronized Spanned toHtml(Transliterator.CalendarKind kind) {
		switch (kind) {
			case Current:
				if (htmlCurrent == null)
					htmlCurrent = Html.fromHtml(title);
				return htmlCurrent;
			case Latin:
				if (htmlLatin == null)
					htmlLatin = Html.fromHtml(Transliterator.toLatin(title));
				return htmlLatin;
			case LatinYUSCII:
				if (htmlLatinYuscii == null)
					htmlLatinYuscii = Html.fromHtml(Transliterator.toLatinYuscii(title));
				return htmlLatinYuscii;
		}
		return null;
	}

}
