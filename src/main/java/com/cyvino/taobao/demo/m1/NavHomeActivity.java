/*
 * Builds the home screen: an advertisement gallery with a dot indicator, category grid and list,
 * news list, product lists and a rotating social text strip. onCreate sets context, a FileCache
 * named "navhome" and isRegister before super.onCreate, and binds listeners after it.
 * instanceCenter looks up the views and starts a HomeDataLoadTask; reload starts another one.
 * setUpGallery fills the gallery and dots and starts the gallery timer, while startDynamicTimer
 * runs a second timer for the social text. onPause stops both timers, onRestart restarts only the
 * gallery timer, and onResume reloads the social data.
 */
package com.cyvino.taobao.demo.m1;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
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

import unnamed.AdvertiseAdapter;
import unnamed.AdvertiseClickListener;
import unnamed.BroadcastDialogListener;
import unnamed.HomeCategoryListClickListener;
import unnamed.DynamicLoadTask;
import unnamed.DynamicTimerTask;
import unnamed.GalleryItemSelectedListener;
import unnamed.GalleryRotateTask;
import unnamed.HomeCategoryClickListener;
import unnamed.HomeDataLoadTask;
import unnamed.HomeNewsClickListener;
import unnamed.HotProductClickListener;
import unnamed.ImageListAdapter;
import unnamed.ImageUrlUtil;
import unnamed.MainHandler;
import unnamed.NoOpDialogListener;
import unnamed.CoverRowGridAdapter;
import unnamed.ProductItemClickListener;
import unnamed.ProductTypeAdapter;
import unnamed.SearchSubmitListener;
import unnamed.ShareClickListener;
import unnamed.SnsClickListener;
import unnamed.SnsContentHandler;

public class NavHomeActivity extends TaoBaoActivity {

	// 控件
	private ActionBar actionBar;

	/**
	 * Holds one ImageView dot per advertisement, with view ids 0 to ad_count - 1, which is how
	 * updateIndicator finds them.
	 */
	private LinearLayout ll_adindicator;
 
	 /** The gallery_adcontainer. */
	public Gallery gallery_adcontainer;
	/**
	 * Its height is fixed to gallery_height in instanceCenter, and setAdapter makes it visible
	 * once there is at least one image.
	 */
	private FrameLayout fl_gallery;
	private ImageView iv_gallerydefault;

	/** 广告 新闻 */
	public List<Advertise> advertises;
	/** 商品分类 */
	public GridTable homeCategory;
	public ProductTypeAdapter homeCategoryAdapter;
	public List<AppTaobaoProducttype> producttypelist;
	/** 推荐商品 */
	public LinearLayoutForListView hotproduct;
	/** 推荐新闻 */
	public FixedListView homeNews;

	/** 社交 */
	public TextView home_sns_content;
	/** 商品分类大类 */
	public LinearLayoutForListView homecategary;
	private View home_sns;
	private ScrollView scrollView;

	/**
	 * Assigned in onCreate after super.onCreate, so it is null before that point, unlike mHandler,
	 * which is built when the object is constructed.
	 */
	public Handler handler;
	private static final int MESSAGE_CHANGE_DYNAMIC_TEXT = 0x01;

	/** cache */
	public FileCache fileCache;

	// 参数
	private int gallery_height;

	private String tag = "NavHomeActivity";

