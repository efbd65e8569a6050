/*
 * Extends a commemoration with a body that stays encrypted until first read and an extra text
 * already decrypted at load. getBody decrypts and formats the body once, and getHtml renders that
 * body in a chosen script.
 */
package app.data.model;

import android.text.Html;
import android.text.Spanned;

import app.calendar.model.App;
import com.zenlelor.android.orthodox_calendar_base.Localization;

import java.util.Locale;

public class Story extends Commemoration {

	public String body;
	public String extra;
	protected Boolean loaded = false;

	public Story(int index, int day, int rank, String title, String body, String trivia) {
		// The one-based index from the data file is stored zero-based. A file index of 0 becomes
		// -1 and yields an empty numbered title.
		super(index - 1, day, rank, title);
		setBody(body);
		extra = trivia;
	}

	public String getNumberedTitle(Localization.Type writing) {
		if (index < 0)
			return "";
		String[] titles = App.namesFor(writing);
		// Example: day 3 and index 1 give "03. " followed by the second entry of App.namesFor.
		return String.format(Locale.getDefault(), "%02d. %s", day, titles[index]);
	}

	public String getBody() {
		synchronized (loaded) {
			if (!loaded) {
				CalendarRepository cal = CalendarRepository.getInstance();
				assignBody(cal.decode(body), true);
				loaded = true;
			}
		}
		return body;
	}

	public Spanned getHtml(Localization.Type writing) {
		String str = getBody();
		switch (writing) {
			case Current:
				return Html.fromHtml(str);
			case Latin:
				str = Localization.toLatin(str);
				return Html.fromHtml(str);
			case LatinYUSCII:
				str = Localization.toLatinYuscii(str);
				return Html.fromHtml(str);
		}
		return null;
	}

	public void setBody(String value) {
		assignBody(value, false);
	}

	public void assignBody(String value, boolean decoded) {
		body = decoded ? formatMarkup(value) : value;
	}

}
