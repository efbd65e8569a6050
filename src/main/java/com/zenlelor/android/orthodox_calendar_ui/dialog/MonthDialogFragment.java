/*
 * Lets the user pick a month and step the year by editing the host's shared navigation state.
 * setHost must be called before the dialog is built, because every listener reads host. Tapping a
 * view with a non-negative numeric tag stores that tag as monthIndex, refreshes the host only if
 * the index changed, and dismisses. The previous and next buttons move the displayed year by one
 * through YearCache.clampYear, and they refresh the host and the year label only when the stored
 * year really changes. Month labels switch to Latin strings when the Latin alphabet is selected.
 */
package com.zenlelor.android.orthodox_calendar_ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zenlelor.android.orthodox_calendar_base.Alphabet;
import app.calendar.model.YearCache;

import com.zenlelor.android.orthodox_calendar_ui.LayoutIds;
import com.zenlelor.android.orthodox_calendar_ui.OrthodoxApplication;
import com.zenlelor.android.orthodox_calendar_ui.StringIds;
import com.zenlelor.android.orthodox_calendar_ui.ViewIds;

public class MonthDialogFragment extends DialogFragment {
  public static String TAG = "MonthDialogInfoFragment";

  /**
   * Not stored in the arguments, so it has to be set again through setHost whenever the fragment
   * is rebuilt.
   */
  private CalendarHost host;

  /**
   * Writes the year and refreshes the host only when it differs from the current value, and
   * returns whether it did. If clamping returns the current year, nothing is refreshed and false
   * is returned.
   */
  private boolean updateYear(int displayedYear) {
    if (displayedYear != host.getNavigation().displayedYear) {
      host.getNavigation().displayedYear = displayedYear;
      host.refresh();
      return true;
    }

    return false;
  }

  private boolean previousYear() {
    // Steps back by one, and YearCache.clampYear is applied before the value is stored.
    int year = host.getNavigation().displayedYear - 1;
    year = YearCache.clampYear(year);

    return updateYear(year);
  }

  private boolean nextYear() {
    // Steps forward by one, and YearCache.clampYear is applied before the value is stored.
    int year = host.getNavigation().displayedYear + 1;
    year = YearCache.clampYear(year);

    return updateYear(year);
  }

  public void setHost(CalendarHost host) {
    this.host = host;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    AlertDialog dialog;
    AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
    LayoutInflater inflater = (LayoutInflater)requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View view = inflater.inflate(LayoutIds.monthDialog, null);
    LinearLayout layout = (LinearLayout)view.findViewById(ViewIds.dialogRoot);

    builder.setView(view);
    dialog = builder.create();

    // a tap on the dialog background closes it
    layout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dialog.dismiss();
      }
    });

    View.OnClickListener monthListener = new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Every tapped view must carry a tag whose text parses as an int. Month views use their
        // month index as the tag.
        String idStr = view.getTag().toString();
        int id = Integer.parseInt(idStr);

        // A negative tag marks a view that is not a month: the tap is ignored and the dialog stays
        // open.
        if (id < 0) return;
        if (host.getNavigation().monthIndex != id) {
          host.getNavigation().monthIndex = id;
          host.refresh();
        }
        // The dialog closes even when the same month is picked again; only the refresh is skipped.
        dialog.dismiss();
      }
    };

    // This replaces the dismiss-only listener set above. A tap on the root now goes through
    // monthListener, and the root's tag decides what happens.
    layout.setOnClickListener(monthListener);

    final TextView yearView = (TextView)layout.findViewById(ViewIds.monthDialogYear);
    // The label is the year followed by a period, for example "2020.".
    yearView.setText(host.getNavigation().displayedYear + ".");

    View.OnClickListener yearChangeListener = new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        boolean changed = false;

        if (view.getId() == ViewIds.previousButton) {
          changed = previousYear();
        } else if (view.getId() == ViewIds.nextButton) {
          changed = nextYear();
        }

        // When clamping leaves the year unchanged, the label is not touched.
        if (changed) {
          String year = String.valueOf((host.getNavigation().displayedYear)) + ".";
          yearView.setText(year);
        }
      }
    };

    // add click listener to all month views
    for (int i = 0; i < layout.getChildCount(); ++i) {
      // Every direct child of the root must be a ViewGroup row, or this cast throws. Each view
      // inside a row gets the month handler.
      ViewGroup v = (ViewGroup)layout.getChildAt(i);

      for (int j = 0; j < v.getChildCount(); ++j) {
        View vj = v.getChildAt(j);
        vj.setOnClickListener(monthListener);
      }
    }

    // use Latin labels when the Latin alphabet is selected
    if (OrthodoxApplication.getInstance().getAlphabet() == Alphabet.Latin) {
      ((TextView)layout.findViewById(ViewIds.monthJanuary)).setText(getResources().getString(StringIds.monthJanuaryLatin));
      ((TextView)layout.findViewById(ViewIds.monthFebruary)).setText(getResources().getString(StringIds.monthFebruaryLatin));
      ((TextView)layout.findViewById(ViewIds.monthMarch)).setText(getResources().getString(StringIds.monthMarchLatin));
      ((TextView)layout.findViewById(ViewIds.monthApril)).setText(getResources().getString(StringIds.monthAprilLatin));
      ((TextView)layout.findViewById(ViewIds.monthMay)).setText(getResources().getString(StringIds.monthMayLatin));
      ((TextView)layout.findViewById(ViewIds.monthJune)).setText(getResources().getString(StringIds.monthJuneLatin));
      ((TextView)layout.findViewById(ViewIds.monthJuly)).setText(getResources().getString(StringIds.monthJulyLatin));
      ((TextView)layout.findViewById(ViewIds.monthAugust)).setText(getResources().getString(StringIds.monthAugustLatin));
      ((TextView)layout.findViewById(ViewIds.monthSeptember)).setText(getResources().getString(StringIds.monthSeptemberLatin));
      ((TextView)layout.findViewById(ViewIds.monthOctober)).setText(getResources().getString(StringIds.monthOctoberLatin));
      ((TextView)layout.findViewById(ViewIds.monthNovember)).setText(getResources().getString(StringIds.monthNovemberLatin));
      ((TextView)layout.findViewById(ViewIds.monthDecember)).setText(getResources().getString(StringIds.monthDecemberLatin));
    }

    // These must come after the loop above, which gave the buttons the month handler too. Setting
    // them here overrides that.
    layout.findViewById(ViewIds.previousButton).setOnClickListener(yearChangeListener);
    layout.findViewById(ViewIds.nextButton).setOnClickListener(yearChangeListener);

    return dialog;
  }
}
