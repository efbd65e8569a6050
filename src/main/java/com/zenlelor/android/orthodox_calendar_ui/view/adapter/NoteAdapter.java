/*
 * Lists Story notes through the shared holder adapter, drawing each row with an EventHolder.
 */
package com.zenlelor.android.orthodox_calendar_ui.view.adapter;

import android.content.Context;

import app.data.model.Story;

import com.zenlelor.android.orthodox_calendar_ui.view.holder.EventHolder;
import com.zenlelor.android.orthodox_calendar_ui.view.holder.ItemHolder;

import java.util.List;

public class NoteAdapter extends HolderAdapter<Story> {
	public NoteAdapter(Context context, List<Story> notes) {
		super(context, notes);
	}

	@Override
	public ItemHolder<Story> createHolder() {
		// Called only when there is no recycled row, so each new row gets its own holder.
		return new EventHolder(inflater);
	}
}
