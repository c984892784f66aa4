/*
 * Activity, also extended by WebViewInClientActivity, that builds a title bar and a five-tab
 * bottom bar sized by screen density. It also provides an options menu that opens other screens or
 * posts an exit message, plus shared loading, network-error, upgrade and toast helpers. The
 * selected tab lives in the static ll_selected, which all instances share. instanceBottom
 * re-applies it to each new bar and saves it in flag and ll_flag, and onRestart puts this
 * instance's copy back. onCreate registers three broadcast receivers keyed on the package-name
 * string and creates the TaoBaoHandler; onDestroy unregisters them under the same isRegister test
 * and dismisses the loading dialog.
 */
package com.cyvino.taobao.demo.m1;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvino.taobao.demo.m1.more.MoreActivity;
import com.cyvino.taobao.demo.m1.user.ProductViewHistory;
import com.cyvino.taobao.demo.m1.user.UserCenterActivity;
import com.google.chinese.ly.BaseActivity;
import com.google.chinese.ly.util.Utils;
import com.mobclick.android.MobclickAgent;

import unnamed.AppConstants;
import unnamed.DownloadClickListener;
import unnamed.DownloadHandler;
import unnamed.DownloadThread;
import unnamed.ExitDialogListener;
import unnamed.ExitReceiver;
import unnamed.ForwardMessageReceiver;
import unnamed.NavFinishReceiver;
import unnamed.NavTabClickListener;
import unnamed.ReloadClickListener;
import unnamed.RetryClickListener;
import unnamed.TaoBaoHandler;

public class TaoBaoActivity extends BaseActivity {
   
	// 广播接收者
	private ForwardMessageReceiver dynamicreceiver;

	// 退出广播
	private ExitReceiver exitreceiver;

	// 退出广播
	private NavFinishReceiver exitnavreceiver;

	/**
	 * Gates both the registration of exitnavreceiver in onCreate and its unregistration in
	 * onDestroy; it must hold the same value at both points, since unregisterReceiver throws
	 * IllegalArgumentException for a receiver that was never registered.
	 */
	public  boolean isRegister=true;//是否注册
	/**
	 * Created in onCreate as a TaoBaoHandler; the exit menu item posts MESSAGE_EXIT to it, so it
	 * is null until onCreate has run.
	 */
	public Handler handler;

	// 下载线程
	private Thread download_thread;

	// 是否下载
	public boolean isdownload;
	
	/**
	 * Static, so the tab selected on one screen carries over to the next screen's bottom bar;
	 * instanceBottom swaps it for the view with the same id in the newly inflated bar.
	 */
	public static LinearLayout ll_selected;

	private static final int delay = 2;

	// 常量
	private final int dynamic = 3;
	private final int downfile = 4;
	private final int nospace = 5;
	private static final int MESSAGE_EXIT = 1;

	// 菜单ID
	private static final int MENU_ID_SEARCH = 2;
	private static final int MENU_ID_CATEGORY = 3;
	private static final int MENU_ID_UC = 5;
	private static final int MENU_ID_HISTORY = 4;
	private static final int MENU_ID_MORE = 6;
	private static final int MENU_ID_EXIT = 7;

	//旋转圆圈
	protected Dialog dialog;
	protected AlertDialog ad_dialog;

	public LinearLayout ll_home, ll_category, ll_usercenter, ll_more,
			ll_search;

	private TextView tv_snscount;

	// 保存页面位置
	public int flag;
	/**
	 * This instance's own selected tab, saved by flag(); onRestart uses it to restore the static
	 * ll_selected after other screens have changed it.
	 */
	private LinearLayout ll_flag;

	/**
	 * Set in onCreate only while still null, so a subclass may assign it first; showPopDialog and
	 * toastshow depend on it.
	 */
	public TaoBaoActivity context;

	public int filelength;
	public  int downloadfilelength;

	/**
	 * Read from resources in onCreate; all three receiver actions are built from it.
	 */
	public String packagename;

