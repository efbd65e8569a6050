/*
 * Base for displayable entries. It turns light markup into HTML (underscores for italics,
 * asterisks for bold, newlines for breaks) and renders the text as a Spanned in a chosen script.
 */
package app.data.model;

import android.text.Html;
import android.text.Spanned;

import com.zenlelor.android.orthodox_calendar_base.Localization;

public class RichText {
	public int index;
	public String text;
	
	public static String formatMarkup(String value) {
		// Any exception yields "". Example: "a _b_ *c*\r\n" becomes "a <i>b</i> <b>c</b><br>".
		try {
			value = replaceDelimited(value, "_", "<i>", "</i>");
			value = replaceDelimited(value, "\\*", "<b>", "</b>");
			value = value.replaceAll("\r", "");
			value = value.replaceAll("\n", "<br>");		
			return value;
		}
		catch (Exception x) {
			return "";
		}
	}
	
	public static final Spanned toSpanned(String value) {
		return Html.fromHtml(formatMarkup(value));
	}
	
	// Odd-numbered delimiters open a tag, even-numbered ones close it.
	private static String replaceDelimited(String text, String delimiter, String startTag, String endTag) {
		// String.split drops trailing empty strings, so a delimiter at the very end adds no tag:
		// "a_" stays "a".
		String[] lines = text.split(delimiter); 
		String result = lines[0];
		for (int i = 1; i < lines.length; i++)
			result += (i % 2 == 1 ? startTag : endTag) + lines[i];
		return result;
	}

	public Spanned getSpanned(Localization.Type writing) {
		String str = "";
		// A writing outside the three cases leaves str as "", which becomes an empty Spanned.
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
