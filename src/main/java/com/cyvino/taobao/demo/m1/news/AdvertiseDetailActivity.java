/*
 * Shows the detail page for one advertisement or news item. onCreate reads the id, type and title
 * from the launching intent and starts AdvertiseDetailLoadTask for that id. instanceTop and
 * instanceCenter build a title bar and a body holding a web view, a button and a product grid.
 * Helper classes reach the private views and state through the static accessors. After
 * setAdvertise stores a loaded Advertise, refreshDetail renders it, so setAdvertise must come
 * first or loadDetail dereferences null.
 */
package com.cyvino.taobao.demo.m1.news;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.TaoBaoActivity;
import com.cyvino.taobao.demo.m1.model.Advertise;
import com.cyvino.taobao.demo.m1.ui.ActionBar;
import com.cyvino.taobao.demo.m1.ui.GridTable;
import com.libs4and.utils.TaskUtils;

import unnamed.AdvertiseDetailHandler;
import unnamed.AdvertiseDetailLoadTask;
import unnamed.ImageUrlUtil;
import unnamed.ProductGridItemClickListener;
import unnamed.ProductListClickListener;
import unnamed.UnionProductsLoadTask;

/**
 * 新闻详细页面
 */
public class AdvertiseDetailActivity extends TaoBaoActivity{
	public static final String EXTRA_NEWS = "extra_news";
	public static final String EXTRA_AD_TYPE = "extra_ad_type";
	public static final String EXTRA_AD_TITLE = "extra_ad_title";
	public  String adType;
	private ActionBar actionBar;
	private Handler handler;
	private String adTitle;
	/**
	 * 广告ID
	 */
	private int newsId = -1;

	/**
	 * Builds an explicit intent carrying the three extras that onCreate reads back. An id of -1
	 * makes the activity finish at once instead of loading.
	 */
	public static Intent createIntent(Context context, int newsId, String adType, String adTitle) {
		Intent intent = new Intent();
		intent.setClass(context, AdvertiseDetailActivity.class);
		intent.putExtra(EXTRA_NEWS, newsId);
		intent.putExtra(EXTRA_AD_TYPE, adType);
		intent.putExtra(EXTRA_AD_TITLE, adTitle);
		return intent;
	}
	private static final String TAG = "NewsDetail";

	private static final String TITLE_NEWS = "新闻详情";
	 private static final String TITLE_AD = "广告详情";
	 private static final String TITLE_MESSAGE = "消息详情";

	/**
	 * 广告、新闻、资讯，消息，的共同列
	 */
	private WebView webView; //新闻内容视图
	private LinearLayout linearLayout; //区域内容视图，产品列表视图
	
	private RelativeLayout relativeLayout; //区域内容视图，产品选项视图
	private View placeholderView; //layout占位视图
	private GridTable gridTable; //关联产品视图
	private AdvertiseDetailLoadTask loadTask;
	private UnionProductsLoadTask unionTask;
	private String appType;
	private Button button;
	private Advertise advertise;
	public static LinearLayout getLinearLayout(AdvertiseDetailActivity instance) {
		return instance.linearLayout;
	}

	public static Advertise setAdvertise(AdvertiseDetailActivity instance,Advertise advertise) {
		return instance.advertise =  advertise;
	}

	/**
	 * The title comes from adTitle, so it is only shown if onCreate stored the extra before this
	 * view is built.
	 */
	@Override
	public View instanceTop() {
		actionBar = new ActionBar(this, super.instanceTop());
		actionBar.setTitle(adTitle);
		return actionBar.getRootView();
	}

	@Override
	public View instanceBottom() {
		return null;
	}

