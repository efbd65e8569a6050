/*
 * Binds one day into a detailed card layout whose child views are looked up lazily through getters
 * and cached in fields on first use. bindItemSelected resolves the current calendar mode on each
 * call. It then sets the header texts, description, moon phase and fasting label from a TextCell
 * and colours the top row, the bottom row and the whole card. The two background colours are
 * static: the first holder constructed loads them from resources, and all later ones share them.
 */
package com.zenlelor.android.orthodox_calendar_ui.view.holder;

import android.graphics.Color;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenlelor.android.orthodox_calendar_base.Localization;
import app.calendar.model.Cell;
import app.calendar.model.App;
import app.calendar.cell.TextCell;

import com.zenlelor.android.orthodox_calendar_ui.ColorIds;
import com.zenlelor.android.orthodox_calendar_ui.LayoutIds;
import com.zenlelor.android.orthodox_calendar_ui.OrthodoxApplication;
import com.zenlelor.android.orthodox_calendar_ui.ViewIds;
import com.zenlelor.android.orthodox_calendar_ui.view.MoonView;

public class DetailDayViewHolder extends ItemHolder<Cell> {
    protected TextView titleView = null;
    protected TextView dayNumberView = null;
    protected TextView ordinalView = null;
    protected TextView descriptionView = null;
    protected MoonView moonView = null;
    protected TextView fastingView = null;

    protected View topRowView;
    protected View bottomRowView;

    /**
     * A value of 0 marks these colours as not yet read from resources.
     */
    public static int defaultBackground = 0;
    public static int highlightBackground = 0;

    public static final int BLACK_COLOR = Color.parseColor("#000000");
    public static final int RED_COLOR = Color.parseColor("#FF0000");

	public DetailDayViewHolder(LayoutInflater inflater) {
		super(inflater);

        // Only the first construction reads both colours, and later holders reuse the stored
        // values.
        if (defaultBackground == 0) {
            defaultBackground = getView().getContext().getResources().getColor(ColorIds.defaultBackground);
            highlightBackground = getView().getContext().getResources().getColor(ColorIds.highlightBackground);
        }
	}
	
	@Override
	protected int getLayoutId() {
		return LayoutIds.detailDayItem;
	}

    /**
     * Each getter runs findViewById once and returns the cached view afterwards; a missing id
     * leaves the field null, so the lookup is tried again on the next call.
     */
    public TextView getDescriptionView() {
        if (descriptionView == null) {
            descriptionView = (TextView) view.findViewById(ViewIds.description);
        }
        return descriptionView;
    }

    public TextView getFastingView() {
        if (fastingView == null) {
            fastingView = (TextView) view.findViewById(ViewIds.fastingLabel);
        }
        return fastingView;
    }

    public View getTopRowView() {
        if (topRowView == null) {
            topRowView = view.findViewById(ViewIds.topRow);
        }
        return topRowView;
    }

    public View getBottomRowView() {
        if (bottomRowView == null) {
            bottomRowView = view.findViewById(ViewIds.bottomRow);
        }
        return bottomRowView;
    }

    public TextView getDayNumberView() {
        if (dayNumberView == null) {
            dayNumberView = (TextView) view.findViewById(ViewIds.dayNumber);
        }
        return dayNumberView;
    }

    public TextView getOrdinalView() {
        if (ordinalView == null) {
            ordinalView = (TextView) view.findViewById(ViewIds.dayOrdinal);
        }
        return ordinalView;
    }

    public MoonView getMoonView() {
        if (moonView == null) {
            moonView = (MoonView) view.findViewById(ViewIds.moon);
        }
        return moonView;
    }

    public TextView getTitleView() {
        if (titleView == null) {
            titleView = (TextView) view.findViewById(ViewIds.dayTitle);
        }
        return titleView;
    }

    @Override
    public void bindItem(Cell item) {
    }

    @Override
    public void bindItemSelected(Cell item, boolean selected) {
        // Resolved on every bind, unlike in DayViewHolder, so a locale change shows up without
        // rebuilding the holder.
        Localization.Type calendarMode = OrthodoxApplication.getInstance().adjustLocale(Localization.Type.Current);

        TextCell cell = (TextCell) item;

        getTitleView().setText(cell.date.shortWeekdayName(calendarMode));
        // The large number is the date's day and the ordinal is the cell's own day field; both are
        // shown unpadded, for example 7 rather than 07.
        getDayNumberView().setText("" + cell.date.day);
        getOrdinalView().setText("" + cell.day);

        Spanned spanned = cell.get(calendarMode);
        if (spanned != null) {
            getDescriptionView().setText(spanned, TextView.BufferType.SPANNABLE);
            int marker = cell.marker;
            // without an explicit marker, weekday 1 (Sunday) colours only the header texts
            if (marker <= 0) {
                marker = cell.date.getWeekDay() == 1 ? 2 : 0;
            }
            // Marker 1 reddens every text; 2 or more reddens only the title, day number and
            // ordinal.
            applyTextColors(marker);
        } else {
            getDescriptionView().setText("");
            applyTextColors(0);
        }

        getMoonView().setValue(cell.phase);
        TextView fastingView = getFastingView();
        // Any negative extra yields an empty label here, not just -1, and a label that comes back
        // empty from getShortLabel is handled the same way.
        String fastLabel = cell.extra >= 0 ? App.getShortLabel(
                calendarMode,
                cell.extra,
                OrthodoxApplication.getInstance().isKalendarOnlyFast()) : "";

        // An empty label hides the view with GONE, so its old text stays but takes no space, and
        // the top row falls back to the default colour.
        if (fastLabel.length() == 0) {
            fastingView.setVisibility(View.GONE);
            getTopRowView().setBackgroundColor(defaultBackground);
        } else {
            fastingView.setText(fastLabel);
            // An extra value of 5 keeps the default top-row colour even though a label is shown;
            // every other shown label highlights the top row.
            getTopRowView().setBackgroundColor(cell.extra == 5 ?
                    defaultBackground :
                    highlightBackground);
            fastingView.setVisibility(View.VISIBLE);
        }

        // The bottom row depends only on the cell's highlighted flag, whatever the fasting label
        // is.
        getBottomRowView().setBackgroundColor(cell.highlighted ?
                highlightBackground :
                defaultBackground);

        view.setBackgroundColor(selected ?
                view.getResources().getColor(ColorIds.selectedBackground) :
                Color.TRANSPARENT);
    }

    public void applyTextColors(int type) {
        getTitleView().setTextColor(type > 0 ? RED_COLOR : BLACK_COLOR);
        getDayNumberView().setTextColor(type > 0 ? RED_COLOR : BLACK_COLOR);
        getOrdinalView().setTextColor(type > 0 ? RED_COLOR : BLACK_COLOR);
        getDescriptionView().setTextColor(type == 1 ? RED_COLOR : BLACK_COLOR);
    }
}
