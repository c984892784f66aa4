/*
 * Builds a horizontal row of equal-width tabs from an array of labels and keeps them so only the
 * clicked tab is highlighted. getNavigationBar creates the tabs, stores each in list and gives it
 * the shared click handler; a click turns that tab green, turns the other tabs blue and passes its
 * label to the ItemOnClickListener given to the constructor.
 */
package com.ixrivan.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.BorderedTextView;
import unnamed.DisplayUtil;

public class StableNavigationBar {

	private Context context;

	/**
	 * Counts tabs across every getNavigationBar call on this instance and is never reset, so only
	 * the very first tab built starts green.
	 */
	private int count;

	List<BorderedTextView> list;

	public StableNavigationBar(Context context, ItemOnClickListener listener) {
		this.context = context;
		this.list = new ArrayList<BorderedTextView>();
		this.listener = listener;
	}

	public View getNavigationBar(String[] array, int pageWidth) {
		LinearLayout bar = new LinearLayout(context);

		bar.setOrientation(LinearLayout.HORIZONTAL);

		bar.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

		for (int i = 0; i < array.length; i++) {

			BorderedTextView textView = new BorderedTextView(context);
			System.out.println(pageWidth);
			System.out.println(pageWidth / 3);
			// Integer division splits pageWidth evenly, e.g. 1000 over 3 labels gives 333 each and
			// leaves 1 pixel unused; the height is 49 dp run through DisplayUtil.dpToPx.
			textView.setLayoutParams(new ViewGroup.LayoutParams(pageWidth / array.length, DisplayUtil.dpToPx(context, 49.0F)));

			textView.setText(array[i]);
			textView.setTextColor(Color.WHITE);
			textView.setTextSize(18);
			textView.setBackgroundColor(Color.BLUE);

			textView.setGravity(Gravity.CENTER);

			// The label doubles as the tag, which onClick reads back as the key.
			textView.setTag(array[i]);

			textView.setOnClickListener(tabClickListener);
			count++;
			if (count == 1) {
				textView.setBackgroundColor(Color.GREEN);
			}
			bar.addView(textView);

			list.add(textView);
		}

		return bar;
	}

	OnClickListener tabClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {

			if (v.isClickable()) {
				String key = v.getTag().toString();

				BorderedTextView currentTextView = (BorderedTextView) v;

				currentTextView.setBackgroundColor(Color.GREEN);

				for (BorderedTextView btv : list) {
					if (!key.equals(btv.getText())) {
						btv.setBackgroundColor(Color.BLUE);
					}
				}
				listener.changeContent(key);
			}
		}
	};

	public interface ItemOnClickListener {
		public void changeContent(String text);
	}

	ItemOnClickListener listener;
}
