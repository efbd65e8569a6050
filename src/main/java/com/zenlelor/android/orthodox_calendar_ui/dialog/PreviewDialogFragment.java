/*
 * Offers a choice of view types in a dialog. Each direct child of the root carries a numeric tag.
 * Tapping a child whose tag is 1 or more passes that number to the listener set through
 * setListener, then closes the dialog. A tap on the root itself only dismisses. The option labels
 * switch to Latin strings when the Latin alphabet is selected.
 */
package com.zenlelor.android.orthodox_calendar_ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zenlelor.android.orthodox_calendar_base.Alphabet;

import com.zenlelor.android.orthodox_calendar_ui.LayoutIds;
import com.zenlelor.android.orthodox_calendar_ui.OrthodoxApplication;
import com.zenlelor.android.orthodox_calendar_ui.StringIds;
import com.zenlelor.android.orthodox_calendar_ui.ViewIds;

public class PreviewDialogFragment extends DialogFragment {
  public static String TAG = "KalendarPreviewDialogFragment";

  public interface PreviewListener {
    void onSelected(int viewType);
  }

  /**
   * Must be set through setListener before any option is tapped, since the click handler calls it
   * without a check. It is not kept across recreation.
   */
  private PreviewListener listener;

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    AlertDialog dialog;
    AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
    LayoutInflater inflater = (LayoutInflater)requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View view = inflater.inflate(LayoutIds.previewDialog, null);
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
        // The tag text must parse as an int, or Integer.parseInt throws.
        String idStr = view.getTag().toString();
        int id = Integer.parseInt(idStr);

        // Tags below 1 (for example 0) mark views that are not options: nothing is reported and
        // the dialog stays open.
        if (id < 1) return;
        listener.onSelected(id);
        dialog.dismiss();
      }
    };

    // add click listener to all option views
    for (int i = 0; i < layout.getChildCount(); ++i) {
      // Only direct children are wired, so the root keeps its dismiss-only listener.
      View v = layout.getChildAt(i);
      v.setOnClickListener(monthListener);
    }

    // use Latin labels when the Latin alphabet is selected
    if (OrthodoxApplication.getInstance().getAlphabet() == Alphabet.Latin) {
      ((TextView)layout.findViewById(ViewIds.previewFirstLabel)).setText(getResources().getString(StringIds.previewFirstLabelLatin));
      ((TextView)layout.findViewById(ViewIds.previewSecondLabel)).setText(getResources().getString(StringIds.previewSecondLabelLatin));
      ((TextView)layout.findViewById(ViewIds.previewThirdLabel)).setText(getResources().getString(StringIds.previewThirdLabelLatin));
      ((TextView)layout.findViewById(ViewIds.previewFourthLabel)).setText(getResources().getString(StringIds.previewFourthLabelLatin));
    }

    return dialog;
  }

  public void setListener(PreviewListener listener) {
    this.listener = listener;
  }
}
