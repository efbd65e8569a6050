/*
 * Lets the user type a year and shows a formatted result built from the values
 * `CalendarYear.markersFor` returns for that year. `onViewCreated` fills the static labels, binds
 * the input and result views, and wires the button to hide the keyboard and call `showResult`. It
 * then pre-fills a default year and calls `showResult` once, so a result is already visible when
 * the screen opens. Every displayed string goes through `transliterate`, which converts it only
 * while the app alphabet is Latin, and is then parsed as HTML.
 */
package com.zenlelor.android.orthodox_calendar_ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.talsarix.talsaRixLib.ui.fragments.FragmentWrapper;
import com.zenlelor.android.orthodox_calendar_ui.util.Analytics;
import com.zenlelor.android.orthodox_calendar_ui.common.Screen;

import java.util.Calendar;

import com.zenlelor.android.orthodox_calendar_base.Alphabet;
import com.zenlelor.android.orthodox_calendar_base.Localization;
import app.calendar.model.CalendarRef;
import app.calendar.model.CalendarYear;

public class EasterFragment extends FragmentWrapper {

    /**
     * Both views are bound in `onViewCreated`, and `showResult` reads and writes them, so
     * `showResult` must not run before that binding.
     */
    EditText yearInput;
    TextView resultView;

    public EasterFragment() {
        super(LayoutIds.fragmentEaster);
    }

    private void showResult() {
        String yearText = yearInput.getText().toString();
        if (yearText == null) {
            return;
        }

        int parsedYear;
        try {
            // Input with anything but digits and an optional sign throws here; for example "
            // 2025", with a leading space, ends up as 0 and shows the prompt.
            parsedYear = Integer.parseInt(yearText);
        } catch (Exception exception) {
            // An empty or unreadable year gets the same prompt as one out of range
            parsedYear = 0;
        }

        // Only years in the supported range are calculated
        if (parsedYear <= 325 || parsedYear > 4099) {
            // Accepted years are 326 through 4099 inclusive, so 325 and 4100 both land here; the
            // prompt string doubles as the toast text.
            Toast.makeText(requireContext(), Html.fromHtml(transliterate(getResources().getString(StringIds.easterYearPrompt))), Toast.LENGTH_SHORT).show();
            return;
        }

        // For example 1500 uses the single-value format with `ref.second`, while 1583 uses the
        // full format with `first`, `second` and `third` in that order.
        CalendarRef ref = CalendarYear.markersFor(parsedYear);
        // Up to 1582 a single value is shown, later years get all three
        String formatted = (parsedYear <= 325 || parsedYear > 1582)
                ? String.format(transliterate(getResources().getString(StringIds.easterResultFull)), ref.first, ref.second, ref.third)
                : String.format(transliterate(getResources().getString(StringIds.easterResultJulian)), ref.second);

        // `SPANNABLE` keeps the spans produced by `Html.fromHtml` in the result view.
        resultView.setText(Html.fromHtml(formatted), TextView.BufferType.SPANNABLE);

        // The event is logged only after a year passed the range check and a result was shown.
        Analytics.logEvent("vaskrs_godina", parsedYear + "", "vaskrs_godina");
    }

    /**
     * Reads the alphabet setting on every call, so text built after a settings change follows the
     * new alphabet.
     */
    private static String transliterate(String input) {
        if (OrthodoxApplication.getInstance().getAlphabet() == Alphabet.Latin) {
            return Localization.toLatin(input);
        }
        return input;
    }

    @Override
    public String getTitle() {
        Resources resources = requireContext().getResources();
        int stringId = OrthodoxApplication.getInstance().getAlphabet() == Alphabet.Latin ? StringIds.easterTitleLat : StringIds.easterTitleCyr;

        return resources.getString(stringId);
    }

    @Override
    public FragmentWrapper.FragmentType type() {
        return Screen.Vaskrs;
    }

    @Override
    protected ViewGroup marginViewGroup() {
        return (ScrollView) findViewById(ViewIds.contentScroll);
    }

    @Override
    public void setCallback(FragmentWrapper.Callback callback) {
        // no-op
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragmentEaster, null);
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        // `rootView` is stored before the super call, so it is already set when the base class's
        // `onViewCreated` runs.
        this.rootView = rootView;
        super.onViewCreated(rootView, savedInstanceState);

        Analytics.logEvent("screen_open", "vaskrs", "open");

        TextView header1 = (TextView) findViewById(ViewIds.easterHeader);
        header1.setText(Html.fromHtml(transliterate(getResources().getString(StringIds.easterIntro))), TextView.BufferType.SPANNABLE);

        TextView header2 = (TextView) findViewById(ViewIds.easterDescription);
        header2.setText(Html.fromHtml(transliterate(getResources().getString(StringIds.easterDescription))), TextView.BufferType.SPANNABLE);

        TextView yearLabel = (TextView) findViewById(ViewIds.easterYearLabel);
        // The colon is appended before transliteration, so it passes through the conversion with
        // the prompt text.
        yearLabel.setText(Html.fromHtml(transliterate(getResources().getString(StringIds.easterYearPrompt) + ":")), TextView.BufferType.SPANNABLE);

        yearInput = (EditText) findViewById(ViewIds.easterYearInput);
        resultView = (TextView) findViewById(ViewIds.easterResult);

        Button action = (Button) findViewById(ViewIds.easterButton);

        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(yearInput.getWindowToken(), 0);
                showResult();
            }
        });

        // Only Latin replaces the button text; under Cyrillic the button keeps the text from the
        // layout.
        if (OrthodoxApplication.getInstance().getAlphabet() == Alphabet.Latin) {
            action.setText(getResources().getString(StringIds.easterButtonLat));
        }

        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // `Calendar.MONTH` is zero-based, so values above 5 mean July or later; in August 2024 the
        // field gets 2025, in March 2024 it gets 2024.
        int targetYear = Calendar.getInstance().get(Calendar.MONTH) > 5
                ? currentYear + 1
                : currentYear;

        yearInput.setText(targetYear + "");

        // Computes the result for the pre-filled year without waiting for a tap.
        showResult();
    }
}
