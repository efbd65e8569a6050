/*
 * List adapter over calendar cells that picks a view holder from each cell's exact runtime class
 * and the display mode. getView creates a holder when no view is recycled, otherwise reads it back
 * from the recycled view's tag. It then binds the cell together with whether its date is today.
 * Today is read once from the device clock in the constructor, so an adapter kept past midnight
 * still marks the earlier day.
 */
package com.zenlelor.android.orthodox_calendar_ui.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.calendar.cell.DayView;
import app.calendar.cell.TextCell;
import app.calendar.model.Cell;
import app.calendar.model.NoteDayItem;

import com.zenlelor.android.orthodox_calendar_ui.view.DayInfoView;
import com.zenlelor.android.orthodox_calendar_ui.view.holder.DayInfoRowHolder;
import com.zenlelor.android.orthodox_calendar_ui.view.holder.DayViewHolder;
import com.zenlelor.android.orthodox_calendar_ui.view.holder.DetailDayViewHolder;
import com.zenlelor.android.orthodox_calendar_ui.view.holder.ItemHolder;
import com.zenlelor.android.orthodox_calendar_ui.view.holder.ReadingHolder;
import com.zenlelor.android.orthodox_calendar_ui.view.holder.WeekHolder;

import java.util.Calendar;
import java.util.List;

public class DayAdapter extends BaseAdapter {

	public static enum DisplayMode {
		Compact,
		Extended
	};
	/**
	 * Matches the four values 0 to 3 returned by getItemViewType.
	 */
	private int viewTypeCount = 4;
	public DisplayMode displayMode = DisplayMode.Extended;
	
	protected Context context;
	protected List<Cell> days;
	protected LayoutInflater inflater;
	private boolean withDetails;
	private DayInfoView.OnDayClickListener dayClickListener;
	private int todayYear;
	private int todayMonth;
	private int todayDay;
	
	public DayAdapter(Context context, List<Cell> days, boolean withDetails, DisplayMode displayMode, DayInfoView.OnDayClickListener dayClickListener) {
		this.context = context;
		this.days = days;
		this.withDetails = withDetails;
		this.dayClickListener = dayClickListener;
		this.displayMode = displayMode;
		Calendar cal = Calendar.getInstance();
        todayYear = cal.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so the today check below assumes cell dates store months
        // the same way.
        todayMonth = cal.get(Calendar.MONTH);
        todayDay = cal.get(Calendar.DAY_OF_MONTH);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	public Cell getDay(int position) {
		return (Cell) getItem(position);
	}
	
	@Override
	public int getCount() {
		return days.size();
	}
	
	@Override
	public Object getItem(int position) {
		return days.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public int getItemViewType(int position) {
		Cell day = getDay(position);
		// Uses exact class equality rather than instanceof, so subclasses fall through to type 0.
		// TextCell gives 0 in Compact mode and 3 in Extended mode, DayView gives 1 and NoteDayItem
		// gives 2.
		if (day.getClass() == TextCell.class) {
			return displayMode == DisplayMode.Compact ? 0 : 3;
		} else 
			if (day.getClass() == DayView.class) {
			return 1;
		} else if (day.getClass() == NoteDayItem.class) {
			return 2;
		} else {
			return 0;
		}
	}

	@Override
	public View getView(int position, View reusedView, ViewGroup parent) {
		ItemHolder holder;
		View view;
		Cell day = getDay(position);
		boolean isToday = day.date != null &&
				day.date.year == todayYear &&
				day.date.month == todayMonth &&
				day.date.day == todayDay;
		if (reusedView == null) {
			if (day.getClass() == TextCell.class) {
				// Must stay in step with getItemViewType: Compact mode gets DetailDayViewHolder
				// (type 0) and Extended mode gets DayViewHolder (type 3).
				holder = displayMode == DisplayMode.Compact
						? new DetailDayViewHolder(inflater)
						: new DayViewHolder(inflater);
			} else if (day.getClass() == DayView.class) {
				holder = new ReadingHolder(inflater);
			} else if (day.getClass() == NoteDayItem.class) {
					// withDetails picks the week layout over the single-row layout; both receive
					// the day click listener.
					holder = (withDetails) ? new WeekHolder(inflater, dayClickListener) : new DayInfoRowHolder(inflater, dayClickListener);
			} else {
				holder = null;
			}
			view = holder.getView();
		} else {
			view = reusedView;
			// Expects the recycled view's tag to hold a holder of the same view type.
			holder = (ItemHolder) view.getTag();
		}
		
		// isToday is true only when year, month and day all equal the values captured in the
		// constructor, and false for cells with no date.
		holder.bindItemSelected(day, isToday);

		return view;
	}

	@Override
	public int getViewTypeCount() {
		return viewTypeCount;
	}

}