	/**
	 * 下载文件
	 * 
	 * @param apkurl
	 */
	public final void downFile(final String apkurl) {
		// Both counters are reset before each download, so a new download starts from zero.
		filelength = 0;
		downloadfilelength = 0;
		View downloadView = getInflater().inflate(R.layout.platform_ver_download_info_view, null);
		downloadView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		ProgressBar progressBar = (ProgressBar) downloadView.findViewById(R.id.pb);
		TextView tv_down = (TextView) downloadView.findViewById(R.id.tv_down);
		LinearLayout ll_btn = (LinearLayout) downloadView.findViewById(R.id.ll_btn);
		DownloadHandler downloadHandler = new DownloadHandler(this, downloadView, progressBar, tv_down, ll_btn);
		// The thread gets the URL and the handler that holds the progress views, and it starts at
		// once; each call makes a new thread and replaces the reference in download_thread.
		download_thread = new DownloadThread(this, apkurl, downloadHandler);
		download_thread.start();
	}

	/**
	 * 标识位置
	 */
	private void flag() {
		// Copies the static selection into this instance and keeps its view id in flag.
		ll_flag = ll_selected;
		flag = ll_flag.getId();
	}

	/**
	 * 停止下载
	 */
	protected void stopDownLoad() {
		// Only clears the flag; download_thread is not interrupted here.
		isdownload = false;
	}

	View.OnClickListener listener = new NavTabClickListener(this);

	/**
	 * A positive count shows the badge with the number, e.g. 3 shows "3"; zero or a negative count
	 * empties and hides it.
	 */
	private void setSnsCount(int snscount) {
		if (snscount > 0) {
			tv_snscount.setVisibility(View.VISIBLE);
			tv_snscount.setText(String.valueOf(snscount));
		} else {
			tv_snscount.setText("");
			tv_snscount.setVisibility(View.GONE);
		}
	}

	public void endLoading() {
		// Does nothing when no dialog was created or it is already hidden, so it can be called at
		// any time.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	@Override
	public View instanceBottom() {
		View view = getInflater().inflate(R.layout.bottom, null);
		ImageView iv_home = (ImageView) view.findViewById(R.id.iv_home);
		ImageView iv_category = (ImageView) view.findViewById(R.id.iv_category);
		ImageView iv_search = (ImageView) view.findViewById(R.id.iv_search);
		ImageView iv_more = (ImageView) view.findViewById(R.id.iv_more);
		ImageView iv_usercenter = (ImageView) view
				.findViewById(R.id.iv_usercenter);
		
		LinearLayout ll_bottom = (LinearLayout) view
				.findViewById(R.id.ll_bottom);

		int densitydpi = Utils.getDensityDpi(TaoBaoActivity.this.getContext());
		int homeid = R.drawable.rb_shouye_selected;
		int categoryid = R.drawable.rb_fenlei_normal;
		int searchid = R.drawable.rb_sousuo_normal;
		int usercenterid = R.drawable.rb_yonghu_normal;
		int moreid = R.drawable.rb_gengduo_normal;

		// Defaults for the bar height and the square icon side, in pixels as LayoutParams takes
		// them; the switch below overrides them per density.
		int footlayoutheight = 49;
		int iconwidth = 28;
		// 低密度屏幕使用小图标
		switch (densitydpi) {
		// A 240 dpi screen gets a 59-pixel bar, 46-pixel icons and the full-size drawables. A 320
		// dpi screen gets 59 and 59 with the full-size drawables. 120 dpi, 160 dpi and any other
		// density get 49 and 28 with the _small drawables.
		case DisplayMetrics.DENSITY_HIGH:// 数字-240像素屏幕
			footlayoutheight = 59;
			iconwidth = 46;
			break;
		case DisplayMetrics.DENSITY_MEDIUM:// 数字-160像素屏幕
			footlayoutheight = 49;
			iconwidth = 28;
			homeid = R.drawable.rb_shouye_selected_small;
			categoryid = R.drawable.rb_fenlei_normal_small;
			searchid = R.drawable.rb_sousuo_normal_small;
			usercenterid = R.drawable.rb_yonghu_normal_small;
			moreid = R.drawable.rb_gengduo_normal_small;
			break;
		case DisplayMetrics.DENSITY_LOW:// 数字-120像素屏幕
			footlayoutheight = 49;
			iconwidth = 28;
			homeid = R.drawable.rb_shouye_selected_small;
			categoryid = R.drawable.rb_fenlei_normal_small;
			searchid = R.drawable.rb_sousuo_normal_small;
			usercenterid = R.drawable.rb_yonghu_normal_small;
			moreid = R.drawable.rb_gengduo_normal_small;
			break;
		case DisplayMetrics.DENSITY_XHIGH:// 数字-320像素屏幕
			footlayoutheight = 59;
			iconwidth = 59;
			break;
		default:
			footlayoutheight = 49;
			iconwidth = 28;
			homeid = R.drawable.rb_shouye_selected_small;
			categoryid = R.drawable.rb_fenlei_normal_small;
			searchid = R.drawable.rb_sousuo_normal_small;
			usercenterid = R.drawable.rb_yonghu_normal_small;
			moreid = R.drawable.rb_gengduo_normal_small;
			break;
		}
		ll_bottom.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, footlayoutheight));
		iv_home.setBackgroundResource(homeid);
		iv_category.setBackgroundResource(categoryid);
		iv_search.setBackgroundResource(searchid);
		iv_usercenter.setBackgroundResource(usercenterid);
		iv_more.setBackgroundResource(moreid);

