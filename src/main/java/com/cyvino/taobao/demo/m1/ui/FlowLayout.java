/*
 * Arranges children left to right and wraps to a new row when the next child would pass the right
 * edge, like words in a paragraph. onMeasure measures every visible child, adds the child's
 * ItemLayoutParams itemHeight to its height and uses itemWidth as the gap after it. It stores the
 * tallest resulting height in rowHeight. onLayout then steps down by that stored height at each
 * wrap, so it relies on a measure pass having run first.
 */
package com.cyvino.taobao.demo.m1.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import unnamed.ItemLayoutParams;

public class FlowLayout extends ViewGroup {

	/**
	 * Holds the tallest child height plus itemHeight among all visible children, not per row, and
	 * every row is laid out this high.
	 */
	private int rowHeight;

	public FlowLayout(Context context) {
		super(context);
	}

	public FlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		// Rejecting other params makes the framework swap them for ItemLayoutParams when a child
		// is added, which keeps the casts in onLayout and onMeasure valid.
		return p instanceof ItemLayoutParams;
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new ItemLayoutParams(1, 1);
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		// Children from a layout file or with plain params get the default item params.
		return generateDefaultLayoutParams();
	}

	/**
	 * 设置子元素偏移，参考Android API 文档
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int childCount = this.getChildCount();
		int visibleWidth = r - l;
		
		int left = this.getPaddingLeft();
		int top = this.getPaddingTop();

		for (int i = 0; i < childCount; i++) {
			View child = this.getChildAt(i);

			if (child.getVisibility() == GONE) {
				continue;
			}

			int chidWidth = child.getMeasuredWidth();
			int childHeight = child.getMeasuredHeight();

			ItemLayoutParams params = (ItemLayoutParams) child.getLayoutParams();
			
			if (left + chidWidth > visibleWidth) {
				//换行
				left = this.getPaddingLeft();
				top += this.rowHeight;
			}
			//设置左、上、右、下的坐标
			child.layout(left, top, left + chidWidth, top + childHeight);
			// itemWidth acts as the horizontal gap before the next child.
			left += chidWidth + params.itemWidth;
		}
	}

	/**
	 * 重新测量子元素高度、宽度
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		assert MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;

		int paddingWidth = this.getPaddingLeft() + this.getPaddingRight();
		int measuredWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingWidth; //可用宽度
		
		int paddingHeight = this.getPaddingTop() + this.getPaddingBottom(); //边框padding高度
		int measuredHeight = MeasureSpec.getSize(heightMeasureSpec) - paddingHeight; //可用高度

		int childCount = this.getChildCount();
		int currentRowHeight = 0;
		int currentLineWidth = this.getPaddingLeft();
		int currentLineHeight = 0; //起始高度

		int childHeightMeasureSpec;
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
			childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.AT_MOST);
		} else {
			childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}

		// Example with no padding and 300 px available: children 120 px wide with itemWidth 10 end
		// at 130 and 260. The third would need 260 + 120 = 380 > 300, so it starts a new row.
		for (int i = 0; i < childCount; i++) {
			View child = this.getChildAt(i);
			
			if (child.getVisibility() == GONE) {
				continue;
			}

			ItemLayoutParams params = (ItemLayoutParams) child.getLayoutParams();
			
			// Each child may be at most as wide as the available width.
			int widthMeasureSpecCreated = MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.AT_MOST);
			int heightMeasureSpecCreated = childHeightMeasureSpec;
			
			child.measure(widthMeasureSpecCreated, heightMeasureSpecCreated);
			int childWidth = child.getMeasuredWidth();
			int childHeight = child.getMeasuredHeight() + params.itemHeight;

			// Never reset when a row wraps, so it ends as the tallest child across all rows.
			currentRowHeight = Math.max(currentRowHeight, childHeight);

			if (currentLineWidth + childWidth > measuredWidth) {
				currentLineWidth = this.getPaddingLeft();
				currentLineHeight += currentRowHeight;
			}

			currentLineWidth += childWidth + params.itemWidth;
		}

		// Saved for onLayout, which uses it as the distance between rows.
		this.rowHeight = currentRowHeight;

		int controlHeight = measuredHeight;
		
		// For example, two rows with rowHeight 50 give 50 + 50 = 100; the padding is added below.
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
			controlHeight = currentLineHeight + currentRowHeight;
		} else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
			// AT_MOST clamps the content height to the available height. EXACTLY keeps the given
			// size.
			if (currentLineHeight + currentRowHeight < measuredHeight) {
				controlHeight = currentLineHeight + currentRowHeight;
			} else {
				controlHeight = measuredHeight;
			}
		}

		// The width always fills the given size, whatever the children need.
		int widthMeasureSpecSet = measuredWidth + paddingWidth;
		int heightMeasureSpecSet = controlHeight + paddingHeight;
		this.setMeasuredDimension(widthMeasureSpecSet, heightMeasureSpecSet);
	}

}
