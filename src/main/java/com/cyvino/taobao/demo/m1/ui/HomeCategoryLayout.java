/*
 * Builds a column of row layouts from a BaseAdapter. setAdapter stores the adapter and column
 * count, then adds ceil(count / columns) rows, each a LinearLayout with 2 px top and bottom
 * padding. For each row it calls one of two helpers, chosen by the static ImageUrlUtil.direction,
 * then flips that value's sign. The choice therefore alternates from row to row and carries over
 * between instances and calls.
 */
package com.cyvino.taobao.demo.m1.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import unnamed.ImageUrlUtil;

public class HomeCategoryLayout extends LinearLayout {

	private BaseAdapter adapter;
	private int columns = 3;
	private int paddingLeft = 0;
	private int paddingTop = 2;
	private int paddingRight = 0;
	private int paddingBottom = 2;
	/**
	 * Gives equal-weight cells with a 2 px margin on every side.
	 */
	private LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
	private Context context;

	private AdapterView.OnItemClickListener itemClickListener;

	public HomeCategoryLayout(Context context) {
		super(context);
		this.cellParams.topMargin = 2;
		this.cellParams.bottomMargin = 2;
		this.cellParams.leftMargin = 2;
		this.cellParams.rightMargin = 2;
		
		this.context = context;
	}

	public HomeCategoryLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.cellParams.topMargin = 2;
		this.cellParams.bottomMargin = 2;
		this.cellParams.leftMargin = 2;
		this.cellParams.rightMargin = 2;
		
		this.context = context;
	}

	/**
	 * 组合所有的子元素
	 */
	private void populateLayout() {
		int count = this.adapter.getCount();
		// For example, 7 items in 3 columns give ceil(7 / 3) = 3 rows, and 0 items add none.
		int rows = (int) Math.ceil((double) count / columns);

		for (int i = 0; i < rows; i++) {
			LinearLayout row = this.createRow();

			// Because direction is a shared static field, the starting branch depends on earlier
			// layouts. A value of -1 picks createLeadingRow, and any other value picks
			// createTrailingRow.
			if(ImageUrlUtil.direction == -1){
				this.createLeadingRow();
			} else {
				this.createTrailingRow();
			}
			ImageUrlUtil.direction *= -1;

			this.addView(row);
		}
	}

	
	private View createLeadingRow(){
		LinearLayout emptySpaceLayout = new LinearLayout(this.context);
		
		
		return emptySpaceLayout;
	}
	
	private View createTrailingRow(){
		LinearLayout emptySpaceLayout = new LinearLayout(this.context);
		
		
		return emptySpaceLayout;
	}
	
	/**
	 * 创建一行
	 * 
	 * @return
	 */
	private LinearLayout createRow() {
		LinearLayout row = new LinearLayout(this.getContext());

		row.setPadding(this.paddingLeft, this.paddingTop, this.paddingRight, this.paddingBottom);

		return row;
	}

	public void setOnItemClickListener(final AdapterView.OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}


	public void setAdapter(BaseAdapter adapter, int columns) {
		this.adapter = adapter;
		this.columns = columns;
		this.populateLayout();
	}

}
