package com.cyvino.taobao.demo.m1.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The grid of cells the layouts name GridTable: a GridLinearLayout.
 */
public class GridTable extends GridLinearLayout {

	public GridTable(Context context) {
		super(context);
	}

	public GridTable(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
