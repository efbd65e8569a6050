/*
 * Month navigation bar made of left and right buttons around an animated title. The buttons are
 * exposed through getters so a caller can attach its own handlers. The caller sets the public
 * displayedYear and monthIndex fields and then calls updateTitle, which writes the localized month
 * name and year into a TextSwitcher. The switcher fades the old title out and the new one in,
 * using TextViews supplied by makeView.
 */
package com.zenlelor.android.orthodox_calendar_ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.zenlelor.android.orthodox_calendar_base.Localization;
import app.calendar.model.App;

import com.zenlelor.android.orthodox_calendar_ui.LayoutIds;
import com.zenlelor.android.orthodox_calendar_ui.OrthodoxApplication;
import com.zenlelor.android.orthodox_calendar_ui.ViewIds;

public class CalendarNavigation extends RelativeLayout implements ViewSwitcher.ViewFactory {
	private TextSwitcher titleSwitcher;

	/**
	 * Printed as-is by updateTitle; nothing here checks its range.
	 */
	public int displayedYear = 0;
	/**
	 * Index into the month-name array returned by App.monthTitleTable.
	 */
	public int monthIndex = 0;
	private View leftButton;
	private View rightButton;

	public CalendarNavigation(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater layoutInflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(LayoutIds.calendar_navigation, this, true);


		leftButton = this.findViewById(ViewIds.navigation_left);
		rightButton = this.findViewById(ViewIds.navigation_right);

		titleSwitcher = (TextSwitcher) this.findViewById(ViewIds.navigation_title);
		// The factory has to be set before any setText call, because the switcher builds its child
		// TextViews through makeView.
		titleSwitcher.setFactory(this);
		Animation in = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
		Animation out = AnimationUtils.loadAnimation(context, android.R.anim.fade_out);
		titleSwitcher.setInAnimation(in);
		titleSwitcher.setOutAnimation(out);
	}

	public void updateTitle() {
		Localization.Type locale = OrthodoxApplication.getInstance().adjustLocale(Localization.Type.Current);
		String[] names = App.monthTitleTable(locale);
		// For example, monthIndex 0 gives names[0] followed by a space, the year and a closing
		// period. An index past the end of the table throws ArrayIndexOutOfBoundsException.
		titleSwitcher.setText(String.format("%s %d.", names[this.monthIndex], this.displayedYear));
	}

	public View getLeftButton() {
		return leftButton;
	}

	public View getRightButton() {
		return rightButton;
	}

	@Override
	public View makeView() {
		TextView textView = new TextView(this.getContext());
		textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		// The size is in scaled pixels, and the colour is an opaque mid grey.
		textView.setTextSize(18);
		textView.setTextColor(0xFF666666);
		return textView;
	}
}
