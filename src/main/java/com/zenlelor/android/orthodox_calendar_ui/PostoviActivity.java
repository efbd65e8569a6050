/*
 * Shows the fasting dates for the cached current calendar year, each date followed by a small
 * italic second date computed by CalendarDate.minusThirteenDays. onCreate first picks the "from"
 * and "to" labels by alphabet, and for Latin also the title and captions. Only then does it call
 * fillDateViews, because every range string is built from those labels. Two ranges come from the
 * year's FastingSchedule periods 2 and 3, and the other dates are fixed month and day pairs placed
 * in the current year.
 */
package com.zenlelor.android.orthodox_calendar_ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.zenlelor.android.orthodox_calendar_base.Alphabet;
import com.zenlelor.android.orthodox_calendar_ui.util.Analytics;

import app.calendar.cell.FastingSchedule;
import app.calendar.model.CalendarDate;
import app.calendar.model.CalendarYear;
import app.calendar.model.FastPeriod;
import app.calendar.model.YearCache;

public class PostoviActivity extends Activity {

	/**
	 * Both labels stay null until onCreate assigns them, so formatting a range before that would
	 * print the word null.
	 */
	String toLabel;
	String fromLabel;

	private String formatDate(CalendarDate d) {
		// Months are zero-based here and get 1 added for display, so day 5 with month 0 prints as
		// "05.01." followed by the year and a closing dot.
		return String.format("%02d.%02d.%d.",d.day, d.month + 1, d.year);
	}
	
	private String formatRange(CalendarDate d1, CalendarDate d2) {
		return fromLabel + " " + formatDate(d1) + " " + toLabel + " " + formatDate(d2);
	}
	
	private String formatDualRange(CalendarDate d1, CalendarDate d2, 
			CalendarDate j1, CalendarDate j2) {
		// The second range is wrapped in small italic HTML, so the result has to go through
		// Html.fromHtml before it is displayed.
		return formatRange(d1, d2) + "<br><small>(<i>" + formatRange(j1, j2) + "</i>)</small>";
	}
	
	private void fillDateViews() {
		CalendarYear state = YearCache.getCurrent();
		FastingSchedule data = state.fasting;
		final int year = state.getYear();
		// post
		FastPeriod post  = data.getPeriod(2); 
		TextView t01 = (TextView) findViewById(R.id.periodLabel2);
		setPeriodDates(t01, post);
		TextView t02 = (TextView) findViewById(R.id.rangeLabel1);
		setRangeDates(t02, new CalendarDate(year-1, 10, 28), 
				new CalendarDate(year, 0 , 6));
		FastPeriod post1  = data.getPeriod(3); 
		TextView t11 = (TextView) findViewById(R.id.periodLabel3);
		setPeriodDates(t11, post1);
		TextView t12 = (TextView) findViewById(R.id.rangeLabel2);
		setRangeDates(t12, new CalendarDate(year, 7, 14), 
				new CalendarDate(year, 7, 27));
		// other posts 
		TextView t21 = (TextView) findViewById(R.id.singleLabel1);
		// Fixed single dates in the current year, with months zero-based as formatDate expects.
		setSingleDate(t21, new CalendarDate(year, 0, 18));
		TextView t31 = (TextView) findViewById(R.id.singleLabel2);
		setSingleDate(t31, new CalendarDate(year, 8, 27));
		TextView t41 = (TextView) findViewById(R.id.singleLabel3);
		setSingleDate(t41, new CalendarDate(year, 8, 11));
	}
	
	private void setTextFromResource(int vid, int rid) {
		TextView t01 = (TextView) findViewById(vid);
		t01.setText(getResources().getString(rid));
	}
	
	private void setSingleDate(TextView tv, CalendarDate date) {
		// Both dates go into one HTML string, the computed one in small italics, rendered as a
		// spannable.
		CalendarDate julianDate = CalendarDate.minusThirteenDays(date);
		String title = formatDate(date) + " <small>(<i>" + formatDate(julianDate) 
				+ "</i>)</small>";
		tv.setText(Html.fromHtml(title), TextView.BufferType.SPANNABLE);
	}
	private void setRangeDates(TextView tv, CalendarDate d1, CalendarDate d2) {
		String title = formatDualRange(d1, d2, 
				CalendarDate.minusThirteenDays(d1), CalendarDate.minusThirteenDays(d2));
		// The one-argument Html.fromHtml is deprecated on newer API levels, hence the suppression.
		@SuppressWarnings("deprecation")
		CharSequence s = Html.fromHtml(title);
		tv.setText(s,TextView.BufferType.SPANNABLE);
	}
	private void setPeriodDates(TextView tv, FastPeriod p) {
		// The period's own start and end fields become the range ends.
		setRangeDates(tv, p.start, p.end);
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.postovi);
        Analytics.logEvent("screen_open", "postovi", "open");
        OrthodoxApplication p = OrthodoxApplication.getInstance();
		// Only the Latin branch replaces the title and the seven captions, while the Cyrillic
		// branch keeps whatever the layout defines and sets just the range labels.
		if (p.getAlphabet() == Alphabet.Latin) { 
			setTitle(getResources().getString(R.string.postovi_title_latin));
			fromLabel = getResources().getString(R.string.postovi_from_latin);
			toLabel = getResources().getString(R.string.postovi_to_latin);
			setTextFromResource(R.id.titleView, R.string.p_latin_notice);
	        TextView t01 = (TextView) findViewById(R.id.captionA);
	        t01.setText(getResources().getString(R.string.postovi_label1_latin));
	        TextView t02 = (TextView) findViewById(R.id.captionB);
	        t02.setText(getResources().getString(R.string.postovi_label2_latin));
	        TextView t11 = (TextView) findViewById(R.id.captionC);
	        t11.setText(getResources().getString(R.string.postovi_label3_latin));
	        TextView t12 = (TextView) findViewById(R.id.captionD);
	        t12.setText(getResources().getString(R.string.postovi_label4_latin));
	        TextView t21 = (TextView) findViewById(R.id.captionE);
	        t21.setText(getResources().getString(R.string.postovi_label5_latin));
	        TextView t31 = (TextView) findViewById(R.id.captionF);
	        t31.setText(getResources().getString(R.string.postovi_label6_latin));
	        TextView t41 = (TextView) findViewById(R.id.captionG);
	        t41.setText(getResources().getString(R.string.postovi_label7_latin));
		} else {
			fromLabel = getResources().getString(R.string.postovi_from_cyrillic);
			toLabel = getResources().getString(R.string.postovi_to_cyrillic);
		}
		// This must come after the labels are assigned, since every range string concatenates
		// them.
		fillDateViews();
    }
}
