/*
 * Builds and drives the home screen: an action bar with share and search, and a scrolling centre
 * with an advertisement gallery and its indicator dots, a rotating notice line, three product
 * grids, a category table and a fixed bottom list. instanceCenter inflates the layout, keeps each
 * view in a field and starts a HomeDataTask. onCreate then wires item listeners onto views that
 * instanceCenter assigned, and onResume starts a DynamicListTask. The static accessors at the end
 * let the task, listener, adapter and handler classes read this activity's private fields and call
 * private methods such as setUpGallery and startDynamicScroll. Two Timer objects run ad rotation
 * and notice scrolling: onPause cancels both, onRestart restarts only ad rotation, and onDestroy
 * cancels ad rotation.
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.api.TaobaoappApi;
import com.cyvino.taobao.demo.m1.model.Advertise;
import com.cyvino.taobao.demo.m1.ui.ActionBar;
import com.cyvino.taobao.demo.m1.ui.FixedListView;
import com.cyvino.taobao.demo.m1.ui.GridLinearLayout;
import com.cyvino.taobao.demo.m1.ui.GridTable;
import com.cyvino.taobao.demo.m1.ui.LinearLayoutForListView;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProduct;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProducttype;
import com.cyvino.taobao.demo.m1.vo.DynamicInfo;
import com.cyvino.taobao.demo.m1.vo.ImageAdInfo;
import com.google.chinese.ly.util.Utils;
import com.libs4and.utils.PixelsUtil;
import com.ixrivan.cache.FileCache;

import java.util.Arrays;
import java.util.List;
import java.util.Timer;

import unnamed.GridHomeAdvertiseAdapter;
import unnamed.GridHomeAdvertiseClickListener;
import unnamed.AutoScrollTask;
import unnamed.GridHomeBroadcastDialogListener;
import unnamed.CategoryAdapter;
import unnamed.CategoryGridClickListener;
import unnamed.GridHomeCategoryItemClickListener;
import unnamed.GridHomeDynamicInfoTimerTask;
import unnamed.DynamicItemClickListener;
import unnamed.DynamicListTask;
import unnamed.HomeDataTask;
import unnamed.HomeSearchListener;
import unnamed.ImageListAdapter;
import unnamed.ImageUrlUtil;
import unnamed.ItemSelectListener;
import unnamed.LoadingHandler;
import unnamed.GridHomeDynamicTitleHandler;
import unnamed.NewsItemClickListener;
import unnamed.GridHomeNoOpDialogListener;
import unnamed.GridHomeProductClickListener;
import unnamed.ProductGridAdapter;
import unnamed.GridHomeProductItemClickListener;
import unnamed.GridHomeShareClickListener;

/**
 * 
 * 应用首页
 *
 */
public class NavHomeActivity_ extends TaoBaoActivity {


    private String logTag = "NavHomeActivity";

    /**
     * Issues the same request that instanceCenter issues, replacing the field's reference to any
     * earlier HomeDataTask.
     */
    @Override
    public void reload() {

        advertiseTask = new HomeDataTask(this, null);
        advertiseTask.execute();

    }

    // ~~~~导航栏
    private LinearLayoutForListView topList;
    private List<AppTaobaoProducttype> categoryList;


    // ~~~~广告
    private Gallery adGallery;
    private LinearLayout indicatorLayout; //指示标志
    private ImageView adPlaceholder;
    /**
     * Height in pixels, computed in instanceCenter from ImageUrlUtil.getGalleryHeight. It sets the
     * height of dynamicLayout and is passed to every gallery adapter, so the ad area's size
     * follows the screen rather than the images.
     */
    private int galleryHeight;
    private List<ImageAdInfo> adUrls;
    private HomeDataTask advertiseTask;
    private List<Advertise> advertiseList;
    private ImageListAdapter adGalleryAdapter;
    /**
     * Set in onCreate before super.onCreate. The width is passed to Utils.getSmallSuffix to get
     * smallSuffix, and other classes read both values through getScreenSmallWidth and
     * getSmallSuffix.
     */
    private int screenSmallWidth;
    private static final int DEFAULT_INDEX = 1;
    private String smallSuffix;
    /**
     * stopAdRotation cancels this timer but keeps the reference, so the field stays non-null after
     * the first start.
     */
    private Timer adRotationTimer;

    
    // ~~~~滚动动态
    private FrameLayout dynamicLayout;
    private TextView priceView; // 用textview展示滚动内容
    private ScrollView scrollView; // 滚动视图
    private View dynamicContainer;

