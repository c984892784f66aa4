/*
 * Base activity that builds a shared screen frame of a top bar, a center area and a bottom bar,
 * and lets subclasses fill them by overriding instanceTop, instanceCenter and instanceBottom.
 * onCreate must run first, because it stores the context and inflater that every other method
 * uses. A subclass then calls instanceView, which inflates the frame, sizes each slot, inserts the
 * hook views and sets the content view. The frame's keyboard detector hides the bottom bar while
 * the soft keyboard is shown. Starting or finishing an activity through this class also applies a
 * slide transition.
 */
package com.google.chinese.ly;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewAnimator;

import com.google.chinese.ly.ui.KeyboardDetectorLinearLayout;
import com.google.chinese.ly.ui.KeyboardDetectorLinearLayout.IKeyboardChanged;
import com.google.chinese.ly.util.Utils;

/**
 * 要实现新的布局 就要继承 InstaceView instaceTop instaceBottom instaceCenter instaceBlank
 */
public class BaseActivity extends Activity implements IKeyboardChanged {
	/**
	 * 用于设置布局
	 */
	private FrameLayout fl_center;

	/**
	 * Built by setLp_top and setLp_bottom from the screen density, not taken from the caller.
	 */
	private LinearLayout.LayoutParams lp_bottom, lp_top;

	/**
	 * 查看页面布局linearlayout
	 */
	protected LinearLayout ll_bottom;

	private RelativeLayout.LayoutParams rp_center;

	/**
	 * Set to this activity in onCreate; switchAnim casts it back to Activity.
	 */
	private Context context;
	private LayoutInflater inflater;
	private LinearLayout ll_main;

	private void setInflater() {
		inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public void finish() {
		super.finish();
		switchAnim();
	}

	public Context getContext() {
		return context;
	}

	public FrameLayout getFl_center() {
		return fl_center;
	}

	public LayoutInflater getInflater() {
		return inflater;
	}

	public LinearLayout.LayoutParams getLp_bottom() {
		return lp_bottom;
	}

	public LinearLayout.LayoutParams getLp_top() {
		return lp_top;
	}

	public RelativeLayout.LayoutParams getRp_center() {
		return rp_center;
	}

	/**
	 * Replaces the whole content with a separate layout, so ll_bottom and fl_center are not set up
	 * by this path.
	 */
	public void instanceBlank() {
		setContentView(getInflater().inflate(R.layout.instance_none, null));
	}

	/**
	 * Hook methods: a subclass overrides these to supply its own views, and returning null leaves
	 * that slot empty.
	 */
	public View instanceBottom() {
		Log.e("base", "instanceBottom");
		return getInflater().inflate(R.layout.base_bottom_text_item, null);
	}

	public View instanceCenter() {
		return getInflater().inflate(R.layout.base_center_text_image_item, null);
	}

	public View instanceTop() {
		return getInflater().inflate(R.layout.base_top_text_item, null);
	}

	// 用于实例化布局
	public void instanceView() {
		Log.e("base", "instanceView");
		View view = getInflater().inflate(R.layout.base_view, null);
		KeyboardDetectorLinearLayout detectorLinear = (KeyboardDetectorLinearLayout) view
				.findViewById(R.id.app_content);
		// Registers this activity so that onKeyboardShown and onKeyboardHidden can toggle
		// ll_bottom; those callbacks depend on ll_bottom being assigned just below.
		detectorLinear.addKeyboardStateChangedListener(this);

		ll_main = (LinearLayout) view.findViewById(R.id.ll_main);
		ll_bottom = (LinearLayout) view.findViewById(R.id.ll_bottom);
		setFl_center((FrameLayout) view.findViewById(R.id.fl_center));
		ViewAnimator va_base = (ViewAnimator) view.findViewById(R.id.va_base);

		// Each setter ignores its argument and builds fresh params, so these calls must come
		// before the getters below.
		setLp_top(lp_top);
		setLp_bottom(lp_bottom);
		setRp_center(rp_center);
		View top = instanceTop();
		View bottom = instanceBottom();
		View center = instanceCenter();

		if (top != null) {
			top.setLayoutParams(getLp_top());
			ll_main.addView(top);
		}
		if (bottom != null) {
			RelativeLayout.LayoutParams lp = getRp_center();

			bottom.setLayoutParams(getLp_bottom());
			// The bottom view gets id 1, and an ABOVE rule for that id is added to the rp_center
			// object. getRp_center returns that same object when the center view is placed below.
			bottom.setId(1);
			lp.addRule(RelativeLayout.ABOVE, bottom.getId());
			ll_bottom.addView(bottom);
		}
		if (center != null) {
			center.setLayoutParams(getRp_center());
			getFl_center().addView(center);
		}

		setContentView(view);
		// Shows the first child of the animator.
		va_base.setDisplayedChild(0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before anything else here: getInflater, the layout-param setters and switchAnim
		// all read these fields.
		setContext(this);
		setInflater();
		Log.e("base", "onCreate");
	}

	@Override
	public void onKeyboardHidden() {
		ll_bottom.setVisibility(View.VISIBLE);
	}

	@Override
	public void onKeyboardShown() {
		ll_bottom.setVisibility(View.GONE);
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void setFl_center(FrameLayout fl_center) {
		this.fl_center = fl_center;
	}

	public void setLp_bottom(LinearLayout.LayoutParams lp_bottom) {
		int dip;
		// Picks the bar height by density. For example, a high or extra-high density screen gets
		// 59 dp and any other gets 49 dp; Utils.dip2px then converts this to pixels.
		switch (Utils.getDensityDpi(context)) {
		case DisplayMetrics.DENSITY_HIGH:
			dip = 59;
			break;
		case DisplayMetrics.DENSITY_XHIGH:
			dip = 59;
			break;
		default:
			dip = 49;
			break;
		}
		this.lp_bottom = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, Utils.dip2px(
						getContext(), dip));// base_bottom高度length
	}

	/**
	 * 
	 * 设置顶部布局参数
	 * 
	 */

	public void setLp_top(LinearLayout.LayoutParams lp_top) {
		this.lp_top = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, Utils.dip2px(
						getContext(), 49));// top高度49dp
	}

	public void setRp_center(RelativeLayout.LayoutParams rp_center) {
		this.rp_center = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
	}

	public void startOtherActivity(Intent intent) {
		super.startActivity(intent);
		switchAnim();
	}

	public void startOtherActivity(Class<?> activityClass) {
		super.startActivity(new Intent(getContext(), activityClass));
		switchAnim();
	}

	public void switchAnim() {
		// overridePendingTransition exists only from API level 5 (ECLAIR), so the SDK string is
		// parsed and compared first. The call must follow startActivity or finish, which is why
		// callers invoke it right after.
		if ((Integer.valueOf(Build.VERSION.SDK).intValue() >= Build.VERSION_CODES.ECLAIR))
			((Activity) getContext()).overridePendingTransition(
					R.anim.animate_slide_left_enter,
					R.anim.animate_slide_left_exit);
	}
}
