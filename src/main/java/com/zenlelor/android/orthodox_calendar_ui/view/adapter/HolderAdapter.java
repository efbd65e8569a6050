/*
 * Generic base adapter that hands view creation to an ItemHolder supplied by a subclass. getView
 * asks createHolder for a new holder only when no view is recycled; otherwise it reads the holder
 * back from the recycled view's tag. In both cases it binds the item at the requested position.
 * The adapter reports a single view type, so all rows share one kind of holder.
 */
package com.zenlelor.android.orthodox_calendar_ui.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenlelor.android.orthodox_calendar_ui.view.holder.ItemHolder;

import java.util.List;

public abstract class HolderAdapter<T> extends BaseAdapter {
	protected Context context;
	protected List<T> items;
	protected LayoutInflater inflater;

	public HolderAdapter(Context context, List<T> items) {
		this.context = context;
		// The list is kept by reference, so getCount and getItem reflect its current contents at
		// each call.
		this.items = items;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public abstract ItemHolder<T> createHolder();
	public T getTypedItem(int position) {
		// Unchecked cast; getItem returns elements of items, which is declared as List<T>.
		return (T) getItem(position);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View reusedView, ViewGroup parent) {
		ItemHolder holder;
		View view;
		T item = getTypedItem(position);
		if (reusedView == null) {

			holder = createHolder();
			view = holder.getView();
		} else {
			view = reusedView;
			// Relies on the holder having been stored as the view's tag when the view was created.
			holder = (ItemHolder) view.getTag();
		}
		holder.bindItem(item);
		return view;
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}
}
