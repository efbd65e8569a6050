/*
 * Binds a Story into an event row. The constructor finds the icon, title and subtitle views and
 * applies the feast font, with sizes chosen for Church Cyrillic or not. bindItem fills the views,
 * and bindItemSelected does nothing, so this holder shows content only through bindItem.
 */
package com.zenlelor.android.orthodox_calendar_ui.view.holder;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlelor.android.orthodox_calendar_base.FontType;
import com.zenlelor.android.orthodox_calendar_base.Localization;
import app.calendar.cell.CellBuilder;
import app.data.model.Story;

import com.zenlelor.android.orthodox_calendar_ui.Dimens;
import com.zenlelor.android.orthodox_calendar_ui.LayoutIds;
import com.zenlelor.android.orthodox_calendar_ui.OrthodoxApplication;
import com.zenlelor.android.orthodox_calendar_ui.ViewIds;
import com.zenlelor.android.orthodox_calendar_ui.util.AppInfo;
import com.zenlelor.android.orthodox_calendar_ui.common.DayIcons;

public class EventHolder extends ItemHolder<Story> {
	protected ImageView iconView = null;
	protected TextView titleView = null;
	protected TextView subtitleView = null;

	public EventHolder(LayoutInflater inflater) {
		super(inflater);
		FontType mFont = OrthodoxApplication.getInstance().getPraznikFont();

		Typeface tf = AppInfo.getTypefaceFor(mFont);

		iconView = (ImageView) view.findViewById(ViewIds.eventIcon);
		titleView = (TextView) view.findViewById(ViewIds.eventTitle);
		subtitleView = (TextView) view.findViewById(ViewIds.eventSubtitle);
		
		titleView.setTypeface(tf);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
			view.getResources().getDimension(
				mFont == FontType.ChurchCyrillic ? Dimens.eventTitleSizeChurch : Dimens.eventTitleSize));
		
		subtitleView.setTypeface(tf);
		subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
			view.getResources().getDimension(
				mFont == FontType.ChurchCyrillic ? Dimens.eventSubtitleSizeChurch : Dimens.eventSubtitleSize));
	}
	
	@Override
	protected int getLayoutId() {
		return LayoutIds.eventItem;
	}
	
	@Override
	public void bindItem(Story item) {
		// The font is read again on each bind to resolve the calendar mode, while the typeface and
		// sizes stay those set in the constructor.
		FontType mFont = OrthodoxApplication.getInstance().getPraznikFont();
		Localization.Type calendarMode = OrthodoxApplication.getInstance().resolveLocaleFont(mFont);
		
		// The icon comes from the value CellBuilder.previousDay returns for the story's index and
		// day, with a first argument of 0.
		iconView.setImageResource(DayIcons.getSpecialIconFor(
				CellBuilder.previousDay(
						0,
						item.index,
						item.day)));
		
		titleView.setText(item.getNumberedTitle(calendarMode));
		// The subtitle keeps its span styling because it is set with the SPANNABLE buffer type.
		subtitleView.setText(item.getSpanned(calendarMode), TextView.BufferType.SPANNABLE);
	}
	
	@Override
	public void bindItemSelected(Story item, boolean selected) {
		
	}
}