		iv_home.setLayoutParams(new LinearLayout.LayoutParams(iconwidth, iconwidth));
		iv_category.setLayoutParams(new LinearLayout.LayoutParams(iconwidth, iconwidth));
		iv_search.setLayoutParams(new LinearLayout.LayoutParams(iconwidth, iconwidth));
		iv_more.setLayoutParams(new LinearLayout.LayoutParams(iconwidth, iconwidth));
		iv_usercenter.setLayoutParams(new LinearLayout.LayoutParams(iconwidth, iconwidth));

		ll_home = (LinearLayout) view.findViewById(R.id.ll_home);
		ll_home.setOnClickListener(listener);
		ll_category = (LinearLayout) view.findViewById(R.id.ll_category);
		ll_category.setOnClickListener(listener);
		ll_usercenter = (LinearLayout) view.findViewById(R.id.ll_usercenter);
		ll_usercenter.setOnClickListener(listener);
		ll_more = (LinearLayout) view.findViewById(R.id.ll_more);
		ll_more.setOnClickListener(listener);
		ll_search = (LinearLayout) view.findViewById(R.id.ll_search);
		ll_search.setOnClickListener(listener);
		tv_snscount = (TextView) view.findViewById(R.id.tv_snscount);
		// The previous screen's tab id is looked up in this new bar, so it must be one of the tab
		// ids in R.layout.bottom; with no earlier selection, Home is chosen.
		if (ll_selected != null) {
			ll_selected = (LinearLayout) view.findViewById(ll_selected.getId());
		} else {
			ll_selected = ll_home;
		}
		ll_selected.setBackgroundResource(R.drawable.bottombar_bg_selected);
		// Runs after ll_selected is settled so this instance remembers the tab it actually shows.
		flag();
		return view;
	}

	@Override
	public View instanceTop() {

		View view = getInflater().inflate(R.layout.navigation, null);
		TextView tv_back = (TextView) view.findViewById(R.id.tv_back);
		tv_back.setText(getString(R.string.taobao_name));
		return view;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		instanceView();
		packagename = getString(R.string.taobao_package);
		// WebViewInClientActivity assigns context before calling this method, so there the cast
		// from getContext is skipped.
		if (context == null) {
			context = (TaoBaoActivity) this.getContext();
		}
		//开始崩溃错误监视
		MobclickAgent.onError(context);
		exitreceiver = new ExitReceiver(this);
		exitnavreceiver = new NavFinishReceiver(this);
		dynamicreceiver = new ForwardMessageReceiver(this);
		// The three actions are the package name alone, the package name plus "exitnavreceiver",
		// and the package name plus AppConstants.DYNAMIC_SERVICE, so each receiver gets a distinct
		// action.
		IntentFilter exitFilter = new IntentFilter(packagename);
		IntentFilter navExitFilter = new IntentFilter(packagename + "exitnavreceiver");
		IntentFilter dynamicFilter = new IntentFilter(packagename + AppConstants.DYNAMIC_SERVICE);
		registerReceiver(exitreceiver, exitFilter);
		registerReceiver(dynamicreceiver, dynamicFilter);
		if(isRegister){
		registerReceiver(exitnavreceiver, navExitFilter);}
		handler = new TaoBaoHandler(this);

	}

	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, MENU_ID_SEARCH, 0, R.string.search);
		menu.add(0, MENU_ID_CATEGORY, 0, R.string.category);
		menu.add(0, MENU_ID_HISTORY, 0, R.string.history);
		menu.add(0, MENU_ID_UC, 0, R.string.user_center);
		menu.add(0, MENU_ID_MORE, 0, R.string.more);
		menu.add(0, MENU_ID_EXIT, 0, R.string.taobao_exit);

		return true;
	}

	@Override
	public void onDestroy() {
		// Each unregister is guarded by a null check; exitnavreceiver is also guarded by the same
		// isRegister test used when registering.
		if (exitreceiver != null) {
			unregisterReceiver(exitreceiver);
		}
		if (dynamicreceiver != null) {
			unregisterReceiver(dynamicreceiver);
		}
		if(isRegister){
		if (exitnavreceiver != null) {
			unregisterReceiver(exitnavreceiver);
		}}
		// The loading dialog is dismissed before super.onDestroy so it does not outlive this
		// activity's window.
		endLoading();
		super.onDestroy();
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case MENU_ID_CATEGORY:
			startOtherActivity(NavMainCategoryActivity.class);
			break;
		case MENU_ID_UC:
			startOtherActivity(UserCenterActivity.class);
			break;
		case MENU_ID_HISTORY:
			startOtherActivity(ProductViewHistory.class);
			break;
		case MENU_ID_SEARCH:
			startOtherActivity(NavSearchActivity.class);
			break;
		case MENU_ID_MORE:
			startOtherActivity(MoreActivity.class);
			break;
		case MENU_ID_EXIT:
			// Exit is not handled here; MESSAGE_EXIT goes to the TaoBaoHandler made in onCreate.
			handler.sendEmptyMessage(MESSAGE_EXIT);
			break;
		default:
			// Unknown ids go to the superclass, and its result is returned instead of true.
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	protected void onRestart() {
		super.onRestart();
		// Puts this screen's own tab back into the static field, which another screen may have
		// changed meanwhile.
		ll_selected = ll_flag;
	}

	/**
	 * 重新加载
	 */
	public void reload() {

	};

	/**
	 * 网络异常对话框
	 */
	public AlertDialog showAlertDialog(Activity context) {

		// When the activity is finishing, no dialog is built and the previous ad_dialog, possibly
		// null, is returned.
		if (!context.isFinishing()) {
			ad_dialog = new AlertDialog.Builder(context).setTitle("系统提示")
					.setMessage("网络异常")
					.setNeutralButton("重新加载", new ReloadClickListener(this))

					.setNegativeButton("退出", new RetryClickListener(this))

					.show();
		}
		return ad_dialog;
	}
	
	/**
	 * 显示定位圈圈
	 */
	public void showPopDialog(){
		// A new loading dialog is made only when none is showing, so repeated calls do not stack
		// dialogs; it uses the context field, which onCreate sets.
		if (dialog == null || !dialog.isShowing()) {
			dialog = new Dialog( TaoBaoActivity.this.context,android.R.style.Theme_Translucent);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.loading);
			dialog.show();
		}
	}

	/**
	 * 升级提示对话框
	 */
	public void showUpgradeDialog(Activity context, final String url, boolean updateOrNot) {
		System.out.println("showUpgradeDialog");
		// No dialog is shown for a finishing activity; updateOrNot goes to the cancel button's
		// listener.
		if (!context.isFinishing()) {
			System.out.println("isFinishing");
			new AlertDialog.Builder(context).setTitle("系统提示")
					.setMessage("检测到更新")
					.setNeutralButton("更新", new DownloadClickListener(this, url))

					.setNegativeButton("取消", new ExitDialogListener(this, updateOrNot)).show();
			System.out.println("isFinishing");
		}
		System.out.println("showUpgradeDialog");
	}

	public void toastshow(String mess) {
		// Without a context, which onCreate sets, the message is dropped silently.
		if (context != null) {
			Toast.makeText(context, mess, Toast.LENGTH_SHORT).show();
		}
	}
}
