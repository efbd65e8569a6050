/*
 * Inflates the weekday header row into this layout, restores the saved header type and shows or
 * collapses the row to match it. The constructor reads "header_type" from preferences, defaulting
 * to 4, and passes it to setView. setView updates the static headerType, writes the value back to
 * preferences and resizes the row. When the application alphabet is Latin, the seven day labels
 * are replaced with Latin short weekday names.
 */
package com.zenlelor.android.orthodox_calendar_ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lib.tools.app.storage.Prefs;
import com.zenlelor.android.orthodox_calendar_base.Alphabet;
import com.zenlelor.android.orthodox_calendar_base.Localization;
import app.calendar.model.App;

import com.zenlelor.android.orthodox_calendar_ui.LayoutIds;
import com.zenlelor.android.orthodox_calendar_ui.OrthodoxApplication;
import com.zenlelor.android.orthodox_calendar_ui.ViewIds;

public class CalendarHeader extends RelativeLayout {
	/**
	 * Static, so every header instance shares it: the last setView call on any instance decides
	 * what getCurrentHeaderType returns everywhere.
	 */
	private static int headerType = 4;
	View headerView = null;
	LayoutInflater inflater;

	public CalendarHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = this.inflater.inflate(LayoutIds.calendar_header, this, true);
		headerView = this.findViewById(ViewIds.header_row);
		int type = Prefs.getInt("header_type", 4);
		// Out-of-range stored values fall back to 4; for example, a stored 0 or 9 becomes 4.
		if (type < 1 || type > 4) type = 4;
		// setView also writes the type back to preferences, so a clamped value replaces the bad
		// stored one.
		setView(type);
		if (OrthodoxApplication.getInstance().getAlphabet() == Alphabet.Latin) {
			TextView textView = (TextView)view.findViewById(ViewIds.header_day_1);
			// The labels take indexes 1 through 7 of the table in order; index 0 is not read here.
			textView.setText(App.shortWeekdayTable(Localization.Type.Latin)[1]);
			textView = (TextView)view.findViewById(ViewIds.header_day_2);
			textView.setText(App.shortWeekdayTable(Localization.Type.Latin)[2]);
			textView = (TextView)view.findViewById(ViewIds.header_day_3);
			textView.setText(App.shortWeekdayTable(Localization.Type.Latin)[3]);
			textView = (TextView)view.findViewById(ViewIds.header_day_4);
			textView.setText(App.shortWeekdayTable(Localization.Type.Latin)[4]);
			textView = (TextView)view.findViewById(ViewIds.header_day_5);
			textView.setText(App.shortWeekdayTable(Localization.Type.Latin)[5]);
			textView = (TextView)view.findViewById(ViewIds.header_day_6);
			textView.setText(App.shortWeekdayTable(Localization.Type.Latin)[6]);
			textView = (TextView)view.findViewById(ViewIds.header_day_7);
			textView.setText(App.shortWeekdayTable(Localization.Type.Latin)[7]);
		}
	}

	public int getCurrentHeaderType() {
		return headerType;
	}

	/**
	 * Types 3 and 4 shrink the row to a height of 1 px; any other type sizes it to its content.
	 * requestLayout makes the changed height take effect.
	 */
	public void setView(int type) {
		headerType = type;
		Prefs.putInt("header_type", type);
		View view = headerView;
		ViewGroup.LayoutParams params = view.getLayoutParams();
		switch (type) {
			case 3:
			case 4:
				params.height = 1;
				break;
			default:
				params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		}
		view.requestLayout();
	}
}
