/*
 * Shows a row of seven day cells: the constructor looks up seven DayInfoView children in the
 * inflated layout and gives each one the same click listener. bindItemSelected then feeds the
 * row's NoteDayItem days into them by position, from index 0 to 6.
 */
package com.zenlelor.android.orthodox_calendar_ui.view.holder;

import android.view.LayoutInflater;

import app.calendar.model.Cell;
import app.calendar.model.NoteDayItem;

import com.zenlelor.android.orthodox_calendar_ui.LayoutIds;
import com.zenlelor.android.orthodox_calendar_ui.ViewIds;
import com.zenlelor.android.orthodox_calendar_ui.view.DayInfoView;

public class DayInfoRowHolder extends ItemHolder<Cell> {
	/**
	 * Slot i displays days[i] of the bound NoteDayItem, and the length 7 matches both loops below.
	 */
	protected DayInfoView[] dayViews = new DayInfoView[7];
	
	public DayInfoRowHolder(LayoutInflater inflater,
			DayInfoView.OnDayClickListener listener) {
		super(inflater);
		
		dayViews[0] = (DayInfoView) view.findViewById(ViewIds.dayInfo1);
		dayViews[1] = (DayInfoView) view.findViewById(ViewIds.dayInfo2);
		dayViews[2] = (DayInfoView) view.findViewById(ViewIds.dayInfo3);
		dayViews[3] = (DayInfoView) view.findViewById(ViewIds.dayInfo4);
		dayViews[4] = (DayInfoView) view.findViewById(ViewIds.dayInfo5);
		dayViews[5] = (DayInfoView) view.findViewById(ViewIds.dayInfo6);
		dayViews[6] = (DayInfoView) view.findViewById(ViewIds.dayInfo7);
		// Each of the seven ids must exist in the layout, or this loop fails on a null entry.
		for (int i = 0; i < 7; i++) {
			dayViews[i].dayClickListener = listener;
		}
	}
	
	@Override
	protected int getLayoutId() {
		return LayoutIds.dayInfoRow;
	}
	
	@Override
	public void bindItem(Cell item) {
		
	}
	
	@Override
	public void bindItemSelected(Cell item, boolean selected) {
		NoteDayItem noteDays = (NoteDayItem) item;
		for (int i = 0; i < 7; i++) {
			dayViews[i].bindDayIcon(noteDays.days[i]);
		}
	}
}
