/*
 * Runs a home screen activity. instanceTop builds an action bar in home mode with share and search
 * listeners. instanceCenter inflates a scrolling layout, looks up the banner gallery, indicator
 * row, entry rows, three dynamic list views, category grid and fixed list, then starts a
 * NavHome2DataLoadTask. setUpGallery turns an ad list into banner image URLs and one indicator dot
 * per ad, and with two or more ads starts a Timer that switches banners; onPause and onDestroy
 * cancel that Timer and onRestart starts it again. Each onResume starts a DynamicListLoadTask, and
 * startDynamicRoll runs a second Timer that rotates DynamicInfo items until onPause; the static
 * methods taking the activity as first argument let other classes reach its private members.
 */
package com.cyvino.taobao.demo.m1;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.api.TaobaoappApi;
import com.cyvino.taobao.demo.m1.model.Advertise;
import com.cyvino.taobao.demo.m1.ui.ActionBar;
import com.cyvino.taobao.demo.m1.ui.ActionBar.Mode;
import com.cyvino.taobao.demo.m1.ui.FixedListView;
import com.cyvino.taobao.demo.m1.ui.GridTable;
import com.cyvino.taobao.demo.m1.ui.LinearLayoutForListView;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProduct;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProducttype;
import com.cyvino.taobao.demo.m1.vo.DynamicInfo;
import com.cyvino.taobao.demo.m1.vo.ImageAdInfo;
import com.libs4and.utils.PixelsUtil;
import com.ixrivan.cache.FileCache;

import java.util.Arrays;
import java.util.List;
import java.util.Timer;

import unnamed.ProductTypeClickListener;
import unnamed.SnsClickListener;
import unnamed.ProductItemClickListener;
import unnamed.CategoryItemClickListener;
import unnamed.HomeAdvertiseItemClickListener;
import unnamed.DynamicInfoHandler;
import unnamed.HomeProductClickListener;
import unnamed.HomeNewsAdvertiseClickListener;
import unnamed.HomeItemSelectedListener;
import unnamed.HomeLoadHandler;
import unnamed.EmptyDialogClickListener;
import unnamed.ShareBroadcastDialogListener;
import unnamed.NavHome2ShareClickListener;
import unnamed.NavHome2SearchSubmitListener;
import unnamed.DynamicInfoTimerTask;
import unnamed.DynamicListLoadTask;
import unnamed.NavHome2ProductTypeAdapter;
import unnamed.NavHome2AdvertiseAdapter;
import unnamed.NavHome2DataLoadTask;
import unnamed.BannerSwitchTask;
import unnamed.CoverRowGridAdapter;
import unnamed.ImageListAdapter;
import unnamed.ImageUrlUtil;

public class NavHomeActivity2 extends TaoBaoActivity {

	private String tag = "NavHomeActivity";	

	private ScrollView scrollView;	
	
	/**
	 * 分类
	 */
	private GridTable categoryGrid;
	private NavHome2ProductTypeAdapter categoryAdapter;
	private FixedListView fixedList;
	private NavHome2AdvertiseAdapter fixedListAdapter;
	
	private ListView firstListView;
	/**
	 * Assigned only through setFirstAdapter, so it stays null until that is called; hotAdapter and
	 * recommendAdapter follow the same rule.
	 */
	private CoverRowGridAdapter firstAdapter;	
	private ListView hotListView;
	private CoverRowGridAdapter hotAdapter;
	private ListView recommendListView;
	private CoverRowGridAdapter recommendAdapter;
	private LinearLayoutForListView topListLayout;
	private LinearLayoutForListView bottomListLayout;
	
	
	/** 滚动图片广告*/
	private Gallery adGallery;
	private List<ImageAdInfo> imageAds;
	private LinearLayout indicatorLayout;
	/**
	 * Replaced on each startAutoScroll; stopAutoScroll cancels it but leaves the cancelled
	 * instance in the field.
	 */
	private Timer galleryTimer;
	private ImageView emptyImage;
	private FrameLayout galleryContainer;
	private ImageListAdapter galleryAdapter;
	private Handler galleryHandler;
	private ActionBar actionBar;
	/**
	 * Read once in instanceCenter and used both for the banner frame height and for every
	 * ImageListAdapter built later, so instanceCenter must run before setUpGallery.
	 */
	private int galleryHeight;
	/**
	 * Starts empty and is replaced by an array of exactly adCount URLs each time setUpGallery gets
	 * at least one ad.
	 */
	String[] adUrls = new String[] {};

