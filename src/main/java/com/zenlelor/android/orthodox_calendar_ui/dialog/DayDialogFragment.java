/*
 * Shows one day's details in an alert dialog. onCreate reads a DayInfo from the fragment arguments
 * under ARG_KEY into the info field, and onCreateDialog then fills the inflated layout from it:
 * icon, formatted date, event title, optional note, fast label and moon value. Because
 * onCreateDialog reads info, it relies on the fragment lifecycle calling onCreate first. Building
 * the dialog also logs an analytics event with the shown date.
 */
package com.zenlelor.android.orthodox_calendar_ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zenlelor.android.orthodox_calendar_base.Localization;
import app.calendar.model.App;
import app.calendar.cell.TextCell;
import app.data.model.Holiday;
import app.data.model.RichText;

import com.zenlelor.android.orthodox_calendar_ui.LayoutIds;
import com.zenlelor.android.orthodox_calendar_ui.OrthodoxApplication;
import com.zenlelor.android.orthodox_calendar_ui.ViewIds;
import com.zenlelor.android.orthodox_calendar_ui.common.DayIcons;
import com.zenlelor.android.orthodox_calendar_ui.util.Analytics;
import com.zenlelor.android.orthodox_calendar_ui.view.MoonView;

public class DayDialogFragment extends DialogFragment {
  public static String TAG = "DayDialogInfoFragment";
  public static String ARG_KEY = "ARG_CONFIG";

  /**
   * Set only in onCreate from the arguments bundle, so it is rebuilt from the parcel whenever the
   * fragment is recreated.
   */
  private DayInfo info;

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    AlertDialog dialog;
    AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
    LayoutInflater inflater = (LayoutInflater)requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View view = inflater.inflate(LayoutIds.dayDialog, null);
    LinearLayout layout = (LinearLayout)view.findViewById(ViewIds.dialogRoot);
    ImageView icon = (ImageView)view.findViewById(ViewIds.dayIcon);

    // The icon is chosen from the month and day the cell shows.
    int iconResId = DayIcons.getCachedIcon(info.shownMonth, info.shownDay);
    icon.setImageResource(iconResId);

    TextView dateView = (TextView)view.findViewById(ViewIds.dayDate);
    TextView eventNameView = (TextView)view.findViewById(ViewIds.dayTitle);
    TextView noteView = (TextView)view.findViewById(ViewIds.dayNote);

    // The month is a 0-based index into the calendar's title table, and the day is zero-padded.
    // For example, day 5, month 2 and year 2020 give "05. " + table[2] + " 2020.".
    String date = String.format("%02d. %s %d.", info.day, App.monthTitleTable(info.calendarType)[info.month], info.year);
    dateView.setText(date);

    // The markup is formatted first, and only then turned into spanned text for the calendar type.
    String eventName = RichText.formatMarkup(info.eventName);
    eventNameView.setText(TextCell.toSpanned(info.calendarType, eventName), TextView.BufferType.SPANNABLE);

    // A null note removes the view from the layout entirely (GONE), so it leaves no empty gap.
    if (info.note == null)
      noteView.setVisibility(View.GONE);
    else
      noteView.setText(Holiday.formatText(info.calendarType, info.note), TextView.BufferType.SPANNABLE);

    ((TextView)view.findViewById(ViewIds.dayDescription)).setText(App.getLabel(info.calendarType, info.fastMark, OrthodoxApplication.getInstance().isKalendarOnlyFast()));
    ((MoonView)view.findViewById(ViewIds.dayMoon)).setValue(info.moonValue);

    // The view must be set on the builder before create(), because the dialog is built from the
    // builder's state.
    builder.setView(view);
    dialog = builder.create();

    // a tap on the dialog background closes it
    layout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dialog.dismiss();
      }
    });

    // The date is logged as year-month-day with the month 1-based, e.g. 2020-03-05.
    Analytics.logEvent("kalendar_opt", "date", String.format("%d-%02d-%02d", info.year, info.month + 1, info.day));

    return dialog;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Bundle bundle = getArguments();
    ClassLoader loader = DayInfo.class.getClassLoader();
    // Unparceling a custom Parcelable needs a class loader that can find DayInfo, so it is set
    // before getParcelable.
    bundle.setClassLoader(loader);

    info = bundle.getParcelable(ARG_KEY);

    setStyle(STYLE_NORMAL, getTheme());
  }

  /**
   * Carries one day's data into the dialog as a Parcelable, so it survives fragment recreation.
   * month is a 0-based index; shownMonth and shownDay only choose the icon.
   */
  public static class DayInfo implements Parcelable {
    private Localization.Type calendarType;
    private int year;
    private int month;
    private int day;
    private int shownMonth;
    private int shownDay;
    private String eventName;
    private String note;
    private byte fastMark;
    private byte moonValue;

    public DayInfo(
      Localization.Type calendarType,
      int year,
      int month,
      int day,
      int shownMonth,
      int shownDay,
      String eventName,
      String note,
      byte fastMark,
      byte moonValue) {

      this.calendarType = calendarType;
      this.year = year;
      this.month = month;
      this.day = day;
      this.shownMonth = shownMonth;
      this.shownDay = shownDay;
      this.eventName = eventName;
      this.note = note;
      this.fastMark = fastMark;
      this.moonValue = moonValue;
    }

    /**
     * The read order must match writeToParcel field for field. Any shift makes every later field
     * read the wrong bytes.
     */
    public DayInfo(Parcel in) {
      // The calendar kind travels as its ordinal and is rebuilt from values().
      this.calendarType = Localization.Type.values()[in.readInt()];
      this.year = in.readInt();
      this.month = in.readInt();
      this.day = in.readInt();
      this.shownMonth = in.readInt();
      this.shownDay = in.readInt();
      this.eventName = in.readString();
      this.note = in.readString();
      this.fastMark = in.readByte();
      this.moonValue = in.readByte();
    }

    /**
     * Parcel uses this to rebuild DayInfo objects and arrays of them.
     */
    public static final Parcelable.Creator<DayInfo> CREATOR = new Parcelable.Creator<DayInfo>() {
      @Override
      public DayInfo createFromParcel(Parcel parcel) {
        return new DayInfo(parcel);
      }

      @Override
      public DayInfo[] newArray(int i) {
        return new DayInfo[i];
      }
    };

    @Override
    public int describeContents() {
      // No file descriptors are written, so no content flags are set.
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      // The enum is written as its ordinal, so the reader only maps back correctly while the
      // constant order of Localization.Type stays the same.
      dest.writeInt(this.calendarType.ordinal());
      dest.writeInt(this.year);
      dest.writeInt(this.month);
      dest.writeInt(this.day);
      dest.writeInt(this.shownMonth);
      dest.writeInt(this.shownDay);
      dest.writeString(this.eventName);
      dest.writeString(this.note);
      dest.writeByte(this.fastMark);
      dest.writeByte(this.moonValue);
    }
  }
}
