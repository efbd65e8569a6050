/*
 * Lists Article readings through the shared holder adapter, drawing each row with an
 * HtmlTextHolder.
 */
package com.zenlelor.android.orthodox_calendar_ui.view.adapter;

import android.content.Context;

import app.data.model.Article;

import com.zenlelor.android.orthodox_calendar_ui.view.holder.HtmlTextHolder;
import com.zenlelor.android.orthodox_calendar_ui.view.holder.ItemHolder;

import java.util.List;

public class ReadingAdapter extends HolderAdapter<Article> {
	public ReadingAdapter(Context context, List<Article> readings) {
		super(context, readings);
	}

	@Override
	public ItemHolder<Article> createHolder() {
		// Called only when there is no recycled row, so each new row gets its own holder.
		return new HtmlTextHolder(inflater);
	}
}
