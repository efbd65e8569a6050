/*
 * Builds the home screen: a "today" card filled from the current year in YearCache and a set of
 * menu buttons whose clicks are forwarded by view id to a HomeListener. onViewCreated looks up the
 * buttons, hides the secondary one for the RU language and calls applyTypeface, which sets
 * typeface and pixel sizes for the menu font on buttons and card views and then fills the card
 * with updateToday. onResume calls updateToday again, so the card is filled twice on first
 * display. setCallback casts its argument to HomeListener, so any other callback type throws
 * ClassCastException.
 */
package com.zenlelor.android.orthodox_calendar_ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenlelor.android.orthodox_calendar_base.Alphabet;
import com.zenlelor.android.orthodox_calendar_base.FontType;
import com.zenlelor.android.orthodox_calendar_base.Localization;
import com.zenlelor.android.orthodox_calendar_base.AppType;

import com.talsarix.talsaRixLib.ui.fragments.FragmentWrapper;
import com.zenlelor.android.orthodox_calendar_ui.util.AppInfo;
import com.zenlelor.android.orthodox_calendar_ui.view.MoonView;
import com.zenlelor.android.orthodox_calendar_ui.common.DayIcons;
import com.zenlelor.android.orthodox_calendar_ui.common.Screen;

import app.calendar.cell.CellBuilder;
import app.calendar.cell.TextCell;
import app.calendar.model.App;
import app.calendar.model.CalendarDay;
import app.calendar.model.CalendarYear;
import app.calendar.model.YearCache;

import java.util.Calendar;

public class HomeFragment extends FragmentWrapper {
    protected Button primaryButton;
    protected Button secondaryButton;
    protected Button tertiaryButton;
    protected Button quaternaryButton;
    //---- extra button ----//
    protected Button extraButton;

    public HomeFragment() {
        super(LayoutIds.home);
    }

    private void updateToday() {
        // The resolved type picks the localized weekday names, month names, description text and
        // fasting table used below.
        Localization.Type code = OrthodoxApplication.getInstance().resolveLocaleFont(OrthodoxApplication.getInstance().getMenuFont());
        CalendarYear today = YearCache.current();

        // Calendar.MONTH is zero-based and is used directly as the index into getMonth and later
        // into namesFor.
        CalendarDay todayDay = today.getMonth(Calendar.getInstance().get(Calendar.MONTH)).dayAt(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        ((ImageView) findViewById(ViewIds.todayIcon)).setImageResource(DayIcons.getCachedIconFor(CellBuilder.previousDay(todayDay.year, todayDay.month, todayDay.day)));

        // Only the first cell of the day is shown. If it is null, the icon has been set but the
        // text views keep their previous content.
        TextCell todayDayCell = (TextCell) todayDay.cells[0];
        if (todayDayCell == null)
            return;

        TextView today_title = (TextView) findViewById(ViewIds.todayTitle);
        TextView today_ju = (TextView) findViewById(ViewIds.todayDate);
        TextView today_gr = (TextView) findViewById(ViewIds.todaySecondDate);
        TextView today_text = (TextView) findViewById(ViewIds.todayText);
        MoonView today_phase = (MoonView) findViewById(ViewIds.todayPhase);

        // update phase
        today_phase.setValue(todayDayCell.phase);

        // Title
        today_title.setText(todayDay.weekDayName(code));

        // For example day 5, month name N and year Y give "05. N Y.".
        final String dateStringPattern = "%02d. %s %d.";
        today_ju.setText(String.format(dateStringPattern, todayDay.day, App.namesFor(code)[todayDay.month], todayDay.year));

        // before 14 January the second date still belongs to the previous year
        if (todayDay.month == 0 && todayDay.day < 14)
            today_gr.setText(String.format("( %02d. %s %d. )", todayDayCell.day, App.namesFor(code)[todayDayCell.month], todayDay.year - 1));
        else
            today_gr.setText(String.format("( %02d. %s %d. )", todayDayCell.day, App.namesFor(code)[todayDayCell.month], todayDay.year));

        // Description
        today_text.setText(todayDayCell.get(code), TextView.BufferType.SPANNABLE);

        // Update colors
        int marker = 0;
        // A marker set on the cell takes priority. Otherwise a day whose getWeekDay() is 1 gets
        // marker 2.
        if (todayDayCell.marker > 0)
            marker = todayDayCell.marker;
        else if (todayDayCell.date.getWeekDay() == 1)
            marker = 2;

        // Colors are 80% opaque red or black. Marker 1 turns every text red; any other positive
        // marker, including the 2 set for week day 1, reddens only the title.
        today_title.setTextColor(marker > 0 ? 0xCCFF0000 : 0xCC000000);
        today_ju.setTextColor(marker == 1 ? 0xCCFF0000 : 0xCC000000);
        today_gr.setTextColor(marker == 1 ? 0xCCFF0000 : 0xCC000000);
        today_text.setTextColor(marker == 1 ? 0xCCFF0000 : 0xCC000000);

        // Quote
        ((TextView) findViewById(ViewIds.todayQuote)).setText(App.fastingTable(code)[todayDayCell.extra]);
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicks that arrive before setCallback has supplied a listener are dropped.
            if (callback == null)
                return;
            callback.onButtonClick(v.getId());
        }
    };