	//最近浏览的商品
	private List<AppTaobaoProduct> viewedProducts;
	
	private TextView moreTextView;
	
	private List<AppTaobaoProducttype> productTypes;
	/**
	 * Holds the last list passed to setUpGallery, including null.
	 */
	private List<Advertise> advertises;
	private NavHome2DataLoadTask loadTask;
	private DynamicListLoadTask productTask;
	
	/**
	 * Non-null only while a rotation is scheduled, because stopDynamicRoll clears it together with
	 * rollTask.
	 */
	Timer rollTimer;
	DynamicInfoTimerTask rollTask;
	
	private View dynamicView;
	
	private FileCache fileCache;
	final private static LinearLayout.LayoutParams WRAP_PARAMS = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	final private static LinearLayout.LayoutParams MATCH_WRAP_PARAMS = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	
	
	final private static int START_PAGE=1;
	final private int UNLIMITED_COUNT = 999;
	public int selectedIndex = 0; // 选中的项
	/**
	 * Starts at 1 and becomes the size of the last non-null ad list; updateIndicator loops over
	 * this many dot ids, so it must match the dots setUpGallery built.
	 */
	public int adCount = 1;

	private Handler uiHandler = new DynamicInfoHandler(this);
	
	/**
	 * startDynamicRoll returns early while this is true.
	 */
	private boolean paused = false;

	
	/**
	 * Gives the top area full width and only the height its content needs, with a new params
	 * object on each call.
	 */
	@Override
	public LinearLayout.LayoutParams getLp_top() {
		return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
	}

	
	@Override
	public View instanceTop() {
		// ActionBar wraps the view from super.instanceTop and takes the app_name string as its
		// title.
		actionBar = new ActionBar(this,
				super.instanceTop(), getString(R.string.app_name));
		actionBar.setMode(Mode.HOME);
		actionBar.getShareButton()
				.setOnClickListener(new NavHome2ShareClickListener(this));
		actionBar.setSearchListener(new NavHome2SearchSubmitListener(this));
		return actionBar.getRootView();
	}

