/*
 * Runs the "more" menu. instanceCenter inflates nine rows and makes this activity every row's
 * click listener, and onClick routes each click by view id to another page, a preference toggle or
 * a background task. The two boolean preferences, prefs_noimg and prefs_nomessage, live in the
 * SettingsPrefs store; applyPref reads or flips them and shows each as open or close text. The
 * push setting in PreferenceUtil is kept separately and is flipped together with prefs_nomessage.
 * Settings are reloaded from the application context on pause.
 */
package com.cyvino.taobao.demo.m1.more;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TableRow;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.TaoBaoActivity;
import com.cyvino.taobao.demo.m1.WebViewInClientActivity;
import com.cyvino.taobao.demo.m1.news.NewsListActivity;
import com.cyvino.taobao.demo.m1.ui.ActionBar;
import com.libs4and.utils.TaskUtils;

import unnamed.AdSdkHelper;
import unnamed.ClearCacheTask;
import unnamed.GivePraiseTask;
import unnamed.SettingsPrefs;
import unnamed.PreferenceUtil;
import unnamed.SetPushReceiveTask;

/**
 * 更多页面
 * 
 */
public class MoreActivity extends TaoBaoActivity implements OnClickListener {

	private static final String TITLE_MORE = "更多";

	private ActionBar actionBar;

	private TableRow newsRow;

	private TableRow aboutRow;

	private TableRow webRow;

	private TableRow bugReportRow;

	private TableRow updateRow;

	private TableRow serviceRow;

	private TableRow noImageRow;

	private TableRow cacheRow;

	private TableRow messageRow;

	private TextView noImageStatus;

	private TextView messageStatus;

	private SharedPreferences prefs;

	/**
	 * Replaced with a new task on each message toggle.
	 */
	private SetPushReceiveTask settingTask;

	private GivePraiseTask praiseTask;

	private ClearCacheTask clearCacheTask;

	/**
	 * Read from PreferenceUtil in each instanceCenter call; used only to choose the first message
	 * status text.
	 */
	private boolean messageEnabled;

	public static TaoBaoActivity getHostActivity(MoreActivity currentPage) {
		return currentPage.context;
	}

	/**
	 * Loads the SettingsPrefs preferences on first use and reuses them afterwards.
	 */
	private void ensurePrefs() {
		if (prefs == null) {
			prefs = SettingsPrefs
					.getPrefs(getApplicationContext());
		}		
	}

	/**
	 * Passes the new prefs_nomessage value to the task as its argument.
	 */
	private void startSettingTask(boolean value) {
		settingTask = new SetPushReceiveTask(this, null);
		settingTask.execute(value);
	}

	/**
	 * Reads prefKey with false as the default; with forceToggle it flips and commits the value
	 * before showing it. The view's tag holds the Boolean, and its text reads open when true and
	 * close when false. For example, a stored false toggled once becomes true, is committed, and
	 * the view shows the open string.
	 */
	private boolean applyPref(String prefKey, TextView target, boolean forceToggle) {
		ensurePrefs();
		boolean enabled = prefs.getBoolean(prefKey, false);
		if (forceToggle) {
			enabled = !enabled;
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean(prefKey, enabled);
			// commit writes synchronously, so the value is stored before the text changes.
			editor.commit();
		}		
		target.setTag(enabled);
		target.setText(enabled?R.string.open:R.string.close);
		return enabled;
	}

	private void startPraiseTask() {
		TaskUtils.cancelTaskInterrupt(praiseTask);
		praiseTask = new GivePraiseTask(this, null);
		praiseTask.execute();
	}

	private void startClearCacheTask() {
		TaskUtils.cancelTaskInterrupt(clearCacheTask);
		clearCacheTask = new ClearCacheTask(this, null);
		clearCacheTask.execute();
	}

