/*
 * Binds one day of the calendar list from a TextCell. The constructor finds the row's child views
 * once and applies the calendar font and a size chosen for Church Cyrillic or not. The calendar
 * mode resolved from that font at construction is kept and reused for the weekday name, the
 * description text and the fasting label, so a font change only reaches holders built afterwards.
 * bindItemSelected fills the views, and the text colours come from applyTextColors, driven by the
 * cell's marker.
 */
package com.zenlelor.android.orthodox_calendar_ui.view.holder;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlelor.android.orthodox_calendar_base.FontType;
import com.zenlelor.android.orthodox_calendar_base.Localization;
import app.calendar.model.Cell;
import app.calendar.model.App;
import app.calendar.cell.TextCell;

import com.zenlelor.android.orthodox_calendar_ui.ColorIds;
import com.zenlelor.android.orthodox_calendar_ui.Dimens;
import com.zenlelor.android.orthodox_calendar_ui.LayoutIds;
import com.zenlelor.android.orthodox_calendar_ui.OrthodoxApplication;
import com.zenlelor.android.orthodox_calendar_ui.ViewIds;
import com.zenlelor.android.orthodox_calendar_ui.util.AppInfo;
import com.zenlelor.android.orthodox_calendar_ui.view.MoonView;
import com.zenlelor.android.orthodox_calendar_ui.common.DayIcons;

public class DayViewHolder extends ItemHolder<Cell> {
	
	// listview item views
	protected TextView titleView = null;
	protected TextView dateView = null;
	protected ImageView iconView = null;
	protected TextView descriptionView = null;
	protected MoonView moonView = null;
	protected TextView fastingView = null;

	/**
	 * Resolved once per holder from the calendar font, and every bind uses this value.
	 */
	protected Localization.Type calendarMode;

	public static final int GRAY_COLOR = Color.parseColor("#444444");
	public static final int RED_COLOR = Color.parseColor("#FF0000");

	public DayViewHolder(LayoutInflater inflater) {
		super(inflater);
		iconView = (ImageView) view.findViewById(ViewIds.dayIcon);
		titleView = (TextView) view.findViewById(ViewIds.dayTitle);
		dateView = (TextView) view.findViewById(ViewIds.dayDate);
		fastingView = (TextView) view.findViewById(ViewIds.fastingLabel);

		moonView = (MoonView) view.findViewById(ViewIds.moon);
		descriptionView = (TextView) view.findViewById(ViewIds.description);

		FontType mFont = OrthodoxApplication.getInstance().getKalendarFont();

		calendarMode = OrthodoxApplication.getInstance().resolveLocaleFont(mFont);

		Typeface tf = AppInfo.getTypefaceFor(mFont);

		titleView.setTypeface(tf);
		// Church Cyrillic has its own size resources, and the description view reuses the title
		// sizes.
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.getResources().
				getDimension(mFont == FontType.ChurchCyrillic ? Dimens.dayTitleSizeChurch : Dimens.dayTitleSize));

		dateView.setTypeface(tf);
		dateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.getResources().
				getDimension(mFont == FontType.ChurchCyrillic ? Dimens.dayDateSizeChurch : Dimens.dayDateSize));

		fastingView.setTypeface(tf);
		fastingView.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.getResources().
				getDimension(mFont == FontType.ChurchCyrillic ? Dimens.fastingSizeChurch : Dimens.fastingSize));

		descriptionView.setTypeface(tf);
		descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.getResources().
				getDimension(mFont == FontType.ChurchCyrillic ? Dimens.dayTitleSizeChurch : Dimens.dayTitleSize));
	}

	@Override
	protected int getLayoutId() {
		return LayoutIds.dayItem;
	}

	@Override
	public void bindItem(Cell item) {
	}

	@Override
	public void bindItemSelected(Cell item, boolean selected) {
		// The item must be a TextCell, and any other Cell type throws ClassCastException here.
		TextCell cell = (TextCell) item;

		iconView.setImageResource(DayIcons.getCachedIconForItem(cell));
		// Both numbers are zero-padded and the month is shifted by one, so day 5 of month 0 shows
		// as "05.01."; the title reads cell.date while the date line reads the cell's own day and
		// month fields.
		titleView.setText(String.format("%s %02d.%02d.",
				item.date.weekDayName(calendarMode),
				cell.date.day,
				cell.date.month + 1));
		dateView.setText(String.format("%02d.%02d.", cell.day, cell.month + 1));
		Spanned desc = cell.get(calendarMode);
		if (desc != null) {
			descriptionView.setText(desc, TextView.BufferType.SPANNABLE);
			int marker = cell.marker;
			// without an explicit marker, weekday 1 (Sunday) colours only the title and date
			if (marker <= 0) {
				marker = cell.date.getWeekDay() == 1 ? 2 : 0;
			}
			// Marker 1 turns the title, date and description red; 2 or more turns only the title
			// and date red; 0 leaves all three gray.
			applyTextColors(marker);
		} else {
			descriptionView.setText("");
			applyTextColors(0);
		}

		moonView.setValue(cell.phase);
		// Only -1 clears the label; any other value, negative included, goes to App.getShortLabel.
		if (cell.extra == -1) {
			fastingView.setText("");
		} else {
			fastingView.setText(App.getShortLabel(
					calendarMode,
					cell.extra,
					OrthodoxApplication.getInstance().isKalendarOnlyFast()));
		}

		// Colour value 0 is fully transparent, so an unselected row shows whatever lies behind it
		// and loses any earlier selection colour.
		view.setBackgroundColor(selected ? view.getResources().getColor(ColorIds.selectedBackground) : 0);
	}

	/**
	 * For example, type 2 gives a red title and date with a gray description, while any type of
	 * zero or below keeps all three gray.
	 */
	public void applyTextColors(int type) {
		titleView.setTextColor(type > 0 ? RED_COLOR : GRAY_COLOR);
		dateView.setTextColor(type > 0 ? RED_COLOR : GRAY_COLOR);
		descriptionView.setTextColor(type == 1 ? RED_COLOR : GRAY_COLOR);
	}
}
