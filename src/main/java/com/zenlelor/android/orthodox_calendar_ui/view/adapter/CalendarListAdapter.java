/*
 * Feeds a list view from a list of Cell objects, choosing one of four row layouts by each cell's
 * exact runtime class and by the compact or extended mode. getItemViewType and getView must agree
 * on these choices, because a recycled row is reused only for cells of the same type and is
 * rebound rather than inflated again. Each bind also passes whether the cell's date equals the
 * date captured when the adapter was built.
 */
package com.zenlelor.android.orthodox_calendar_ui.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.calendar.cell.DayView;
import app.calendar.cell.TextCell;
import app.calendar.model.CalendarDate;
import app.calendar.model.Cell;
import app.calendar.model.NoteDayItem;
import com.zenlelor.android.orthodox_calendar_ui.view.DayInfoView.OnDayClickListener;
import com.zenlelor.android.orthodox_calendar_ui.view.holder.DayInfoRowHolder;
import com.zenlelor.android.orthodox_calendar_ui.view.holder.DetailDayViewHolder;
import com.zenlelor.android.orthodox_calendar_ui.view.holder.DayViewHolder;
import com.zenlelor.android.orthodox_calendar_ui.view.holder.ItemHolder;
import com.zenlelor.android.orthodox_calendar_ui.view.holder.WeekHolder;
import com.zenlelor.android.orthodox_calendar_ui.view.holder.ReadingHolder;

import java.util.Calendar;
import java.util.List;

public class CalendarListAdapter extends BaseAdapter {

	public enum CalendarView {
		Compact, Extended
	}

	/**
	 * Must cover every type getItemViewType returns (0 through 3), since the list groups recycled
	 * rows by that type.
	 */
	private int viewTypeCount = 4;
	private boolean altStyle;
	public CalendarView calendarView = CalendarView.Extended;
	private OnDayClickListener dayInfoListener;
	protected List<Cell> items;
	protected LayoutInflater inflater;

	private int todayYear;
	private int todayMonth;
	private int todayDay;

	public CalendarListAdapter(Context context, List<Cell> items,
			boolean altStyle, CalendarView calendarView,
			OnDayClickListener dayInfoListener) {
		this.items = items;
		this.altStyle = altStyle;
		this.dayInfoListener = dayInfoListener;
		this.calendarView = calendarView;
		// Today is read only once, so the highlight stays on this date for as long as the adapter
		// lives; the month follows Calendar's zero-based numbering.
		Calendar today = Calendar.getInstance();
		todayYear = today.get(Calendar.YEAR);
		todayMonth = today.get(Calendar.MONTH);
		todayDay = today.get(Calendar.DAY_OF_MONTH);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public Cell getItemAt(int position) {
		return (Cell) this.getItem(position);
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
		return i;
	}

	@Override
	public int getItemViewType(int position) {
		Cell rowItem = getItemAt(position);
		// Exact class match: subclasses of TextCell, DayView or NoteDayItem fall through to type 0.
		if (rowItem.getClass() == TextCell.class) {
			// Compact text cells share type 0 with the fallback, while extended ones get type 3,
			// matching the two holders that getView builds for them.
			return (calendarView == CalendarView.Compact) ? 0 : 3;
		}
		if (rowItem.getClass() == DayView.class) {
			return 1;
		}
		if (rowItem.getClass() == NoteDayItem.class) {
			return 2;
		}
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemHolder holder;
		View rowView = convertView;
		Cell rowItem = getItemAt(position);

		CalendarDate date = rowItem.date;
		// A cell without a date is never marked as today.
		boolean isToday = (date != null && date.year == todayYear
				&& date.month == todayMonth && date.day == todayDay);

		if (rowView == null) {

			if (rowItem.getClass() == TextCell.class) {
				holder = (calendarView == CalendarView.Compact) ? new DetailDayViewHolder(
						inflater) : new DayViewHolder(inflater);
			} else if (rowItem.getClass() == DayView.class) {
				holder = new ReadingHolder(inflater);
			} else if (rowItem.getClass() == NoteDayItem.class) {
				// altStyle picks the week layout over the day info row, and both receive the click
				// listener.
				holder = altStyle ? new WeekHolder(inflater,
						dayInfoListener) : new DayInfoRowHolder(
						inflater, dayInfoListener);
			} else {
				holder = null;
			}
			rowView = holder.getView();
		} else {
			// A recycled row is expected to carry its ItemHolder as its tag.
			holder = (ItemHolder) rowView.getTag();
		}

		holder.bindItemSelected(rowItem, isToday);
		return rowView;
	}

	@Override
	public int getViewTypeCount() {
		return viewTypeCount;
	}

}
