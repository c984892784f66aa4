/*
 * Draws a centered row of squares, one per page of an attached AdView, with the current page's
 * square drawn slightly larger in the selected color. setViewPager links the pager and registers
 * this view as its page-change listener, and every scroll callback requests a redraw so the
 * highlight follows paging. Nothing is drawn before a pager with an adapter is attached, or when
 * there is only one page.
 */
package com.ixrivan.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.cyvino.taobao.demo.m1.R;

public class AdViewIndicator extends View implements ViewPager.OnPageChangeListener {
	private float space;
	private float size;
	private Paint paint;
	private Paint paintSelected;
	private AdView adView;

	public AdViewIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray typed = context.obtainStyledAttributes(attrs, R.styleable.AdViewIndicator);
		// Dimensions fall back to 8 and 4 pixels, and colors to gray and white, when the layout
		// gives none.
		size = typed.getDimension(R.styleable.AdViewIndicator_size, 8);
		space = typed.getDimension(R.styleable.AdViewIndicator_space, 4);
		int color = typed.getColor(R.styleable.AdViewIndicator_color, Color.GRAY);
		int colorSelected = typed.getColor(R.styleable.AdViewIndicator_colorSelected, Color.WHITE);
		typed.recycle();
		paint = new Paint();
		paint.setColor(color);
		paintSelected = new Paint();
		paintSelected.setColor(colorSelected);
	}

	public void onDraw(Canvas canvas) {
		if (adView != null && adView.getAdapter() != null) {
			int pageCount = adView.getAdapter().getCount();
			if (pageCount > 1) {
				// Example: 3 pages with size 8 and space 4 give a 32-pixel row (3 × 12 − 4, no gap
				// after the last square); in a 100-pixel-wide view it starts at 34.
				float rowWidth = pageCount * (size + space) - space;
				float left = (this.getWidth() - rowWidth) / 2;
				float top = (this.getHeight() - size) / 2;

				for (int i = 0; i < pageCount; i++) {
					if (i == adView.getCurrentItem()) {
						canvas.drawRect(left - 1, top - 1, left + size + 1, top + size + 1, paintSelected);
					} else {
						canvas.drawRect(left, top, left + size, top + size, paint);
					}
					left += size + space;
				}
			}
		}
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// Height fits one square plus vertical padding and 4 extra pixels; width takes whatever
		// the parent's spec allows.
		int height = (int) size + getPaddingTop() + getPaddingBottom() + 4;

		setMeasuredDimension(width, height);
	}

	public void setViewPager(AdView view) {
		this.adView = view;
		this.adView.setOnPageChangeListener(this);
		postInvalidate();
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		postInvalidate();
	}

	@Override
	public void onPageSelected(int position) {
		// do nothing
	}
}