	// 数据, 此页面的特定参数
	private static LinearLayout.LayoutParams wrapLayoutParam = new LinearLayout.LayoutParams(
			android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
			android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
	private static LinearLayout.LayoutParams gLayoutParam = new LinearLayout.LayoutParams(
			android.view.ViewGroup.LayoutParams.FILL_PARENT,
			android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
	public List<AppTaobaoProduct> items;
	private List<ImageAdInfo> aditems;

	/** 广告图片的url */
	String[] adurls = {};

	/*
	 * 定时广告索引滚动
	 */
	private final int GALLERYCHAGNE = 999;
	/**
	 * Drives only the gallery rotation; the social text uses the separate mTimer.
	 */
	private Timer timer;
	/** 上一次选中的image */
	public int preSelImgIndex = 0;
	/** 广告的数量 */
	public int ad_count = 1;

	public CoverRowGridAdapter hotProductAdapter;
	public CoverRowGridAdapter bestProductAdapter;
	/** 列表显示 */
	public CoverRowGridAdapter recommendListAdapter;

	private ImageListAdapter advertiseAdapter;
	public AdvertiseAdapter homeNewsAdapter;

	/**
	 * When true, startDynamicTimer returns at once and the social strip is never shown.
	 */
	private boolean noAd = false;
	/**
	 * 新闻列表和热销列表
	 */
	public ListView hotList;
	public ListView bestList;
	public ListView recommendList;
	private HomeDataLoadTask homeTask;

	@Override
	public LinearLayout.LayoutParams getLp_top() {
		return new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.FILL_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT
		);

	}
	/**
	 * 销毁图轮播
	 */
	private void cacelTimer() {
		// Timer.cancel has no effect on a second call, so onPause and onDestroy can both call
		// this. The field keeps pointing at the cancelled timer until loadTimer replaces it.
		if (timer != null)
			timer.cancel();
	}

	/**
	 * 改变小圆点.
	 * 
	 * @param position
	 *            当前选中的位置
	 */
	public final void updateIndicator(int position) {
		// Every one of the ad_count dots is reset to unchecked, and then the dot whose id equals
		// position is checked. With ad_count 3 and position 2, dots 0 and 1 are unchecked and dot
		// 2 is checked. If no dot has that id, findViewById returns null, and the exception is
		// caught and printed, which leaves all dots unchecked.
		try {
			Drawable unchecked = getResources().getDrawable(
					R.drawable.y_zhzy_advertising_n);
			Drawable checked = getResources().getDrawable(
					R.drawable.y_zhzy_advertising_c);
			for (int i = 0; i < ad_count; i++) {
				ImageView dot = (ImageView) ll_adindicator.findViewById(i);
				dot.setImageDrawable(unchecked);
			}
			ImageView selectedImageView = (ImageView) ll_adindicator
					.findViewById(position);
			selectedImageView.setImageDrawable(checked);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private List<AppTaobaoProduct> getMockrecommendList() {
		List<AppTaobaoProduct> list = TaobaoappApi.getInstance()
				.getProductViewHistory();
		// Caps the list at six entries. subList returns a view backed by the history list, so nine
		// entries give the first six, and four entries are returned whole.
		return list.size() > 6 ? list.subList(0, 6) : list;
	}

	/**
	 * 动态内容轮播, 基于Timer.
	 */
	DynamicTimerTask dynamicTimerTask;
	/**
	 * 滚动到下一张图片, 基于Timer.
	 */
	private void loadTimer() {
		// A cancelled Timer cannot be rescheduled, so each call builds a new one. onPause cancels
		// it before onRestart calls this again; a timer left from an earlier set-up is cancelled here.
		cacelTimer();
		timer = new Timer();

		// The first rotation runs after 5000 ms, then every 8000 ms.
		timer.schedule(new GalleryRotateTask(this), 1000 * 5, 1000 * 8);
	}

	
	/**
	 * 设置Adapter.
	 */
	private void setAdapter(String[] imgs) {
		// A new adapter sized to gallery_height is built on each call, replacing the old one.
		advertiseAdapter = new ImageListAdapter(getContext(), gallery_height);
		advertiseAdapter.refresh(Arrays.asList(imgs));
		gallery_adcontainer.setAdapter(advertiseAdapter);

		// With no images the frame keeps whatever visibility it already had.
		if (imgs != null && imgs.length > 0) {
			fl_gallery.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * A null list changes nothing, not even ad_count. An empty list shows the default image in
	 * place of the gallery. Otherwise the dots and adurls are rebuilt from scratch. For example,
	 * three ads give dots 0, 1 and 2, three URLs, dot 0 checked and a running timer, while a
	 * single ad hides the dots and starts no timer.
	 */
	public final void setUpGallery(List<Advertise> ads) {
		// 得到广告model信息集合, 在Gallery中装载ids
		this.advertises = ads;
		System.out.println("setUpGallery:" + ads);
		if (null != ads) {
			// ad_count must be updated before updateIndicator runs, because that method loops over
			// it.
			ad_count = ads.size();
			// 1.如果有广告内容, 显示广告
			if (ad_count > 0) {
				// 隐藏默认图.
				iv_gallerydefault.setVisibility(View.GONE);
				gallery_adcontainer.setVisibility(View.VISIBLE);
				// 显示广告布局
				ll_adindicator.setVisibility(View.VISIBLE);
				ll_adindicator.removeAllViews();
				adurls = new String[ad_count];

				// 显示圆点的params
				LinearLayout.LayoutParams adIndicatorParams = new LinearLayout.LayoutParams(
						android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
						android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				// The margin is read as a dp value and converted to pixels, and the same params
				// object is shared by every dot.
				int dotMarginDp = getResources().getInteger(
						R.integer.padding_twelve);
				int dotMarginPx = PixelsUtil.convertDipToPx(this,
						dotMarginDp);
				adIndicatorParams.rightMargin = dotMarginPx;

				for (int i = 0; i < ad_count; i++) {
					ImageView img_item = new ImageView(context);
					img_item.setLayoutParams(adIndicatorParams);
					// The id equals the ad index so updateIndicator can find dot i with findViewById(i).
					img_item.setId(i);
					img_item.setImageDrawable(getResources().getDrawable(
							R.drawable.y_zhzy_advertising_n));
					ll_adindicator.addView(img_item, i);

					String adImgOutPicUrl = ads.get(i).getAppOutpicurl();
					adurls[i] = ImageUrlUtil
							.getImageUrl(this,
									adImgOutPicUrl);
					 System.out.println("adurls: "+adurls[i]);
				}
				setAdapter(adurls);
				// 只有一张图片时不显示圆点和不需要定时器
				if (ad_count > 1) {
					ll_adindicator.setVisibility(View.VISIBLE);
					updateIndicator(0);
					/* 定时显示另一张图片 */
					loadTimer();
				} else {
					ll_adindicator.setVisibility(View.GONE);
				}
			// 1.1.如果广告内容为空, 显示默认图
			} else {
				// 隐藏Gallery, 使用默认图
				iv_gallerydefault.setVisibility(View.VISIBLE);
				gallery_adcontainer.setVisibility(View.GONE);
			}

		}

	}

	/**
	 * 开始计时器
	 */
	public final void startDynamicTimer(List<DynamicInfo> infos) {
		// A null or empty list, or noAd, returns without touching a timer that may already be
		// running. Otherwise the social strip is shown and the scroll view gets 30 pixels of
		// bottom padding.
		if (infos == null || infos.size() == 0 || noAd) {
			return;
		}
		home_sns.setVisibility(View.VISIBLE);
		scrollView.setPadding(0, 0, 0, 30);
		Log.i("DYNAMIC", "轮播内容: " + infos);
		// Any earlier timer is stopped first so only one DynamicTimerTask runs. A TimerTask cannot
		// be scheduled twice, so a new task is made each time.
		stopDynamicTimer();
		mTimer = new Timer();
		dynamicTimerTask = new DynamicTimerTask(this);
		dynamicTimerTask.setDynamicInfos(infos);
		// The first text change runs after 100 ms, then every 3000 ms.
		mTimer.schedule(dynamicTimerTask, 100, 3000);

	}

	private DynamicLoadTask getDynamicListTask;

	/**
	 * 开始轮播所需数据加载线程
	 */
	private void startGetDynamicListTask() {
		// Called from onResume, so the rotating data is fetched again each time the screen comes
		// back.
		getDynamicListTask = new DynamicLoadTask(this, null);
		getDynamicListTask.execute();
	}

	/**
	 * Clearing both fields lets this method be called repeatedly and tells startDynamicTimer there
	 * is no timer to stop.
	 */
	private void stopDynamicTimer() {
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
			dynamicTimerTask = null;

		}

	}

	@Override
	public View instanceCenter() { 
		View contentView = this.getInflater().inflate(R.layout.activity_home,
				null);
		// 1.计算Gallery高度, 并设置Gallery的高宽
		gallery_height = ImageUrlUtil.getGalleryHeight(getContext());
		fl_gallery = (FrameLayout) contentView.findViewById(R.id.fl_gallery);
		fl_gallery.setLayoutParams(new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.FILL_PARENT,
				gallery_height));

		this.gallery_adcontainer = (Gallery) contentView
				.findViewById(R.id.gallery_adcontainer);
		ll_adindicator = (LinearLayout) contentView
				.findViewById(R.id.ll_adindicator);
		iv_gallerydefault = (ImageView) contentView
				.findViewById(R.id.gallery_default);

		homecategary = (LinearLayoutForListView) contentView
				.findViewById(R.id.home_category_ll);

		homeNews = (FixedListView) contentView.findViewById(R.id.new_list);
		hotproduct = (LinearLayoutForListView) contentView
				.findViewById(R.id.product_ll);

		home_sns = contentView.findViewById(R.id.home_sns);
		scrollView = (ScrollView) contentView.findViewById(R.id.home_scrollview);

		this.home_sns_content = (TextView) contentView
				.findViewById(R.id.home_sns_content);

		home_sns_content.setOnClickListener(new SnsClickListener(this));

		new ProductItemClickListener(this);

		recommendList = (ListView) contentView.findViewById(R.id.recommend);
		this.hotList = (ListView) contentView.findViewById(R.id.hot);
		this.bestList = (ListView) contentView.findViewById(R.id.hot2);

		homeCategoryAdapter = new ProductTypeAdapter(this, this);
		homeCategory = (GridTable) contentView.findViewById(R.id.category);

		// 	绑定商品分类的点击事件.
		homeCategory.setOnItemClickListener(new HomeCategoryClickListener(this));

		// 初始化新闻列表
		homeNewsAdapter = new AdvertiseAdapter(this, this);
		// 点击Home页上的新闻
		homeNews.setOnItemClickListener(new HomeNewsClickListener(this));

		// Home data loading starts as soon as the view tree is built; reload starts a further task
		// the same way.
		homeTask = new HomeDataLoadTask(this, null);
		homeTask.execute();

		return contentView;
	}

	@Override
	public View instanceTop() {

		// Wraps the base top bar with the application name in home mode and returns that bar's
		// root view as the top view.
		this.actionBar = new ActionBar(this, super.instanceTop(),
				getString(R.string.app_name));
		actionBar.setMode(ActionBar.Mode.HOME);
		actionBar.getShareButton().setOnClickListener(
				new ShareClickListener(this));

		// 右侧立即搜索
		this.actionBar.setSearchListener(new SearchSubmitListener(this));

		return this.actionBar.getRootView();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 0.本地化Context
		this.context = this;
		// 0.设置缓存
		this.fileCache = new FileCache("navhome", 5000, this.context);

		// 1.不注册监听
		this.isRegister = false;

		// context, fileCache and isRegister are set before super.onCreate. The listeners below go to
		// views that are only assigned in instanceCenter, so they must be bound after it.
		super.onCreate(savedInstanceState);

		// 2.绑定单击事件.
		this.homecategary.setOnItemClickListener(new HomeCategoryListClickListener(this));

		this.hotproduct.setOnItemClickListener(new HotProductClickListener(
				this));

		this.gallery_adcontainer
				.setOnItemClickListener(new AdvertiseClickListener(this));
		gallery_adcontainer.setOnItemSelectedListener(new GalleryItemSelectedListener(this));
		// handler is null until this line, after super.onCreate has returned.
		handler=new MainHandler(this);
		

	}
	/**
	 * Built by the field initializer, so it exists from construction, before onCreate.
	 */
	public Handler mHandler=new SnsContentHandler(this);

	@Override
	public void onDestroy() {
		// Only the gallery timer is cancelled here; the social timer is already stopped in
		// onPause, which runs before onDestroy.
		super.onDestroy();
		this.cacelTimer();
	}

	/** 返回键弹出退出确认框 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key opens a confirmation dialog whose "是" button gets a BroadcastDialogListener
		// and whose "否" button gets a NoOpDialogListener. Every key, back included, returns false
		// without calling super.onKeyDown.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new AlertDialog.Builder(this)
					.setTitle("系统提示")
					.setMessage("您确定退出吗？")
					.setNeutralButton("是",
							 new BroadcastDialogListener(this))
					.setNegativeButton("否", new NoOpDialogListener(this))
					.show();
		}
		return false;
	}
	Timer mTimer;

	@Override
	protected void onPause() {
		// Both timers are stopped while the screen is not in the foreground.
		super.onPause();
		this.cacelTimer();
		this.stopDynamicTimer();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Only the gallery timer comes back here; the social text is reloaded from onResume
		// instead.
		this.loadTimer();
	}

	/**
	 * 开始加载轮播数据
	 * 
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs right after onCreate, so the first social data load starts here as
		// well.
		startGetDynamicListTask();
	}
	 
	@Override
	public void reload() {
		homeTask = new HomeDataLoadTask(this, null);
		homeTask.execute();
	}

}
