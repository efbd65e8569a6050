/*
 * Week row that reuses DayInfoRowHolder's seven day views over its own layout, which must hold the
 * same seven ids, and binds each day's type icon.
 */
package com.zenlelor.android.orthodox_calendar_ui.view.holder;

import android.view.LayoutInflater;

import app.calendar.model.Cell;
import app.calendar.model.NoteDayItem;

import com.zenlelor.android.orthodox_calendar_ui.DrawableIds;
import com.zenlelor.android.orthodox_calendar_ui.LayoutIds;
import com.zenlelor.android.orthodox_calendar_ui.view.DayInfoView;

public class WeekHolder extends DayInfoRowHolder {
	public WeekHolder(LayoutInflater inflater,
			DayInfoView.OnDayClickListener listener) {
		super(inflater, listener);
	}

	@Override
	protected int getLayoutId() {
		return LayoutIds.weekItem;
	}
	
	@Override
	public void bindItemSelected(Cell item, boolean selected) {
		NoteDayItem data = (NoteDayItem)item;
		for (int i = 0; i < 7; i++) {
			// A null day clears the icon background with resource 0 but is still passed on to
			// bindDayTypeIcon.
			if (data.days[i] == null) {
				dayViews[i].getImageView().setBackgroundResource(0);
			} else {
				dayViews[i].getImageView().setBackgroundResource(DrawableIds.dayIconBackground);
			}
			dayViews[i].bindDayTypeIcon(data.days[i]);
		}
	}
}