    private DynamicListTask        homeDataTask;
    Timer dynamicTimer;
    /**
     * Replaced together in startDynamicScroll and set back to null together in stopDynamicScroll.
     */
    GridHomeDynamicInfoTimerTask dynamicTask;


    // ~~~~~商品列表
    private List<AppTaobaoProduct> productList;
    private LinearLayoutForListView bottomList;
    
    // ~~~~~商品网格布局
    private ProductGridAdapter topGridAdapter;
    private GridLinearLayout topGrid;
    private ProductGridAdapter secondGridAdapter;
    private GridLinearLayout secondGrid;
    private ProductGridAdapter thirdGridAdapter;
    private GridLinearLayout thirdGrid;


    private GridTable productTable;
    private CategoryAdapter dynamicAdapter = null;

    /**
     * Assigned at the end of onCreate, so it is null until then.
     */
    private Handler homeHandler;

    private FileCache fileCache;

    private GridHomeAdvertiseAdapter fixedListAdapter = null;

    private FixedListView fixedList; // 固定在底部的列表


    private final int adRequestCode = 999;

    /**
     * Built when the instance is constructed, so unlike homeHandler it already exists before
     * onCreate runs.
     */
    private Handler mainHandler = new GridHomeDynamicTitleHandler(this);
    private ActionBar actionBar;
    
    
    /**
     * 顶部布局参数
     * @return
     */
    @Override
    public LinearLayout.LayoutParams getLp_top() {
        // The top area fills the parent's width and takes only the height its content needs.
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
	}
	
	

    
    @Override
    public View instanceTop() {
    	
    	// Wraps the parent's top view in an ActionBar titled with the first tab's name, in HOME
    	// mode. The share and search listeners each receive this activity, and the bar's root view
    	// is what gets returned.
    	actionBar = new ActionBar(this, super.instanceTop(), getString(R.string.nav_first_tab_name));
    	actionBar.setMode(ActionBar.Mode.HOME);
    	actionBar.getShareButton().setOnClickListener(new GridHomeShareClickListener(this));
    	actionBar.setSearchListener(new HomeSearchListener(this));
    	return actionBar.getRootView();
    }

