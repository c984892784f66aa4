package com.ixrivan.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import com.cyvino.taobao.demo.m1.R;

public class AdView extends ViewPager {

	private static final int DEFAULT_DURATION = 8000;

	protected int duration = DEFAULT_DURATION;// 时长ms

	private CountDownTimer countdownTimer;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray typed = context.obtainStyledAttributes(attrs, R.styleable.AdView);
		// The duration attribute is the page duration in ms. If it is absent, 8000 is used.
		duration = typed.getInteger(R.styleable.AdView_duration, DEFAULT_DURATION);
		typed.recycle();
		// The interval equals the total time, so onFinish is the only callback that matters. The
		// timer starts at construction.
		countdownTimer = new ADCountDownTimer(duration, duration);
		countdownTimer.start();
	}

	public void setAdViews(ArrayList<View> list) {
		setAdapter(new AdPagerAdapter(list));
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// A view put back on screen pages again; cancelling first keeps a single countdown.
		countdownTimer.cancel();
		countdownTimer.start();
	}

	@Override
	protected void onDetachedFromWindow() {
		// The countdown restarts itself, so it is stopped here or it keeps paging a view off screen.
		countdownTimer.cancel();
		super.onDetachedFromWindow();
	}

	protected class AdPagerAdapter extends PagerAdapter {
		private ArrayList<View> list;

		public AdPagerAdapter(ArrayList<View> list) {
			super();
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object instantiateItem(View container, int position) {
			View view = list.get(position);
			((ViewPager) container).addView(view);// 向容器中添加View对象。参数一表示容器，参数二表示View对象。
			return view;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// 判断instantiateItem方法所返回的View对象和容器中的View对象是否为同一个View对象
			return view == object;
		}

		/**
		 * Removes the view that instantiateItem added for the same position.
		 */
		public void destroyItem(View container, int position, Object object) {
			ViewGroup viewGroup = (ViewGroup) container;
			viewGroup.removeView(list.get(position));
		}
	}

	protected class ADCountDownTimer extends CountDownTimer {

		public ADCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// Restarting first keeps the rotation going. The modulo wraps the last page back to
			// the first; with 3 pages, page 2 goes to page 0. Before setAdViews, or with no pages,
			// there is nothing to page.
			countdownTimer.start();
			if (getAdapter() != null && getAdapter().getCount() > 0) {
				setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount(), true);
			}
		}

		@Override
		public void onTick(long millisUntilFinished) {

		}

	}

}
