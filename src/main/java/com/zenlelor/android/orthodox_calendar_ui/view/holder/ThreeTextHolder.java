/*
 * Shows one CalendarRef as three dates, which the view names label old style, new style and
 * modern, each taken from the toString of one of its three fields.
 */
package com.zenlelor.android.orthodox_calendar_ui.view.holder;

import android.view.LayoutInflater;
import android.widget.TextView;

import app.calendar.model.CalendarRef;

import com.zenlelor.android.orthodox_calendar_ui.LayoutIds;
import com.zenlelor.android.orthodox_calendar_ui.ViewIds;

public class ThreeTextHolder extends ItemHolder<CalendarRef> {
	protected TextView oldstyleView = null;
	protected TextView newstyleView = null;
	protected TextView modernView = null;
	
	public ThreeTextHolder(LayoutInflater inflater) {
		super(inflater);
		
		oldstyleView = (TextView) view.findViewById(ViewIds.oldStyleDate);
		newstyleView = (TextView) view.findViewById(ViewIds.newStyleDate);
		modernView = (TextView) view.findViewById(ViewIds.modernDate);
	}
	
	@Override
	protected int getLayoutId() {
		return LayoutIds.threeTextItem;
	}
	
	@Override
	public void bindItem(CalendarRef item) {
		// All three fields must be non-null, since each one is converted with toString;
		// bindItemSelected leaves the views unchanged.
		oldstyleView.setText(item.first.toString());
		newstyleView.setText(item.second.toString());
		modernView.setText(item.third.toString());
	}
	
	@Override
	public void bindItemSelected(CalendarRef item, boolean selected) {
		
	}
}
