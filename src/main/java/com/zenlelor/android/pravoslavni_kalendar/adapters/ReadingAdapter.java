/*
 * Feeds the paragraphs of ReadingsDatabase to a list. getView reuses a row or makes one, then on
 * every call sets the paragraph's cached rendering and the current size, colour and prayer
 * typeface, so a change of the display settings shows once the list draws its rows again.
 */
package com.zenlelor.android.pravoslavni_kalendar.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenlelor.android.orthodox_calendar_ui.OrthodoxApplication;
import com.zenlelor.android.orthodox_calendar_ui.util.AppInfo;
import com.zenlelor.android.pravoslavni_kalendar.readings.ReadingsDatabase;
import com.zenlelor.android.pravoslavni_kalendar.settings.DisplaySettings;

import java.util.List;

/**
 * The Liturgy's paragraphs, each a TextView at the font scale and contrast of DisplaySettings
 * (18sp at scale 0, 2sp a step).
 */
public class ReadingAdapter extends BaseAdapter {
  private final Context context;
  private final List<ReadingsDatabase.Entry> entries;

  public ReadingAdapter(Context context, List<ReadingsDatabase.Entry> entries) {
    this.context = context;
    this.entries = entries;
  }

  @Override
  public int getCount() {
    return entries.size();
  }

  @Override
  public ReadingsDatabase.Entry getItem(int position) {
    return entries.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // The cast holds because every row this adapter hands out is a TextView.
    TextView view = (TextView) convertView;
    if (view == null) {
      view = new TextView(context);
      // The padding is set only when the view is created; a reused view keeps the padding it
      // already has.
      int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, context.getResources().getDisplayMetrics());
      view.setPadding(0, padding, 0, padding);
    }
    // The SPANNABLE buffer keeps the spans that the rendering put in, such as the coloured bold
    // speaker names.
    view.setText(getItem(position).getText(), TextView.BufferType.SPANNABLE);
    // The font scale is clamped to -4..5, so the size runs from 10sp (18 - 8) to 28sp (18 + 10).
    // At scale 2 it is 22sp.
    view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18 + 2 * DisplaySettings.getFontScale());
    // Contrast 0 is the light mode, with opaque black text; 1 gives light grey text for the dark
    // background.
    view.setTextColor(DisplaySettings.getContrast() == 0 ? 0xFF000000 : 0xFFE0E0E0);
    view.setTypeface(AppInfo.getTypefaceFor(OrthodoxApplication.getInstance().getMolitveFont()));
    return view;
  }
}
