package com.zenlelor.android.orthodox_calendar_ui.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenlelor.android.orthodox_calendar_base.model.calendar.CalendarDate;
import com.zenlelor.android.orthodox_calendar_base.model.calendar.CalendarItem;
import com.zenlelor.android.orthodox_calendar_base.model.calendar.SpecialDay;
import com.zenlelor.android.orthodox_calendar_base.model.calendar.items.DayItem;
import com.zenlelor.android.orthodox_calendar_base.model.calendar.items.WeekItem;
import com.zenlelor.android.orthodox_calendar_ui.view.DayInfoView.DayInfoListener;
import com.zenlelor.android.orthodox_calendar_ui.view.holders.AlternateSpecialDayView;
import com.zenlelor.android.orthodox_calendar_ui.view.holders.CompactDayView;
import com.zenlelor.android.orthodox_calendar_ui.view.holders.ExtendedDayView;
import com.zenlelor.android.orthodox_calendar_ui.view.holders.ItemViewHolder;
import com.zenlelor.android.orthodox_calendar_ui.view.holders.SpecialDayView;
import com.zenlelor.android.orthodox_calendar_ui.view.holders.WeekView;

import java.util.Calendar;
import java.util.List;

public class CalendarListAdapter extends BaseAdapter {

	public enum CalendarView {
		Compact, Extended
	}

	/**
	 * Must cover every value getItemViewType returns (0 to 3); ListView recycles views per type,
	 * so a smaller count would break recycling.
	 */
	private int viewTypeCount = 4;
	private boolean altStyle;
	public CalendarView calendarView = CalendarView.Extended;
	private DayInfoListener dayInfoListener;
	protected List<CalendarItem> items;
	protected LayoutInflater inflater;

	private int todayYear;
	private int todayMonth;
	private int todayDay;

	public CalendarListAdapter(Context context, List<CalendarItem> items,
			boolean altStyle, CalendarView calendarView,
			DayInfoListener dayInfoListener) {
		this.items = items;
		this.altStyle = altStyle;
		this.dayInfoListener = dayInfoListener;
		this.calendarView = calendarView;
		// Today is fixed when the adapter is built, so the highlight does not move past midnight
		// until a new adapter is created.
		Calendar today = Calendar.getInstance();
		todayYear = today.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based (January is 0), so CalendarDate.month must use the same
		// base to match.
		todayMonth = today.get(Calendar.MONTH);
		todayDay = today.get(Calendar.DAY_OF_MONTH);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public CalendarItem getItemAt(int position) {
		return (CalendarItem) this.getItem(position);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int i) {
		return items.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The position is the id, so ids are not stable if the list changes.
		return i;
	}

	@Override
	public int getItemViewType(int position) {
		CalendarItem rowItem = getItemAt(position);
		// Exact class match: subclasses of DayItem, WeekItem or SpecialDay fall through to type 0.
		if (rowItem.getClass() == DayItem.class) {
			// Compact and extended day rows get separate types so a recycled row never gets the
			// other layout.
			return (calendarView == CalendarView.Compact) ? 0 : 3;
		}
		if (rowItem.getClass() == WeekItem.class) {
			return 1;
		}
		if (rowItem.getClass() == SpecialDay.class) {
			return 2;
		}
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder;
		View rowView = convertView;
		CalendarItem rowItem = getItemAt(position);

		CalendarDate date = rowItem.date;
		boolean isToday = (date != null && date.year == todayYear
				&& date.month == todayMonth && date.day == todayDay);

		if (rowView == null) {

			if (rowItem.getClass() == DayItem.class) {
				holder = (calendarView == CalendarView.Compact) ? new CompactDayView(
						inflater) : new ExtendedDayView(inflater);
			} else if (rowItem.getClass() == WeekItem.class) {
				holder = new WeekView(inflater);
			} else if (rowItem.getClass() == SpecialDay.class) {
				holder = altStyle ? new SpecialDayView(inflater,
						dayInfoListener) : new AlternateSpecialDayView(
						inflater, dayInfoListener);
			} else {
				holder = null;
			}
			rowView = holder.getRootView();
		} else {
			// ListView only passes back a row of the same view type, so the holder in the tag
			// matches this item's kind.
			holder = (ItemViewHolder) rowView.getTag();
		}

		holder.bind(rowItem, isToday);
		return rowView;
	}

	@Override
	public int getViewTypeCount() {
		return viewTypeCount;
	}

}
