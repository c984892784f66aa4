/*
 * Builds the about screen: three rows open the update check, the about-us page and the shop page
 * through listener classes, and the version check result returns through onVersionChecked. The
 * private active flag is read and written by helper classes through the static methods. Pressing
 * back stops the download before the default key handling runs.
 */
package com.cyvino.taobao.demo.m1.more;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.TaoBaoActivity;
import com.cyvino.taobao.demo.m1.vo.VersionInfo;

import unnamed.AboutUpdateClickListener;
import unnamed.OpenAboutUsListener;
import unnamed.OpenDianShangListener;
import unnamed.VersionCheckListener;

/**
 * 关于页面
 * 
 */
public class AboutActivity extends TaoBaoActivity implements VersionCheckListener {
	/**
	 * 是否在运行
	 */
	private boolean active = true;

	@Override
	public View instanceCenter() {
		View center_view = getInflater().inflate(R.layout.about, null);
		TableRow update = (TableRow) center_view.findViewById(R.id.update);
		TableRow about = (TableRow) center_view.findViewById(R.id.about);
		TableRow dianshang = (TableRow) center_view.findViewById(R.id.aboutshop);

		update.setOnClickListener(new AboutUpdateClickListener(this));
		about.setOnClickListener(new OpenAboutUsListener(this));
		dianshang.setOnClickListener(new OpenDianShangListener(this));
		return center_view;
	}

	@Override
	public View instanceBottom() {
		return null;
	}

	@Override
	public View instanceTop() {
		View top_view = super.instanceTop();
		TextView title = (TextView) top_view.findViewById(R.id.top_view_text);
		// The title comes from a string resource rather than a constant.
		title.setText(R.string.about);
		return top_view;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The download is stopped before the default handling closes the page.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			stopDownLoad();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		// The four lifecycle overrides only print their own name before calling super.
		System.out.println("onPause()");
		super.onPause();
	}

	@Override
	protected void onRestart() {
		System.out.println("onRestart()");
		super.onRestart();
	}

	@Override
	protected void onResume() {
		System.out.println("onResume()");
		super.onResume();
	}

	@Override
	protected void onStop() {
		System.out.println("onStop()");
		super.onStop();
	}

	/**
	 * Shows the message carried by the version info as a toast; a newer version opens the upgrade
	 * dialog instead.
	 */
	@Override
	public void onVersionChecked(VersionInfo versionInfo) {
		// Whatever the check found, only the message text is shown, as a toast.
		toastshow(versionInfo.getErrormessage());
	}

	/**
	 * Clears the flag; helper classes reach it through deactivateActivity.
	 */
	private synchronized void deactivate() {
		this.active = false;
	}

	/**
	 * Starts targetClass through the inherited startOtherActivity; launchPage does the same.
	 */
	public static void launchActivity(AboutActivity activity, Class targetClass) {
		activity.startOtherActivity(targetClass);
	}

	/**
	 * Lets helper classes read the private flag.
	 */
	public static boolean isActive(AboutActivity activity) {
		return activity.active;
	}

	/**
	 * Returns the value it was given so callers can use the assignment inline.
	 */
	public static boolean setActive(AboutActivity activity, boolean value) {
		activity.active = value;
		return value;
	}

	public static void deactivateActivity(AboutActivity activity) {
		activity.deactivate();
	}

	public static void launchPage(AboutActivity activity, Class targetClass) {
		activity.startOtherActivity(targetClass);
	}
}