	@Override
	public View instanceCenter() {
		View view = getInflater().inflate(R.layout.ad_detail, null);
		// The arithmetic runs left to right on ints, so the multiply happens before the divide.
		// For example, a 1920-pixel-high screen gives 1920 * 1 / 3 = 640.
		int minHeight = ImageUrlUtil.getScreenHeight(getContext()) * 1/3;		
		System.out.println("minHeight=" + minHeight);
		//初始化webView
		webView = (WebView)view.findViewById(R.id.webView);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		// Sets the starting zoom to 100 percent, alongside the zoom support and built-in zoom
		// controls enabled above.
		webView.setInitialScale(100);
		webView.getSettings().setSupportZoom(true);
		
		relativeLayout=(RelativeLayout)view.findViewById(R.id.relativeLayout);
		linearLayout=(LinearLayout)view.findViewById(R.id.linearLayout);
		button=(Button)view.findViewById(R.id.button);
		placeholderView = view.findViewById(R.id.placeholder);
		gridTable = (GridTable)view.findViewById(R.id.itemsTable);
		// A click on a related product in the grid is handled by ProductGridItemClickListener,
		// which is given this activity.
		gridTable.setOnItemClickListener(new ProductGridItemClickListener(this));
		return view;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Bundle bundle = getIntent().getExtras();
		// The extras are read before super.onCreate, so adType and adTitle already hold their
		// values for anything the base class builds during that call.
		newsId = bundle.getInt(EXTRA_NEWS); //获取广告ID
		adType = bundle.getString(EXTRA_AD_TYPE);
		adTitle = bundle.getString(EXTRA_AD_TITLE);
		super.onCreate(savedInstanceState);
		
		// The handler is created per activity and is exposed through getHandler for the helper
		// classes.
		handler = new AdvertiseDetailHandler(this);

		if (newsId == -1) {
			Log.e(TAG, "广告ID未传入");
			AdvertiseDetailActivity.this.finish();
		} else {
			loadNews(newsId);
		}
	}

	/**
	 * Starts a fresh AdvertiseDetailLoadTask with the id as its only parameter. The task is not
	 * cancelled here, because this method only runs once, from onCreate.
	 */
	private void loadNews(int id) {
		loadTask = new AdvertiseDetailLoadTask(this, null);
		loadTask.execute(id);
	}

	/**
	 * 重新加载
	 */
	public static void refreshDetail(AdvertiseDetailActivity instance) {
		instance.loadDetail();
	}

	/**
	 * 加载信息
	 */
	private void loadDetail() {
		// Only reads advertise, so a null advertise fails at this line.
		appType = advertise.getAppType();
		String appContent=advertise.getAppContent();
		if(!TextUtils.isEmpty(appContent)){
			// Renders the item's HTML string directly as UTF-8 text/html. The base URL is null and
			// the history URL is empty, and the page is loaded only when the content is non-empty.
			webView.loadDataWithBaseURL(null, appContent, "text/html", "utf-8","");
			// A transparent background lets the layout behind the page show through.
			webView.setBackgroundColor(Color.TRANSPARENT); // 背景颜色

		}
		// The click listener is attached again on every refresh.
		button.setOnClickListener(new ProductListClickListener(this));
		//关联产品
		if(advertise.isAppIsunionproduct()){
		// Any earlier related-products task is handed to TaskUtils.cancelTaskInterrupt before the
		// field is replaced. This means a repeated refresh starts one new UnionProductsLoadTask
		// instead of keeping both.
		TaskUtils.cancelTaskInterrupt(unionTask);
		unionTask=new UnionProductsLoadTask(this, null);
		unionTask.execute();
		}
	}

	public static LayoutInflater getInflaterFrom(AdvertiseDetailActivity instance) {
		return instance.getInflater();
	}

	public static TaoBaoActivity getTaoBaoContext(AdvertiseDetailActivity instance) {
		return instance.context;
	}

	public static Handler getHandler(AdvertiseDetailActivity instance) {
		return instance.handler;
	}

	public static GridTable getGridTable(AdvertiseDetailActivity instance) {
		return instance.gridTable;
	}

	public static Advertise getAdvertise(AdvertiseDetailActivity instance) {
		return instance.advertise;
	}

	public static RelativeLayout getRelativeLayout(AdvertiseDetailActivity instance) {
		return instance.relativeLayout;
	}


}