    /**
     * 
     * 构建中间页内容
     */
    
    
    @Override
    public View instanceCenter() {
    	
    	View view = getInflater().inflate(R.layout.view_home, null);
    	
    	// 广告区域的高度: 根据屏幕大小计算得到
    	galleryHeight = ImageUrlUtil.getGalleryHeight(getContext());
    	// dynamicLayout gets the full parent width and exactly galleryHeight pixels.
    	dynamicLayout = (FrameLayout) view.findViewById(R.id.view_home_dynamic_layout);
    	dynamicLayout.setLayoutParams(new LinearLayout.LayoutParams(
    			LinearLayout.LayoutParams.FILL_PARENT, galleryHeight));

        // ~~~~~广告gallery
        adGallery = (Gallery) view.findViewById(R.id.view_home_gallery);
        indicatorLayout = (LinearLayout) view.findViewById(R.id.view_home_gallery_indicator);
        adPlaceholder = (ImageView) view.findViewById(R.id.view_home_placeholder);

        // ~~~~~导航列表
        topList = (LinearLayoutForListView) view.findViewById(R.id.view_home_category_list);

        // 滚动部分
        bottomList = (LinearLayoutForListView) view.findViewById(R.id.view_home_product_list);
        dynamicContainer = view.findViewById(R.id.view_home_dynamic_container);

        scrollView = (ScrollView) view.findViewById(R.id.view_home_map_index_scroll_view);

        priceView = (TextView) view.findViewById(R.id.view_home_dynamic_price);
        priceView.setOnClickListener(new DynamicItemClickListener(this));
        
        // One item listener is shared by all three product grids, while each grid gets its own
        // ProductGridAdapter and header layout. The adapters are not attached to their grids here;
        // other classes reach them through getTopGridAdapter, getTopGrid and the matching second
        // and third accessors.
        GridHomeProductItemClickListener productItemListener = new GridHomeProductItemClickListener(this);
        
        topGridAdapter = new ProductGridAdapter(this, this);        
        topGrid = (GridLinearLayout) view.findViewById(R.id.view_home_first_grid);
        topGrid.setOnItemClickListener(productItemListener);
        View topGridHeader = getInflater().inflate(R.layout.view_home_box_top_head, null);
		topGrid.setHeaderView(topGridHeader);
        
        secondGridAdapter = new ProductGridAdapter(this, this);
        secondGrid = (GridLinearLayout) view.findViewById(R.id.view_home_second_grid);
        secondGrid.setOnItemClickListener(productItemListener);
        View secondGridHeader = getInflater().inflate(R.layout.view_home_box_head_female, null);
		secondGrid.setHeaderView(secondGridHeader);
        
        thirdGridAdapter = new ProductGridAdapter(this, this);
        thirdGrid = (GridLinearLayout) view.findViewById(R.id.view_home_third_grid);
        thirdGrid.setOnItemClickListener(productItemListener);
        View thirdGridHeader = getInflater().inflate(R.layout.view_home_box_head_guess, null);
		thirdGrid.setHeaderView(thirdGridHeader);

        // 热门分类
        dynamicAdapter = new CategoryAdapter(this, this);
        // Like the grid adapters, dynamicAdapter and the fixedListAdapter created below are not
        // set on their views here. They are reachable through getDynamicAdapter and
        // getFixedListAdapter.
        productTable = (GridTable) view.findViewById(R.id.view_home_dynamic_list);
        productTable.setOnItemClickListener(new GridHomeCategoryItemClickListener(this));

        // 公告
        fixedListAdapter = new GridHomeAdvertiseAdapter(this, this);
        fixedList = (FixedListView) view.findViewById(R.id.home_fixed_list);
        fixedList.setOnItemClickListener(new NewsItemClickListener(this));
        
        // 导航数据
        advertiseTask = new HomeDataTask(this, null);
        // The first home data request starts as soon as every view it may fill is stored in a
        // field.
        advertiseTask.execute();
        
    	return view;
    	
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	// context and the small-image size values are set before super.onCreate, so they exist
    	// when the parent builds the views. isRegister is also set to false before that call.
    	context = this;
        // 获取屏幕小图片尺寸
        screenSmallWidth = Utils.getSmallWidth(context);
        // 获取屏幕小图片后缀
        smallSuffix = Utils.getSmallSuffix(screenSmallWidth);
       fileCache = new FileCache("navhome", 5000, context);
        
       isRegister = false;
       super.onCreate(savedInstanceState);
       
        // topList, bottomList and adGallery are assigned only in instanceCenter, so these calls
        // depend on super.onCreate having built the centre view. Above that call the fields would
        // still be null.
        topList.setOnItemClickListener(new CategoryGridClickListener(this));
        bottomList.setOnItemClickListener(new GridHomeProductClickListener(this));
        adGallery.setOnItemClickListener(new GridHomeAdvertiseClickListener(this));
        adGallery.setOnItemSelectedListener(new ItemSelectListener(this));
        homeHandler = new LoadingHandler(this);

    }

