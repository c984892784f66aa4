package com.cyvino.taobao.demo.m1.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import unnamed.GridItemClickListener;

/**
 * 自果【网格】布局控件
 * 
 * <p>使用列表适配器装配的布局控件，这是用作显示有固定行和列的格子，直到所有数据显示完毕
 * <p>这个布局内部使用固定的列数，动态增加必要行来一一放置内容子元素
 *
 */
public class GridLinearLayout extends LinearLayout {
	private BaseAdapter adapter;
	private int columns = 3;
	private int paddingLeft = 2;
	private int paddingTop = 2;
	private int paddingRight = 0;
	private int paddingBottom = 0;
	/**
	 * One shared params object is used for every cell and the header. Weight 1 splits a row's
	 * width equally among its cells.
	 */
	private LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
			LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);//每栏的宽度平均
	private AdapterView.OnItemClickListener itemClickListener;
	private View headerView;

	public static AdapterView.OnItemClickListener getItemClickListener(GridLinearLayout layout) {
		return layout.itemClickListener;
	}

	/**
	 * 提供子元素，组合并显示
	 * @param context
	 */
	public GridLinearLayout(Context context) {
		super(context);
		this.cellParams.topMargin = 2;
		this.cellParams.bottomMargin = 0;
		this.cellParams.leftMargin = 2;
		this.cellParams.rightMargin = 0;
		this.headerView = null;
	}

	/**
	 * 提供子元素，组合并显示
	 * @param context
	 */
	public GridLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.cellParams.topMargin = 2;
		this.cellParams.bottomMargin = 0;
		this.cellParams.leftMargin = 2;
		this.cellParams.rightMargin = 0;
		this.headerView = null;
	}

	/**
	 * 组合所有的子元素
	 */
	private void populateGrid() {
		int count = this.adapter.getCount();
		// A header still to be placed takes a cell of its own. For example, 7 items in 3 columns
		// give 3 rows, the last holding one cell; with a header, 6 items give 3 rows. A count of 0
		// adds no rows, or the header's row alone.
		int cells = headerView != null && headerView.getParent() == null ? count + 1 : count;
		int rows = (int) Math.ceil((double) cells / columns);

		int index = 0;

		for (int i = 0; i < rows; i++) {
			LinearLayout row = this.createRow();

			int indexColumn = 0;
			// After the header is added, its parent is no longer null, so only the first row gets
			// it. It takes the first cell, which the row count includes.
			if (headerView != null && headerView.getParent() == null) {
				row.addView(headerView, cellParams);//添加子元素
				indexColumn = 1;
			}

			System.out.println("tr------------- " + i + " , rows: " + rows);

			for (; indexColumn < columns && index < count; indexColumn++) {
				System.out.println("td-------------- "
						+ ", index: " + index +
						",  count: " + count);
				
				if (index < 0 || index >= count)
					break;

				// Adapter views must be LinearLayouts, or this cast throws.
				LinearLayout cell = (LinearLayout) this.adapter.getView(index, null, null);
				
				// The index is the flat adapter position, not the row or column.
				cell.setOnClickListener(new GridItemClickListener(this, index));

				row.addView(cell, this.cellParams);
				index++;
			}

			this.addView(row);
		}
	}

	/**
	 * 获取搜索列表项使用的适配器
	 * @return
	 */
	public static BaseAdapter getAdapter(GridLinearLayout layout) {
		return layout.adapter;
	}

	private LinearLayout createRow() {
		LinearLayout rowLayout = new LinearLayout(this.getContext());
		rowLayout.setPadding(this.paddingLeft, this.paddingTop, this.paddingRight, this.paddingBottom);
		return rowLayout;
	}

	/**
	 * 设置网格头部视图
	 * @param headerView
	 */
	public void setHeaderView(final View headerView){
		this.headerView = headerView;
	}
	
	/**
	 * 设置列表项点击事件
	 * @param itemClickListener
	 */
	public void setOnItemClickListener(final AdapterView.OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	/**
	 * 设置列表布局的适配器
	 * @param adapter 列表适配器
	 * @param columns 显示的列数 
	 */
	public void setAdapter(BaseAdapter adapter, int columns) {
		// Rows are appended, so a second call adds another set. columns must be above zero.
		this.adapter = adapter;
		this.columns = columns;
		this.populateGrid();
	}

	/**
	 * 添加列表布局尾部的显示内容
	 * @param footerView
	 */
	public void addFooterView(View footerView) {
		Log.i("GridTable", "addFooterView: " + footerView);
		// With no children, getChildAt(-1) returns null and the footer is not added.
		LinearLayout theLastRow = (LinearLayout) this.getChildAt(this.getChildCount() - 1);
		Log.i("GridTable", "theLastRow: " + this.getChildCount() + " " + theLastRow);
		if (theLastRow != null) {
			// A row already holding columns views is full, so the footer starts a new row. The
			// footer is added without cellParams, so it does not take a weighted share of the
			// width.
			if (theLastRow.getChildCount() == columns) {
				Log.i("GridTable", "addFooterView to a new row");
				LinearLayout newRow = this.createRow();
				newRow.addView(footerView);
				this.addView(newRow);
			} else {
				Log.i("GridTable", "addFooterView to the last row");
				theLastRow.addView(footerView);
			}
		}
	}
}
