/*
 * Shows a dialog listing the values from `CalendarYear.markersFor` for the current year and the
 * next five years, rendered by `TextAdapter`. `buildView` inflates the layout, fills the list and
 * the transliterated title and subtitle, and makes taps on the root container or any list item
 * dismiss the dialog. `onCreateDialog` applies a no-title style and builds an `AppCompatDialog`,
 * and `onStart` resizes the dialog to a 0.7 factor through `DialogUtils`.
 */
package com.zenlelor.android.orthodox_calendar_ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.talsarix.talsaRixLib.utils.DialogUtils;
import com.zenlelor.android.orthodox_calendar_ui.util.Analytics;
import com.zenlelor.android.orthodox_calendar_ui.view.adapter.TextAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import com.zenlelor.android.orthodox_calendar_base.Alphabet;
import com.zenlelor.android.orthodox_calendar_base.Localization;
import app.calendar.model.CalendarRef;
import app.calendar.model.CalendarYear;

public class YearDialog extends AppCompatDialogFragment {

    /**
     * A public tag name derived from the class's simple name.
     */
    public static String TAG = YearDialog.class.getSimpleName();

    /**
     * Converts to Latin only while the app alphabet is Latin, reading the setting on each call.
     */
    private static String transliterate(String input) {
        if (OrthodoxApplication.getInstance().getAlphabet() == Alphabet.Latin) {
            return Localization.toLatin(input);
        }
        return input;
    }

    private View buildView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(LayoutIds.dialogEasterYears, container, false);

        ViewGroup layout = (ViewGroup) view.findViewById(ViewIds.dialogRoot);
        // Tapping anywhere on the root container closes the dialog.
        layout.setOnClickListener(this::onContainerClick);

        Context context = requireContext();

        ListView yearList = (ListView) view.findViewById(ViewIds.list);

        List<CalendarRef> refs = new ArrayList<>();
        int yearStart = Calendar.getInstance().get(Calendar.YEAR);

        // The bounds are inclusive, so six years are listed; starting in 2024 the list holds 2024
        // through 2029.
        for (int year = yearStart; year <= yearStart + 5; year++) {
            refs.add(CalendarYear.markersFor(year));
        }

        yearList.setAdapter(new TextAdapter(context, refs));

        ((TextView) view.findViewById(ViewIds.dialogTitle)).setText(transliterate(context.getResources().getString(StringIds.easterListTitle)));
        ((TextView) view.findViewById(ViewIds.dialogSubtitle)).setText(transliterate(context.getResources().getString(StringIds.easterListSubtitle)));

        yearList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on a row only closes the dialog; the position and id are not used.
                dismiss();
            }
        });

        return view;
    }

    private void onContainerClick(View view) {
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Analytics.logEvent("screen_open", "vaskrs_dialog", "open");
        // The no-title style is set before the dialog is built, so the new dialog picks up the
        // theme from `getTheme()`.
        setStyle(STYLE_NO_TITLE, getTheme());
        return new AppCompatDialog(getContext(), getTheme());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = buildView(inflater, container);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after `super.onStart`, when `getDialog()` is available to resize.
        DialogUtils.resize(requireContext(), getDialog(), 0.7f);
    }
}
