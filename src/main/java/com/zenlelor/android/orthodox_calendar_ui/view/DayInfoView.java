/*
 * Shows one calendar cell as an icon, a title and a subtitle, drawn in red or black according to
 * the cell. bindDayText is the shared step: it remembers the cell for the icon's click handler,
 * fills or clears the three views and reports whether a cell was bound. bindDayIcon and
 * bindDayTypeIcon run it first and then set the icon again. Taps on the icon reach the public
 * dayClickListener along with the last bound cell.
 */
package com.zenlelor.android.orthodox_calendar_ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.calendar.cell.TextCell;
import app.calendar.model.Cell;

import com.zenlelor.android.orthodox_calendar_ui.DrawableIds;
import com.zenlelor.android.orthodox_calendar_ui.LayoutIds;
import com.zenlelor.android.orthodox_calendar_ui.OrthodoxApplication;
import com.zenlelor.android.orthodox_calendar_ui.ViewIds;
import com.zenlelor.android.orthodox_calendar_ui.view.holder.DetailDayViewHolder;
import com.zenlelor.android.orthodox_calendar_ui.common.DayIcons;

public class DayInfoView extends RelativeLayout {

	public static interface OnDayClickListener {
		public void onDayClick(Cell day);
	}
	
	public int dayNumber = 0;
	public int monthNumber = 0;
	/**
	 * The last cell passed to bindDayText; it is null after binding null, and that null is what
	 * the click listener then receives.
	 */
	Cell currentDay = null;
	protected TextView titleView;
	protected TextView subtitleView;
	public OnDayClickListener dayClickListener = null;
	private ImageView iconView;

	public DayInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater layoutInflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(LayoutIds.day_info, this, true);
		iconView = (ImageView) findViewById(ViewIds.day_icon);
		iconView.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View w) {
				if (dayClickListener != null) {
					dayClickListener.onDayClick(currentDay);
				}
			}});
		titleView = (TextView) this.findViewById(ViewIds.day_title);
		subtitleView = (TextView) this.findViewById(ViewIds.day_subtitle);
	}

	protected boolean bindDayText(Cell day) {
		currentDay = day;
		if (day != null) {
			// An iconId of 0 means "not looked up yet". The looked-up value is stored on the cell,
			// so later binds of the same cell skip the lookup.
			if (day.iconId == 0)
				day.iconId = DayIcons.getCachedIconForItem(day);

			iconView.setImageResource(day.iconId);
			// Any non-null cell must be a TextCell; another Cell subclass throws
			// ClassCastException here.
			TextCell dayInfo = (TextCell)day;
			titleView.setText("" + dayInfo.date.day);
			subtitleView.setText("" + dayInfo.day);
			// Colour type stays 0 when the cell has no text. Otherwise a positive marker wins, and
			// failing that week day 1 gives 2. setTextColors turns only 1 red, so for example
			// marker 3 or the week-day case both render black.
			int type = 0;
			if (dayInfo.text() != null) {
	            if (dayInfo.marker > 0)
	            	type = dayInfo.marker;
	            else
	            	if (dayInfo.date.getWeekDay() == 1) {
	            		type = 2;
	            	}
	            
			}
            setTextColors(type);
            
			return true;
			
		} else {
			iconView.setImageResource(0);
			titleView.setText("");
			subtitleView.setText("");
			return false;
		}
	}
	
	/**
	 * Binds the text and, for a non-null cell, its cached icon; a null cell leaves all views
	 * cleared.
	 */
	public void bindDayIcon(Cell day) {
		if (bindDayText(day)) {
			if (day.iconId == 0)
				day.iconId = DayIcons.getCachedIconForItem(day);
	
			iconView.setImageResource(day.iconId);
		}
	}
	
	public void bindDayTypeIcon(Cell day) {
		if (bindDayText(day)) {
		int resId = 0;
		// Replaces the icon set by bindDayText. Extra 0 maps to type_0, 1 and 2 share type_1, and
		// 3 and 4 have their own drawables. 5 shows only when the app is not limited to fasts. Any
		// other value, or 5 with that limit set, leaves resId at 0, which clears the image.
		switch (((TextCell)day).extra) {
		case 0:
			resId = DrawableIds.day_type_0;
			break;
		case 1:
		case 2:
			resId = DrawableIds.day_type_1;
			break;
		case 3:
			resId = DrawableIds.day_type_3;
			break;
		case 4:
			resId = DrawableIds.day_type_4;
			break;
		case 5:
			if (!OrthodoxApplication.getInstance().isKalendarOnlyFast())
				resId = DrawableIds.day_type_5;
			break;
		}
		iconView.setImageResource(resId);
		}
	}

	public void setTextColors(int colorNum) {
		// Colour number 1 gives red and every other value gives black, for both lines of text.
		titleView.setTextColor(colorNum == 1 ? DetailDayViewHolder.RED_COLOR : DetailDayViewHolder.BLACK_COLOR);
		subtitleView.setTextColor(colorNum == 1 ? DetailDayViewHolder.RED_COLOR : DetailDayViewHolder.BLACK_COLOR);
	}

	public ImageView getImageView() {
		return iconView;
	}
}