	@Override
	public void reload(){
		// Starts the same kind of load task as instanceCenter and keeps the new one in loadTask,
		// dropping the reference to any earlier task.
		loadTask = new NavHome2DataLoadTask(this, null);
		loadTask.execute();
	}	

	
	@Override
	public View instanceCenter() {
		// Inflated with no parent, so the returned view carries no parent layout params and the
		// caller decides where it is placed.
		View view = getInflater().inflate(R.layout.view_main_scroll, null);
		
		galleryHeight=ImageUrlUtil.getGalleryHeight(getContext());
		galleryContainer = (FrameLayout)view.findViewById(R.id.frame_ad);
		// Fixes the banner frame at full width and galleryHeight pixels tall.
		galleryContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, galleryHeight));
		adGallery = (Gallery) view.findViewById(R.id.galleryProductBack);
		indicatorLayout = (LinearLayout) view
				.findViewById(R.id.layoutIndicator);
		emptyImage = (ImageView) view
				.findViewById(R.id.mainScrollEmptyImage);

		topListLayout = (LinearLayoutForListView) view
				.findViewById(R.id.layoutTopEntries);
		bottomListLayout = (LinearLayoutForListView) view
				.findViewById(R.id.layoutBottomEntries);
		dynamicView = view.findViewById(R.id.layoutDynamicPanel);
		scrollView = (ScrollView)view.findViewById(R.id.mainScrollLayout);

		moreTextView = (TextView) view.findViewById(R.id.textDynamicMore);
		moreTextView.setOnClickListener(new SnsClickListener(this));
		new ProductItemClickListener(this);
		firstListView = (ListView) view.findViewById(R.id.dynamicListView1);
		hotListView = (ListView) view.findViewById(R.id.dynamicListView2);

		
		recommendListView = (ListView) view
				.findViewById(R.id.dynamicListView3);
		
		// Created here but not attached to categoryGrid in this method; getCategoryAdapter hands
		// it out.
		categoryAdapter = new NavHome2ProductTypeAdapter(this,
				this);
		categoryGrid = (GridTable) view
				.findViewById(R.id.home_grid);
		categoryGrid.setOnItemClickListener(new CategoryItemClickListener(this));

		fixedListAdapter = new NavHome2AdvertiseAdapter(this,
				this);
		fixedList = (FixedListView) view
				.findViewById(R.id.listView4);
		fixedList.setOnItemClickListener(new HomeAdvertiseItemClickListener(this));

		// The load starts only after every view field above is assigned, since those fields are
		// what the static accessors hand out.
		loadTask = new NavHome2DataLoadTask(this, null);
		loadTask.execute();
		return view;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// context is set first because the FileCache below is built with it.
		context = this;
		fileCache = new FileCache("navhome",5000, context);
		isRegister = false;
		super.onCreate(savedInstanceState);
		// topListLayout, bottomListLayout and adGallery are assigned in instanceCenter, so these
		// calls need super.onCreate to have built the center view; otherwise they throw
		// NullPointerException.
		topListLayout.setOnItemClickListener(new ProductTypeClickListener(this));
		bottomListLayout.setOnItemClickListener(new HomeProductClickListener(this));		
		adGallery.setOnItemClickListener(new HomeNewsAdvertiseClickListener(this));
		adGallery.setOnItemSelectedListener(new HomeItemSelectedListener(this));
		// Until this line runs, getGalleryHandler returns null.
		galleryHandler = new HomeLoadHandler(this);
	}	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only the banner Timer is cancelled here; onPause, which runs earlier in the lifecycle,
		// already stops both timers.
		stopAutoScroll();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back shows a confirm dialog whose neutral 是 button gets ShareBroadcastDialogListener and
		// 否 gets EmptyDialogClickListener; the method returns false for every key, back included.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new AlertDialog.Builder(this).setTitle("系统提示")
					.setMessage("您确定退出吗？")
					.setNeutralButton("是",new ShareBroadcastDialogListener(this))
					.setNegativeButton("否",new EmptyDialogClickListener(this)).show();

		}

		return false;
	}
	
	
	
	@Override
	protected void onPause() {
		super.onPause();
		// Both timers run on java.util.Timer background threads, so they are stopped whenever the
		// activity leaves the foreground.
		stopAutoScroll();
		stopDynamicRoll();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Restarts banner switching without checking adCount, while setUpGallery starts it only
		// for two or more ads.
		startAutoScroll();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Every resume, the first one included, starts a new DynamicListLoadTask.
		loadViewedProducts();
	}

	/**
	 * The first switch comes after 5 s, then one every 8 s, on the Timer's own thread; a cancelled
	 * Timer cannot schedule again, so a new one is made after cancelling the previous one.
	 */
	private void startAutoScroll() {
			stopAutoScroll();
			galleryTimer = new Timer();
			galleryTimer.schedule(new BannerSwitchTask(this), 5 * 1000, 1000 * 8);
	}
	
	private void stopAutoScroll() {
		// Cancelling a Timer that is already cancelled has no effect, so repeated calls do nothing
		// more.
		if (galleryTimer != null) {
			galleryTimer.cancel();
		}
	}	
	

	/**
	 * Dots carry ids 0 to adCount-1 from setUpGallery; with adCount 3 and position 1, dots 0, 1
	 * and 2 get the unselected drawable and then dot 1 gets the selected one.
	 */
	private void updateIndicator(int position) {
		try {
			Drawable unselectDrawable = getResources().getDrawable(
					R.drawable.indicator_unselected);
			Drawable selectedDrawable = getResources().getDrawable(
					R.drawable.indicator_selected);
			for (int i = 0; i < adCount; i++) {
				ImageView imgView = (ImageView) indicatorLayout
						.findViewById(i);
				imgView.setImageDrawable(unselectDrawable);
			}
			ImageView img = (ImageView) indicatorLayout
					.findViewById(position);
			img.setImageDrawable(selectedDrawable);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * urls must be non-null because Arrays.asList runs before the null check; a fresh adapter
	 * sized by galleryHeight is built on each call, and the frame is only ever made visible here.
	 */
	private void setGalleryAdapter(String[] urls) {
		/* 实例化并设置Gallery对象的图片资源 */
		galleryAdapter = new ImageListAdapter(getContext(),galleryHeight);
		galleryAdapter.refresh(Arrays.asList(urls));
		adGallery.setAdapter(galleryAdapter);
		if (urls!=null && urls.length>0){
			galleryContainer.setVisibility(View.VISIBLE);
		}
	}
	
	private void loadViewedProducts() {
		productTask = new DynamicListLoadTask(this, null);
		productTask.execute();
	}
	
	private void startDynamicRoll(List<DynamicInfo> infos) {

		// A null or empty list leaves the panel and any running rotation untouched.
		if (infos == null || infos.size()==0) {
			return;
		}
		if (paused) {
			return;
		}
		dynamicView.setVisibility(View.VISIBLE);
		// setPadding takes pixels, so these 30 are not scaled by screen density.
		scrollView.setPadding(0, 0, 0, 30);
		Log.i("DYNAMIC", "轮播内容: " + infos);

		// Cancels any earlier rotation first so only one Timer drives a DynamicInfoTimerTask at a
		// time.
		stopDynamicRoll();
		rollTimer = new Timer();
		
		rollTask = new DynamicInfoTimerTask(this);
		rollTask.setInfos(infos);
		// First run after 100 ms, then every 3 s, on the Timer's own thread.
		rollTimer.schedule(rollTask, 100, 3 * 1000);
	}

	
	private void stopDynamicRoll() {
		// Both fields are nulled so the next startDynamicRoll builds a fresh Timer and task.
		if (rollTimer != null) {
			rollTimer.cancel();
			rollTimer = null;
			rollTask = null;
		}
	}
	


	/**
	 * 获取最多6个该客户当前浏览的商品
	 */
	private List<AppTaobaoProduct> getRecentViewedProducts() {
		// subList returns a view backed by the history list, not a copy; with 8 entries the result
		// holds indexes 0 to 5.
		List<AppTaobaoProduct> list = TaobaoappApi.getInstance()
				.getProductViewHistory();
		if (list.size() > 6) {
			list = list.subList(0, 6);
		}

		return list;
	}

	/**
	 * This and the static methods below take the activity as their argument and read or write its
	 * private members for other classes.
	 */
	public static List<AppTaobaoProducttype> getProductTypes(NavHomeActivity2 self) {
		return self.productTypes;
	}

	public static List<Advertise> getAdvertises(NavHomeActivity2 self) {
		return self.advertises;
	}
	/**
	 * setUpGallery changes views, so calls must come on the UI thread.
	 */
	public static void setUpGallery(NavHomeActivity2 self,List<Advertise> advertises) {
		self.setUpGallery(advertises);
	}	
	private void setUpGallery(List<Advertise> ads) {
		// The field is set before the null check, so a null list clears advertises but leaves the
		// existing banner views as they were.
		advertises = ads;
		System.out.println("setUpGallery:" + advertises);
		if (advertises == null) {
			return;
		}
		// With 3 ads, dots 0 to 2 and three URLs are built, dot 0 is selected and the Timer
		// starts; with 1 ad the dots are hidden and no Timer starts; with 0 the empty image
		// replaces the gallery.
		adCount = advertises.size();
		if (adCount > 0) {
			emptyImage.setVisibility(View.GONE);
			adGallery.setVisibility(View.VISIBLE);
			indicatorLayout.setVisibility(View.VISIBLE);
			// Old dots are removed before new ones are added, so repeated calls don't stack dots
			// and ids 0 to adCount-1 stay unique in the row.
			indicatorLayout.removeAllViews();
			adUrls = new String[adCount];
			/* 动态创建adCount个内容为指示图标的ImageView组件 */
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			int padding = getResources().getInteger(
					R.integer.indicator_padding_right);
			// The integer resource is treated as dp and converted to pixels; every dot shares this
			// one params object.
			param.rightMargin = PixelsUtil.convertDipToPx(this, padding);
			for (int i = 0; i < adCount; i++) {
				ImageView img = new ImageView(context);
				img.setLayoutParams(param);
				// Giving each dot its position as id lets updateIndicator find it with
				// findViewById(i).
				img.setId(i);

				img.setImageDrawable(getResources().getDrawable(
						R.drawable.indicator_unselected));
				indicatorLayout.addView(img, i);
				String url = advertises.get(i).getAppOutpicurl();
				
				// URLs stay in ad order, so gallery position i, dot i and advertises.get(i) refer
				// to the same ad.
				adUrls[i] = ImageUrlUtil.getImageUrl(this, url);
				System.out.println("adurls: " + adUrls[i]);
			}
			setGalleryAdapter(adUrls);
			if (adCount > 1) {
				indicatorLayout.setVisibility(View.VISIBLE);
				updateIndicator(0);
				startAutoScroll();
			} else {
				indicatorLayout.setVisibility(View.GONE);
			}
		} else {
			emptyImage.setVisibility(View.VISIBLE);
			adGallery.setVisibility(View.GONE);
		}
	}

	public static FileCache getFileCache(NavHomeActivity2 self) {
		return self.fileCache;
	}

	public static Gallery getAdGallery(NavHomeActivity2 self) {
		return self.adGallery;
	}

	/**
	 * The int is a gallery position and goes straight to the private updateIndicator.
	 */
	public static void updateIndicator(NavHomeActivity2 self,int count) {
		self.updateIndicator(count);
	}

	public static Handler getGalleryHandler(NavHomeActivity2 self) {
		return self.galleryHandler;
	}

	/**
	 * Delegates to startOtherActivity from the base activity.
	 */
	public static void openActivity(NavHomeActivity2 self, Class cls) {
		self.startOtherActivity(cls);
	}

	public static NavHome2ProductTypeAdapter getCategoryAdapter(NavHomeActivity2 self) {
		return self.categoryAdapter;
	}

	public static NavHome2AdvertiseAdapter getFixedListAdapter(NavHomeActivity2 self) {
		return self.fixedListAdapter;
	}

	public static CoverRowGridAdapter getFirstAdapter(NavHomeActivity2 self) {
		return self.firstAdapter;
	}
	/**
	 * Stores val and returns it, since a Java assignment evaluates to the assigned value.
	 */
	public static CoverRowGridAdapter setFirstAdapter(NavHomeActivity2 self,CoverRowGridAdapter val) {
		return self.firstAdapter = val;
	}

	public static ListView getFirstListView(NavHomeActivity2 self) {
		return self.firstListView;
	}

	public static LinearLayoutForListView getBottomListLayout(NavHomeActivity2 self) {
		return self.bottomListLayout;
	}

	public static LinearLayoutForListView getTopListLayout(NavHomeActivity2 self) {
		return self.topListLayout;
	}

	public static CoverRowGridAdapter getHotAdapter(NavHomeActivity2 self) {
		return self.hotAdapter;
	}
	public static CoverRowGridAdapter setHotAdapter(NavHomeActivity2 self,CoverRowGridAdapter val) {
		return self.hotAdapter = val;
	}

	public static ListView getHotListView(NavHomeActivity2 self) {
		return self.hotListView;
	}

	public static CoverRowGridAdapter getRecommendAdapter(NavHomeActivity2 self) {
		return self.recommendAdapter;
	}
	public static CoverRowGridAdapter setRecommendAdapter(NavHomeActivity2 self,CoverRowGridAdapter val) {
		return self.recommendAdapter = val;
	}

	public static ListView getRecommendListView(NavHomeActivity2 self) {
		return self.recommendListView;
	}

	public static GridTable getCategoryGrid(NavHomeActivity2 self) {
		return self.categoryGrid;
	}


	/**
	 * getGridInflater, getFixedInflater and getActivityInflater all return the same getInflater
	 * result.
	 */
	public static LayoutInflater getGridInflater(NavHomeActivity2 self) {
		return self.getInflater();
	}

	public static LayoutInflater getFixedInflater(NavHomeActivity2 self) {
		return self.getInflater();
	}
	public static List<AppTaobaoProduct> getViewedProducts(NavHomeActivity2 self) {
		return self.viewedProducts;
	}

	public static LayoutInflater getActivityInflater(NavHomeActivity2 self) {
		return self.getInflater();
	}

	public static FixedListView getFixedList(NavHomeActivity2 self) {
		return self.fixedList;
	}

	public static TextView getMoreTextView(NavHomeActivity2 self) {
		return self.moreTextView;
	}

	/**
	 * Lets other classes start the rotation; it changes view visibility and padding, so it must
	 * run on the UI thread.
	 */
	public static void startDynamicRoll(NavHomeActivity2 self,List<DynamicInfo> infos) {
		self.startDynamicRoll(infos);
	}

	/**
	 * Returns the DynamicInfoHandler created when the activity was constructed.
	 */
	public static Handler getUiHandler(NavHomeActivity2 self) {
		return self.uiHandler;
	}

}
