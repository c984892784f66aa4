// Replacement of the outside library libs4and (com.libs4and.widget.ArrayAdapter): no registry serves it.
package com.libs4and.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A BaseAdapter over its own list. Subclasses write getView; refresh copies the given items.
 */
public abstract class ArrayAdapter<T> extends BaseAdapter {

	protected List<T> list = new ArrayList<T>();

	public Context mContext;

	protected LayoutInflater mInflater;

	public ArrayAdapter(Context context) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(context);
	}

	/** Starts with a copy of the items. */
	public ArrayAdapter(Context context, List<T> items) {
		this(context);
		if (items != null) {
			list.addAll(items);
		}
	}

	/** Replaces the items. */
	public void refresh(List<T> items) {
		refresh(items, false);
	}

	/** Appends the items, or replaces the items when append is false. A null list adds nothing. */
	public void refresh(List<T> items, boolean append) {
		List<T> copy = append ? new ArrayList<T>(list) : new ArrayList<T>();
		if (items != null) {
			copy.addAll(items);
		}
		list = copy;
		notifyDataSetChanged();
	}

	public void removeItem(int position) {
		list.remove(position);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public T getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