    private void styleButton(Button button, FontType alphabet, Typeface typeface, float textSize, int stringId) {
        // Buttons absent from the layout are skipped, as onViewCreated allows for extraButton.
        if (button == null)
            return;
        button.setTypeface(typeface);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        button.setText(AppInfo.getLocalizedString(stringId, alphabet));
    }


    @Override
    public String getTitle() {
        return (OrthodoxApplication.getInstance().getAlphabet() == Alphabet.Latin) ? requireContext().getResources().getString(StringIds.homeTitleLatin)
                : requireContext().getResources().getString(StringIds.homeTitle);
    }

    protected void applyTypeface() {
        FontType font = OrthodoxApplication.getInstance().getMenuFont();
        Typeface typeface = AppInfo.getTypefaceFor(font);

        // getDimension returns pixels, hence COMPLEX_UNIT_PX in styleButton; ChurchCyrillic has
        // its own set of dimensions throughout this method.
        float size = getResources().getDimension((font == FontType.ChurchCyrillic) ? Dimens.buttonTextChurch : Dimens.buttonText);
        styleButton(primaryButton, font, typeface, size, StringIds.primaryButtonLabel);
        styleButton(secondaryButton, font, typeface, size, StringIds.secondaryButtonLabel);
        styleButton(tertiaryButton, font, typeface, size, StringIds.tertiaryButtonLabel);
        styleButton(quaternaryButton, font, typeface, size, StringIds.quaternaryButtonLabel);
        //---- Setup extra button ----//
        size =  getResources().getDimension((font == FontType.ChurchCyrillic) ? Dimens.extraButtonTextChurch : Dimens.extraButtonText);
        styleButton(extraButton, font, typeface, size, StringIds.extraButtonLabel);

        TextView today_title = (TextView) findViewById(ViewIds.todayTitle);
        today_title.setTypeface(typeface);
        today_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension((font == FontType.ChurchCyrillic) ? Dimens.titleTextChurch : Dimens.titleText));

        TextView today_ju = (TextView) findViewById(ViewIds.todayDate);
        today_ju.setTypeface(typeface);
        today_ju.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension((font == FontType.ChurchCyrillic) ? Dimens.dateTextChurch : Dimens.dateText));

        TextView today_gr = (TextView) findViewById(ViewIds.todaySecondDate);
        today_gr.setTypeface(typeface);
        today_gr.setTextSize(TypedValue.COMPLEX_UNIT_PX,  getResources().getDimension((font == FontType.ChurchCyrillic) ? Dimens.secondDateTextChurch : Dimens.secondDateText));

        TextView today_text = (TextView) findViewById(ViewIds.todayText);
        today_text.setTypeface(typeface);
        today_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension((font == FontType.ChurchCyrillic) ? Dimens.descriptionTextChurch : Dimens.descriptionText));

        TextView today_quote = (TextView) findViewById(ViewIds.todayQuote);
        today_quote.setTypeface(typeface);
        today_quote.setTextSize(TypedValue.COMPLEX_UNIT_PX,  getResources().getDimension((font == FontType.ChurchCyrillic) ? Dimens.quoteTextChurch : Dimens.quoteText));

        // The card is refilled after styling so its text uses the new typeface and sizes.
        updateToday();
    }

    @Override
    protected ViewGroup marginViewGroup() {
        return (ScrollView) findViewById(ViewIds.homeScroll);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.home, null);
    }
    @Override
    public void onResume() {
        super.onResume();
        updateToday();
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.rootView = view;
        primaryButton = (Button) findViewById(ViewIds.primaryButton);
        primaryButton.setOnClickListener(clickListener);

        secondaryButton =(Button) findViewById(ViewIds.secondaryButton);
        secondaryButton.setOnClickListener(clickListener);

        tertiaryButton = (Button) findViewById(ViewIds.tertiaryButton);
        tertiaryButton.setOnClickListener(clickListener);

        quaternaryButton = (Button) findViewById(ViewIds.quaternaryButton);
        quaternaryButton.setOnClickListener(clickListener);
        // For the RU language the secondary button is hidden but still has its listener and is
        // still styled.
        if (OrthodoxApplication.getInstance().getLanguage() == AppType.RU) {
            secondaryButton.setVisibility(View.GONE);
        }
        //---- Setup extra button ----//
        extraButton = (Button) findViewById(ViewIds.extraButton);
        if (extraButton != null)
            extraButton.setOnClickListener(clickListener);
        applyTypeface();
    }

    public interface HomeListener extends FragmentWrapper.Callback {
        void onButtonClick(int buttonId);
    }

    private HomeListener callback;

    @Override
    public void setCallback(FragmentWrapper.Callback callback) {
        // The cast requires the host to implement HomeListener.
        this.callback = (HomeListener) callback;
    }

    @Override
    public FragmentWrapper.FragmentType type() {
        return Screen.Home;
    }
}
