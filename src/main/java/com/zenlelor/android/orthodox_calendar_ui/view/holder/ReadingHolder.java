/*
 * Shows a day's readings as spanned text: bindItemSelected asks the Cell, which must be a DayView,
 * for HTML in the current calendar mode and puts it in a lazily found description view.
 */
package com.zenlelor.android.orthodox_calendar_ui.view.holder;

import android.text.Spanned;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.zenlelor.android.orthodox_calendar_base.Localization;
import app.calendar.model.Cell;
import app.calendar.cell.DayView;

import com.zenlelor.android.orthodox_calendar_ui.LayoutIds;
import com.zenlelor.android.orthodox_calendar_ui.OrthodoxApplication;
import com.zenlelor.android.orthodox_calendar_ui.ViewIds;

public class ReadingHolder extends ItemHolder<Cell>{

	// listview item views
	protected TextView textView = null;
	protected TextView secondaryView = null;

	public ReadingHolder(LayoutInflater inflater) {
		super(inflater);
	}
	
	@Override
	protected int getLayoutId() {
		return LayoutIds.readingItem;
	}

    /**
     * Looked up on the first call and cached; the constructor does not look up any views itself.
     */
    public TextView getTextView() {
        if (textView == null) {
            textView = (TextView) view.findViewById(ViewIds.description);
        }
        return textView;
    }

    @Override
    public void bindItem(Cell item) {
    }

    @Override
    public void bindItemSelected(Cell item, boolean selected) {
        Spanned text = ((DayView) item).toHtml(OrthodoxApplication.getInstance()
                .adjustLocale(Localization.Type.Current));

        // When toHtml returns null, the view shows a single question mark instead of staying blank
        // or keeping an earlier text.
        if (text != null) {
            getTextView().setText(text, TextView.BufferType.SPANNABLE);
        } else {
            getTextView().setText("?");
        }
    }
}
