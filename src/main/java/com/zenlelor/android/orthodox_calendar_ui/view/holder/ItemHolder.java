/*
 * Base class for list row holders: the constructor inflates the layout from getLayoutId and tags
 * the view with this holder.
 */
package com.zenlelor.android.orthodox_calendar_ui.view.holder;

import android.view.LayoutInflater;
import android.view.View;

public abstract class ItemHolder<T> {
	protected View view;
	public ItemHolder(LayoutInflater inflater) {
		// getLayoutId runs here, before any subclass fields are set.
		view = inflater.inflate(getLayoutId(), null);
		view.setTag(this);
	}
	
	public View getView() {
		return view;
	}

	protected abstract int getLayoutId();
	
	public abstract void bindItem(T item);
	public abstract void bindItemSelected(T item, boolean selected);
}
