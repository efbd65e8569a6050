/*
 * Holds a movable holiday keyed by day and joins its short and long names into the inherited text.
 * It also turns any text into a Spanned in a chosen script.
 */
package app.data.model;

import android.text.Spanned;

import com.zenlelor.android.orthodox_calendar_base.Localization;

public class Holiday extends RichText {
    public final int day;
    public final String description;

	public Holiday(int day, String shortName, String longName, String description) {
		this.day = day;
		this.text = shortName + " " + longName;
		this.description = description;
	}

    public static Spanned formatText(Localization.Type writing, String text) {
        // Empty text gives null. Other text is converted to the script, then markup-formatted
        // before HTML parsing.
        if (text != null && text.length() == 0)
            return null;
        String str = "";
        switch (writing) {
            case Current:
                str = text;
                break;
            case Latin:
                 str = Localization.toLatin(text);
                break;
            case LatinYUSCII:
                str = Localization.toLatinYuscii(text);
                break;
        }
        return toSpanned(str);
    }

}
