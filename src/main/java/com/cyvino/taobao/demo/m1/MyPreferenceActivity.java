/*
 * Shows a settings screen built from the setting_preference XML inside a custom layout.
 */
package com.cyvino.taobao.demo.m1;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.Window;

/**
 * 设置页面
 * 
 */
public class MyPreferenceActivity extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android requires window features to be requested before any content is set, so this call
		// comes before super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.setting_preference);
		setContentView(R.layout.activity_mypreference);
	}
}