    /**
     * Only the ad timer is cancelled here; the notice timer was already cancelled in onPause,
     * which runs before onDestroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopAdRotation();
    }

    /**
     * Back opens a confirmation dialog whose neutral and negative buttons are handled by
     * GridHomeBroadcastDialogListener and GridHomeNoOpDialogListener. The method returns false for
     * every key, so no key event is reported as consumed.
     */
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
	       // 退出程序
            new AlertDialog.Builder(NavHomeActivity_.this).setTitle("\u7cfb\u7edf\u63d0\u793a").setMessage("\u60a8\u786e\u5b9a\u9000\u51fa\u5417\uff1f").setNeutralButton("\u662f", new GridHomeBroadcastDialogListener(this)).setNegativeButton(
                    "\u5426", new GridHomeNoOpDialogListener(this)).show();
		}
		return false;
	}

	/**
	 * Cancels both timers so that no rotation or scroll ticks run while the screen is hidden.
	 */
	@Override
    protected void onPause() {
        super.onPause();
        stopAdRotation();
        stopDynamicScroll();
    }

    /**
     * Only ad rotation restarts here. The notice timer is started only through startDynamicScroll.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        startAdRotation();
    }

    /**
     * 开启广告轮播
     */
    private void startAdRotation() {

        // Cancelling first keeps at most one rotation timer alive. AutoScrollTask then runs on the
        // Timer's own thread, not the UI thread: first 5 s after scheduling, then every 8 s, for
        // example at 5 s, 13 s and 21 s.
        stopAdRotation();
        adRotationTimer = new Timer();
        adRotationTimer.schedule(new AutoScrollTask(this), 5 * 1000, 8 * 1000);

    }

    /**
     * 关闭广告轮播
     */
    private void stopAdRotation() {

        // Cancelling a Timer that is already cancelled has no further effect, so this may run more
        // than once, for example from both onPause and onDestroy.
        if (adRotationTimer != null) {
            adRotationTimer.cancel();
        }

    }

    /**
     * 开启公告轮播
     *
     * @param infos
     */
    private void startDynamicScroll(List<DynamicInfo> infos) {

        // Nothing changes for a null or empty list, or while isDynamicPaused is true. Otherwise
        // the notice container is shown and the scroll view gets a bottom padding of 30 pixels.
        if (infos == null || infos.size() == 0 || isDynamicPaused) {
            return;
        }

        // 显示公告区域
        dynamicContainer.setVisibility(View.VISIBLE);
        // 设置绝对内边距
        scrollView.setPadding(0, 0, 0, 30);

        Log.i("DYNAMIC", "轮播内容: " + infos);

        // The old timer is cancelled before the new one is made, so only one
        // GridHomeDynamicInfoTimerTask runs at a time. The task gets the list, first runs after
        // 100 ms and then runs every 3000 ms on the Timer's thread.
        stopDynamicScroll();
        dynamicTimer = new Timer();
        dynamicTask = new GridHomeDynamicInfoTimerTask(this);
        dynamicTask.setDynamicList(infos);
        dynamicTimer.schedule(dynamicTask, 100, 3000);

    }

    /**
     * 关闭公告轮播
     */
    private void stopDynamicScroll() {

        // Nulling the timer and task after cancelling lets a later call skip the cancel.
        if (dynamicTimer != null) {
            dynamicTimer.cancel();
            dynamicTimer = null;
            dynamicTask = null;
        }
    }

    /**
     * 加载数据
     */
    private void loadHomeData() {

        // Each call creates and executes a new DynamicListTask. onResume calls this every time the
        // screen returns to the foreground.
        homeDataTask = new DynamicListTask(this, null);
        homeDataTask.execute();
    }

    // 加载最近浏览
    private List<AppTaobaoProduct> loadViewHistory() {

        // History is capped at the first six entries: with ten products, only indices 0 to 5 are
        // returned.
        List<AppTaobaoProduct> products = TaobaoappApi.getInstance().getProductViewHistory();
        if (products.size() > 6) {
            return products.subList(0, 6);
        }
        return products;

    }

    /**
     * Stores the ads and, for a non-null list, sets adCount to its size. One indicator dot is
     * added per ad, with the ad's index as the dot's view id; updateIndicator finds dots by that
     * id. Each ad's picture URL is resolved through ImageUrlUtil.getImageUrl. With three ads the
     * dots get ids 0, 1 and 2, dot 0 is highlighted and rotation starts. With one ad the dots are
     * hidden and no timer starts. With none, the placeholder replaces the gallery. A null list
     * changes only advertiseList.
     */
    private void setUpGallery(List<Advertise> advertises) {

        this.advertiseList = advertises;

        System.out.println("setUpGallery:" + advertises);

        if (advertises != null) {
            int size = advertises.size();
            this.adCount = size;
            // 如果有广告
            if (size > 0) {

                adPlaceholder.setVisibility(View.GONE);
                adGallery.setVisibility(View.VISIBLE);
                indicatorLayout.setVisibility(View.VISIBLE);
                // Old dots are removed first so that a repeated load does not add a second set.
                indicatorLayout.removeAllViews();

                this.imageUrls = new String[size];
                //根据广告图片的个数,dynamic生成指示器 , 同时填充指示器内容
                LinearLayout.LayoutParams lpWrap = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // All dots share one LayoutParams, whose right margin is the spacing resource
                // converted from dp to pixels.
                lpWrap.rightMargin = PixelsUtil.convertDipToPx(this, getResources().getInteger(R.integer.app_navigation_spacing));
                for (int i = 0; i < size; i++) {

                    ImageView imageView = new ImageView(context);
                    imageView.setLayoutParams(lpWrap);
                    imageView.setId(i);
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ad_choose_default));
                    indicatorLayout.addView(imageView, i);
                    
                    Advertise advertise = advertises.get(i);
                    String url = advertise.getAppOutpicurl();
                    imageUrls[i] = ImageUrlUtil.getImageUrl(this, url);
                    System.out.println("adurls: " + imageUrls[i]);
                }
                

                setUpGalleryAdapter(imageUrls);
                // A single ad needs neither dots nor rotation.
                if (adCount > 1) {
                    indicatorLayout.setVisibility(View.VISIBLE);
                    updateIndicator(0);
                    // 开启滚动
                    startAdRotation();
                } else {
                    indicatorLayout.setVisibility(View.GONE);
                }
            } else {

                adPlaceholder.setVisibility(View.VISIBLE);
                adGallery.setVisibility(View.GONE);
            }


        }


    }

    /**
     * 更新广告点
     * @param id
     */
    private void updateIndicator(int id) {

        // Every dot from id 0 to adCount - 1 is reset to the default image before dot id gets the
        // highlighted one. Moving from 2 to 0, for example, resets dots 0, 1 and 2 and then
        // highlights 0. Any exception is printed and the method returns, possibly after some dots
        // were already reset.
        try {

            Drawable choosed = getResources().getDrawable(R.drawable.ad_choose_default);
            Drawable choosing = getResources().getDrawable(R.drawable.ad_choose_over);

            for (int i = 0; i < adCount; i++) {
                ImageView imageView = (ImageView)indicatorLayout.findViewById(i);
                imageView.setImageDrawable(choosed);
            }

            ImageView target = (ImageView)indicatorLayout.findViewById(id);
            target.setImageDrawable(choosing);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Each call replaces the gallery adapter with a new ImageListAdapter sized to galleryHeight.
     * dynamicLayout is made visible only when there is at least one URL.
     */
    private void setUpGalleryAdapter(String[] imageUrls) {


        adGalleryAdapter = new ImageListAdapter(context, galleryHeight);
        adGalleryAdapter.refresh(Arrays.asList(imageUrls));
        adGallery.setAdapter(adGalleryAdapter);
        if (imageUrls != null && imageUrls.length > 0) {
            dynamicLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Runs after onCreate on the first start as well, so notice data is requested on every return
     * to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadHomeData();
   }

	private static LinearLayout.LayoutParams       fullLp           = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	private static LinearLayout.LayoutParams       bannerLp         = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

	public int typeIndex = 0;
	/**
	 * adCount is 1 until setUpGallery overwrites it with the real ad count; imageUrls starts
	 * empty.
	 */
	public int adCount = 1;
	String[] imageUrls = new String[0];
	private boolean isDynamicPaused = false;

    // 供监听器、任务和处理器访问的方法

    public static LinearLayoutForListView getTopList(NavHomeActivity_ activity) {
        // The static methods from here on let listener, task and handler classes reach the private
        // fields and methods of a given activity instance.
        return activity.topList;
    }

    public static void updateIndicator(NavHomeActivity_ activity, int id) {
        activity.updateIndicator(id);
    }

    /**
     * startOtherActivity, launchActivity and openActivity all forward to the same
     * startOtherActivity(Class) call.
     */
    public static void startOtherActivity(NavHomeActivity_ activity, Class cls) {
        activity.startOtherActivity(cls);
    }

    public static void setUpGallery(NavHomeActivity_ activity, List advertises) {
        activity.setUpGallery(advertises);
    }

    public static List getCategoryList(NavHomeActivity_ activity) {
        return activity.categoryList;
    }

    public static void launchActivity(NavHomeActivity_ activity, Class cls) {
        activity.startOtherActivity(cls);
    }

    public static void startDynamicScroll(NavHomeActivity_ activity, List infos) {
        activity.startDynamicScroll(infos);
    }

    public static LinearLayoutForListView getBottomList(NavHomeActivity_ activity) {
        return activity.bottomList;
    }

    public static void openActivity(NavHomeActivity_ activity, Class cls) {
        activity.startOtherActivity(cls);
    }

    public static List<AppTaobaoProduct> getProductList(NavHomeActivity_ activity) {
        return activity.productList;
    }

    public static List<Advertise> getAdvertiseList(NavHomeActivity_ activity) {
        return activity.advertiseList;
    }

    public static FileCache getFileCache(NavHomeActivity_ activity) {
        return activity.fileCache;
    }

    public static Gallery getAdGallery(NavHomeActivity_ activity) {
        return activity.adGallery;
    }

    public static Handler getHomeHandler(NavHomeActivity_ activity) {
        return activity.homeHandler;
    }

    public static CategoryAdapter getDynamicAdapter(NavHomeActivity_ activity) {
        return activity.dynamicAdapter;
    }

    public static GridHomeAdvertiseAdapter getFixedListAdapter(NavHomeActivity_ activity) {
        return activity.fixedListAdapter;
    }

    public static ProductGridAdapter getTopGridAdapter(NavHomeActivity_ activity) {
        return activity.topGridAdapter;
    }

    public static GridLinearLayout getTopGrid(NavHomeActivity_ activity) {
        return activity.topGrid;
    }

    public static ProductGridAdapter getSecondGridAdapter(NavHomeActivity_ activity) {
        return activity.secondGridAdapter;
    }

    public static GridLinearLayout getSecondGrid(NavHomeActivity_ activity) {
        return activity.secondGrid;
    }

    public static ProductGridAdapter getThirdGridAdapter(NavHomeActivity_ activity) {
        return activity.thirdGridAdapter;
    }

    public static GridLinearLayout getThirdGrid(NavHomeActivity_ activity) {
        return activity.thirdGrid;
    }

    public static GridTable getProductTable(NavHomeActivity_ activity) {
        return activity.productTable;
    }

    /**
     * getInflater, obtainInflater, inflaterOf and layoutInflaterOf all return the same
     * getInflater() result.
     */
    public static LayoutInflater getInflater(NavHomeActivity_ activity) {
        return activity.getInflater();
    }

    public static FixedListView getFixedList(NavHomeActivity_ activity) {
        return activity.fixedList;
    }

    public static TextView getPriceView(NavHomeActivity_ activity) {
        return activity.priceView;
    }

    public static Handler getMainHandler(NavHomeActivity_ activity) {
        return activity.mainHandler;
    }

    public static int getScreenSmallWidth(NavHomeActivity_ activity) {
        return activity.screenSmallWidth;
    }

    public static LayoutInflater obtainInflater(NavHomeActivity_ activity) {
        return activity.getInflater();
    }

    public static String getSmallSuffix(NavHomeActivity_ activity) {
        return activity.smallSuffix;
    }

    public static LayoutInflater inflaterOf(NavHomeActivity_ activity) {
        return activity.getInflater();
    }

    public static LayoutInflater layoutInflaterOf(NavHomeActivity_ activity) {
        return activity.getInflater();
    }
    
}
