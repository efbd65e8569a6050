/*
 * Shows the fasting periods and feast dates for the current year from YearCache, each next to its
 * date thirteen days earlier in small italics. onViewCreated first picks the from and to words
 * and, for the Latin alphabet, replaces the layout captions; bindDates then fills every date
 * label. That order matters because formatRange concatenates fromWord and toWord, which are null
 * until they are set. Two rows come from the FastingSchedule; the rest use fixed month and day
 * offsets in the cached year.
 */
package com.zenlelor.android.orthodox_calendar_ui;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlelor.android.orthodox_calendar_base.Alphabet;
import app.calendar.model.CalendarDate;
import app.calendar.model.FastPeriod;
import app.calendar.model.YearCache;
import app.calendar.cell.FastingSchedule;

import com.talsarix.talsaRixLib.ui.fragments.FragmentWrapper;
import com.zenlelor.android.orthodox_calendar_ui.util.Analytics;
import com.zenlelor.android.orthodox_calendar_ui.common.Screen;

public class PostoviFragment extends FragmentWrapper {
    public PostoviFragment() {
        super(LayoutIds.postovi);
    }

    String fromWord;
    String toWord;

    private String formatDate(CalendarDate date){
        // Months are zero-based, so day 7 and month 0 render as "07.01." followed by the year and
        // a final dot.
        return String.format("%02d.%02d.%d.", date.day, date.month + 1, date.year);
    }

    private String formatRange(CalendarDate rangeStart, CalendarDate rangeEnd){
        return fromWord + " " + formatDate(rangeStart) + " " + toWord + " " + formatDate(rangeEnd);
    }

    private String formatDoubleRange(CalendarDate rangeStart, CalendarDate rangeEnd, CalendarDate altRangeStart, CalendarDate altRangeEnd){
        // Builds HTML: the main range, then a line break and the alternate range in small italics
        // inside parentheses.
        return formatRange(rangeStart, rangeEnd) + "<br><small>(<i>" + formatRange(altRangeStart, altRangeEnd) +"</i>)</small>";
    }

    private void bindDates() {
        // rangeLabel1 runs from month 10 of the previous year to month 0 of this year, crossing
        // the year boundary; the other fixed dates all stay within y.
        FastingSchedule s = YearCache.getCurrent().fasting;
        int y = YearCache.getCurrent().getYear();

        setDates((TextView)findViewById(ViewIds.periodLabel2), s.getPeriod(2));
        setRangeDates((TextView)findViewById(ViewIds.rangeLabel1), new CalendarDate( y - 1, 10, 28), new CalendarDate( y, 0, 6));
        setDates((TextView)findViewById(ViewIds.periodLabel3), s.getPeriod(3));
        setRangeDates((TextView)findViewById(ViewIds.rangeLabel2), new CalendarDate( y, 7, 14), new CalendarDate( y, 7, 27));
        setSingleDate((TextView)findViewById(ViewIds.singleLabel1), new CalendarDate( y, 0, 18));
        setSingleDate((TextView)findViewById(ViewIds.singleLabel2), new CalendarDate( y, 8, 27));
        setSingleDate((TextView)findViewById(ViewIds.singleLabel3), new CalendarDate( y, 8, 11));
    }

    private void setLabel(int id, int stringId) {
        ((TextView) findViewById(id)).setText(getResources().getString(stringId));
    }

    private void setSingleDate(TextView dateLabel, CalendarDate date) {
        // Shows the date, followed by the date from CalendarDate.minusThirteenDays in small
        // italics, parsed as HTML.
        String s=formatDate(date)+ " <small>(<i>"+ formatDate(CalendarDate.minusThirteenDays(date)) +"</i>)</small>";
        dateLabel.setText(Html.fromHtml(s),TextView.BufferType.SPANNABLE);
    }

    private void setRangeDates(TextView dateLabel, CalendarDate start, CalendarDate end) {
        dateLabel.setText(Html.fromHtml(formatDoubleRange(start, end, CalendarDate.minusThirteenDays(start), CalendarDate.minusThirteenDays(end))),TextView.BufferType.SPANNABLE);
    }

    private void setDates(TextView dateLabel, FastPeriod p) {
        // A FastPeriod is shown as a double range over its start and end.
        setRangeDates(dateLabel, p.start, p.end);
    }

    @Override
    public String getTitle() {
        if(OrthodoxApplication.getInstance().getAlphabet() == Alphabet.Latin)
            return requireContext().getResources().getString(StringIds.postoviTitleLatin);
        else
            return requireContext().getResources().getString(StringIds.postoviTitle);
    }

    @Override
    protected ViewGroup marginViewGroup() {
        // Returns null, so this screen supplies no margin view group.
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rv = inflater.inflate(LayoutIds.postovi, null);

        return rv;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        rootView = view;
        super.onViewCreated(view, savedInstanceState);

        Analytics.logEvent("screen_open", "postovi", "open");

        // Only the Latin branch overwrites the header and the seven captions; otherwise the
        // layout's own texts stay.
        if(OrthodoxApplication.getInstance().getAlphabet() == Alphabet.Latin) {
            fromWord = getResources().getString(StringIds.fromLatin);
            toWord = getResources().getString(StringIds.toLatin);


            setLabel(ViewIds.titleView, StringIds.headerLatin);
            setLabel(ViewIds.captionA, StringIds.labelA);
            setLabel(ViewIds.captionB, StringIds.labelB);
            setLabel(ViewIds.captionC, StringIds.labelC);
            setLabel(ViewIds.captionD, StringIds.labelD);
            setLabel(ViewIds.captionE, StringIds.labelE);
            setLabel(ViewIds.captionF, StringIds.labelF);
            setLabel(ViewIds.captionG, StringIds.labelG);
        } else {
            fromWord = getResources().getString(StringIds.fromCyrillic);
            toWord = getResources().getString(StringIds.toCyrillic);
        }


        // Runs last so fromWord and toWord are set before any range is formatted.
        bindDates();
    }

    @Override
    public void setCallback(FragmentWrapper.Callback callback) {

    }

    @Override
    public FragmentWrapper.FragmentType type() {
        return Screen.Postovi;
    }
}
