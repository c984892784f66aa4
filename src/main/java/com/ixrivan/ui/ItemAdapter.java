package com.ixrivan.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrivan.ui.asyncdata.AsyncBitmap;

/**
 * An adapter whose rows are a view plus holder views; row data slot i goes to holder view i: an
 * AsyncBitmap is bound to its ImageView, anything else is set as text. A null slot leaves its view as
 * it is.
 */
public abstract class ItemAdapter extends BaseAdapter {

	protected Context context;

	public ItemAdapter(View parentView) {
	}

	protected abstract Object[] newItemData(int location);

	protected abstract View newItemView();

	protected abstract View[] newItemViewHolder(View itemView);

	public Object getItem(int position) {
		return newItemData(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = newItemView();
			convertView.setTag(newItemViewHolder(convertView));
		}
		View[] holder = (View[]) convertView.getTag();
		Object[] data = newItemData(position);
		for (int i = 0; i < holder.length && i < data.length; i++) {
			if (data[i] instanceof AsyncBitmap) {
				ViewBinder.bind((AsyncBitmap) data[i], (ImageView) holder[i]);
			} else if (data[i] != null) {
				((TextView) holder[i]).setText(data[i] instanceof CharSequence ? (CharSequence) data[i] : data[i].toString());
			}
		}
		return convertView;
	}
}
