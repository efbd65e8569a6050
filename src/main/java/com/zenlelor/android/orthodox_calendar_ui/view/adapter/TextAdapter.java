/*
 * Lists CalendarRef day events through the shared holder adapter, drawing each row with a
 * ThreeTextHolder.
 */
package com.zenlelor.android.orthodox_calendar_ui.view.adapter;

import android.content.Context;

import app.calendar.model.CalendarRef;

import com.zenlelor.android.orthodox_calendar_ui.view.holder.ItemHolder;
import com.zenlelor.android.orthodox_calendar_ui.view.holder.ThreeTextHolder;

import java.util.List;

public class TextAdapter extends HolderAdapter<CalendarRef> {
	public TextAdapter(Context context, List<CalendarRef> dayEvents) {
		super(context, dayEvents);
	}

	@Override
	public ItemHolder<CalendarRef> createHolder() {
		// Called only when there is no recycled row, so each new row gets its own holder.
		return new ThreeTextHolder(inflater);
	}
}
