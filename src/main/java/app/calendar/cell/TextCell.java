/*
 * Holds one day's text together with a marker, a lunar phase byte and a second day and month, and
 * renders the text as Android Spanned in the chosen script. The constructors fill the text either
 * from the repository or from their arguments, through setText.
 */
package app.calendar.cell;

import android.text.Html;
import android.text.Spanned;

import com.zenlelor.android.orthodox_calendar_base.Localization;
import app.data.model.CalendarRepository;
import app.data.model.Commemoration;
import app.data.model.RichText;
import app.calendar.model.CalendarDay;
import app.calendar.model.Cell;

public class TextCell extends Cell {
	public int day = 0, month = 0, marker = 0;
	public byte phase = -1, extra = 0;
	private String text = "", htmlText = "";
	public boolean highlighted;
	
	/**
	 * When the repository has no entry for the day's month and day, the text stays empty and
	 * marker stays 0.
	 */
	public TextCell(CalendarDay day)
	{
		super(day);
		Commemoration c = CalendarRepository.getInstance().getDay(day.month, day.day);
		if (c != null)
		{
			setText(c.text);
			marker = c.rank;
		}
	}
	
	public TextCell(CalendarDay day, String text, int dayOfCalendar, int monthOfcalendar, int marker)
	{
		super(day);
		setText(text);
		this.day = dayOfCalendar;
		this.month = monthOfcalendar;
		this.marker = marker;
	}

	/**
	 * Current parses the string as given, while Latin and LatinYUSCII transliterate it through
	 * Localization first. Any other kind yields null, which build returns as is.
	 */
	public static Spanned toSpanned(Localization.Type kind, String s)
	{
		String r;
		switch (kind)
		{
			case Current:
				return Html.fromHtml(s);
			case Latin:
				r = Localization.toLatin(s);
				break;
			case LatinYUSCII:
				r = Localization.toLatinYuscii(s);
				break;
			default:
				return null;
		}
		return Html.fromHtml(r);
		
	}

	
	@Override
	protected Spanned build(Localization.Type kind)
	{
		return toSpanned(kind, htmlText);
	}
	
	public String getText()
	{
		return text;
	}
	
    /**
     * getText returns the raw text, while build uses the formatted copy. Both change together
     * before reset.
     */
    public void setText(String text) {
        this.text = text;
        htmlText = RichText.formatMarkup(text);
        reset();
    }

	
	@Override
	public String toString()
	{
		return date.toString();
	}
}