	@Override
	public View instanceCenter() {
		// PreferenceUtil must be initialised before getBoolean is read.
		PreferenceUtil.init(getContext());
		// This push setting lives in PreferenceUtil, a separate store from the prefs_nomessage
		// flag that applyPref keeps in SettingsPrefs preferences.
		messageEnabled = PreferenceUtil.getBoolean(getString(R.string.setting_push_open), false);
		View centerView = getInflater().inflate(R.layout.more, null);
		newsRow = (TableRow) centerView.findViewById(R.id.news);
		aboutRow = (TableRow) centerView.findViewById(R.id.about);
		webRow = (TableRow) centerView.findViewById(R.id.web);
		bugReportRow = (TableRow) centerView.findViewById(R.id.bugreport);
		updateRow = (TableRow) centerView.findViewById(R.id.update);
		serviceRow = (TableRow) centerView.findViewById(R.id.aboutshop);
		noImageRow = (TableRow) centerView.findViewById(R.id.noimg);
		cacheRow = (TableRow) centerView.findViewById(R.id.cache);
		messageRow = (TableRow) centerView.findViewById(R.id.message);
		noImageStatus = (TextView) centerView.findViewById(R.id.noimgstatus);
		messageStatus = (TextView) centerView.findViewById(R.id.messagestatus);
		// The text is the inverse of the flag: true shows close, false shows open.
		if(messageEnabled){
			messageStatus.setText(getString(R.string.close));
		} else {
			messageStatus.setText(getString(R.string.open));
		}
		newsRow.setOnClickListener(this);
		aboutRow.setOnClickListener(this);
		webRow.setOnClickListener(this);
		bugReportRow.setOnClickListener(this);
		updateRow.setOnClickListener(this);
		serviceRow.setOnClickListener(this);
		noImageRow.setOnClickListener(this);
		cacheRow.setOnClickListener(this);
		messageRow.setOnClickListener(this);
		return centerView;
	}

	@Override
	public View instanceTop() {
		actionBar = new ActionBar(this, super.instanceTop(),TITLE_MORE);
		return actionBar.getRootView();
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// noImageStatus and messageStatus must already be assigned by instanceCenter here. The
		// second call replaces the message text chosen from the push setting with one based on
		// prefs_nomessage.
		applyPref("prefs_noimg", noImageStatus, false);
		applyPref("prefs_nomessage", messageStatus, false);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Reloads settings each time the page pauses, after any toggles made on it.
		SettingsPrefs.loadSettings(getApplicationContext());
	}

	@Override
	public void onClick(View view) {
		Intent intent;
		switch (view.getId()) {
		case R.id.news:
			startOtherActivity(NewsListActivity.class);
			break;
		case R.id.about:
			startOtherActivity(AboutActivity.class);
			break;
		case R.id.web:
			// The address comes from a string resource and reaches the web page under the extra
			// key webviewurl.
			String url = getString(R.string.web_url);
			intent = new Intent(context, WebViewInClientActivity.class);
			intent.putExtra("webviewurl", url);
			startOtherActivity(intent);
			break;
		case R.id.bugreport:
			startOtherActivity(BugReportActivity.class);
			break;
		case R.id.noimg:
			applyPref("prefs_noimg", noImageStatus, true);
			break;
		case R.id.message:
			// This toggles two stores independently: the prefs_nomessage flag, which is also sent to the
			// server, and the push-open setting in PreferenceUtil.
			startSettingTask(applyPref("prefs_nomessage", messageStatus, true));
			// init is repeated here before reading, as in instanceCenter.
			PreferenceUtil.init(getContext());
			boolean pushOpen = PreferenceUtil.getBoolean(getString(R.string.setting_push_open), false);
			// Writes the opposite of the stored value, e.g. false becomes true.
			PreferenceUtil.setBoolean(getString(R.string.setting_push_open), pushOpen ? false : true);
			break;
		case R.id.cache:
			// The cache row starts ClearCacheTask and the update row starts GivePraiseTask. Each
			// first cancels its earlier run.
			startClearCacheTask();
			break;
		case R.id.update:
			startPraiseTask();
			break;
		case R.id.aboutshop:
			// The row with id aboutshop opens the intent built by AdSdkHelper.
			intent = AdSdkHelper.createAdListIntent(this);
			startOtherActivity(intent);
			break;
		}
	}

}
