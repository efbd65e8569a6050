/*
 * Shows an Article as styled text in the prayer font. The constructor sets the typeface and size
 * once. bindItem transliterates the article's title for the resolved calendar mode, parses the
 * result as HTML and colours the row when the article is pinned.
 */
package com.zenlelor.android.orthodox_calendar_ui.view.holder;

import android.graphics.Typeface;
import android.text.Html;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.zenlelor.android.orthodox_calendar_base.FontType;
import com.zenlelor.android.orthodox_calendar_base.Localization;
import app.data.model.Article;

import com.zenlelor.android.orthodox_calendar_ui.ColorIds;
import com.zenlelor.android.orthodox_calendar_ui.Dimens;
import com.zenlelor.android.orthodox_calendar_ui.LayoutIds;
import com.zenlelor.android.orthodox_calendar_ui.OrthodoxApplication;
import com.zenlelor.android.orthodox_calendar_ui.ViewIds;
import com.zenlelor.android.orthodox_calendar_ui.util.AppInfo;

public class HtmlTextHolder extends ItemHolder<Article> {
	protected TextView textView = null;
	
	public HtmlTextHolder(LayoutInflater inflater) {
		super(inflater);
		textView = (TextView) view.findViewById(ViewIds.htmlText);
		FontType mFont = OrthodoxApplication.getInstance().getMolitveFont();
		
		Typeface tf = AppInfo.getTypefaceFor(mFont);
		textView.setTypeface(tf);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.getResources().
				getDimension(mFont == FontType.ChurchCyrillic ? Dimens.htmlTextSizeChurch : Dimens.htmlTextSize));
	}
	
	@Override
	protected int getLayoutId() {
		return LayoutIds.htmlTextItem;
	}

	@Override
	public void bindItem(Article item) {
		FontType mFont = OrthodoxApplication.getInstance().getMolitveFont();
		Localization.Type calendarMode = OrthodoxApplication.getInstance().resolveLocaleFont(mFont);
		// Transliteration runs on the raw title string first, and Html.fromHtml then turns its
		// tags into spans.
		Spanned spannedPray = Html.fromHtml(Localization.transliterate(item.title, calendarMode));
		
		textView.setText(spannedPray, TextView.BufferType.SPANNABLE);
		// Unpinned rows get 0, a transparent colour, which also clears a pinned colour left by an
		// earlier bind of a reused view.
		view.setBackgroundColor(item.pinned ? view.getResources().getColor(ColorIds.pinnedBackground) : 0);
	}

	@Override
	public void bindItemSelected(Article item, boolean selected) {
		
	}
}
