/*
 * Shows a fixed list vertically by asking a BaseAdapter once for each item view and adding it as a
 * full-width child, separated by itemSpacing pixels. Nothing is recycled or refreshed afterwards.
 * Each item gets a FixedListItemClickListener carrying this view and the item's index. The static
 * getters expose the adapter and the listener set through setOnItemClickListener.
 */
package com.cyvino.taobao.demo.m1.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import unnamed.FixedListItemClickListener;

/**
 * 自果【固定数量】列表
 *
 */
public class FixedListView extends LinearLayout{
	/**
	 * Read only while populating, so change it before calling setAdapter.
	 */
	public int itemSpacing = 2;
	private BaseAdapter adapter;
	private AdapterView.OnItemClickListener itemClickListener;

	public static AdapterView.OnItemClickListener getItemClickListener(FixedListView view) {
		return view.itemClickListener;
	}

	/**
	 * 提供子元素，组合并显示
	 * @param context
	 */
	public FixedListView(Context context) {
		super(context);
	}
	
	public FixedListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 组合所有的子元素
	 */
	private void populateViews(){
		int count = this.adapter.getCount();

		for (int i = 0; i < count; i++) {
			
			View view = this.adapter.getView(i, null, null);

			LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			//设置每项之间的间隔
			params.bottomMargin = itemSpacing;
			
			view.setOnClickListener(new FixedListItemClickListener(this,i));
			this.addView(view, params);
		}
	}

	/**
	 * 获取搜索列表项使用的适配器
	 * @return
	 */
	public static BaseAdapter getAdapter(FixedListView view) {
		return view.adapter;
	}

	/**
	 * 设置列表项点击事件
	 * @param itemClickListener
	 */
	public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public void setAdapter(BaseAdapter adapter) {
		// Items are appended after any existing children, so a second call adds a second set
		// instead of replacing the first.
		this.adapter = adapter;
		populateViews();
	}

}
