/*
 * Runs a keyword product search with paging and three sort buttons. The keyword comes from the
 * "searchword" extra, which createIntent sets, or from the action bar through applyText. Every
 * search goes through loadSearchResults, which shows the progress dialog and starts a
 * SearchThread. That thread, NavSearchHandler, SortClickListener and the footer and item click
 * listeners act on this activity through the static accessors. Through them they read and change
 * the page number, the sort field, key and direction, the adapter and the product cache. A new
 * keyword resets the adapter to null and the page to 1 before loading.
 */
package com.cyvino.taobao.demo.m1;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.cyvino.taobao.demo.m1.ui.ActionBar;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProduct;

import java.util.ArrayList;
import java.util.List;

import unnamed.NavSearchHandler;
import unnamed.SearchClickListener;
import unnamed.SearchItemClickListener;
import unnamed.SearchThread;
import unnamed.SortClickListener;
import unnamed.SortState;
import unnamed.ProductListAdapter;
import unnamed.SearchListener;

public class NavSearchActivity extends TaoBaoActivity implements SearchListener{


    private static final String TAG = SearchActivity.class.getSimpleName();
    

    private String logName = "SearchProductListActivity";

    private ListView resultList;
    private ProductListAdapter searchAdapter;
    private List<AppTaobaoProduct> productList = new ArrayList<AppTaobaoProduct>();
    private List<AppTaobaoProduct> productCache = new ArrayList<AppTaobaoProduct>();

    private String keyword;
    /**
     * pageNo starts at 1 and changes only through applyText, setPageNo, incrementPageNo and
     * decrementPageNo.
     */
    private long pageNo = 1l, pageSize = 10l, minPageSize = 3l;

    /**
     * Holds the active sort button's id and the sort direction; instanceCenter points it at the
     * volume button, ascending.
     */
    private SortState sortState = new SortState(this);

    private Button btnSortPrice;
    private Button btnSortNew;
    private Button btnSortVolume;

    private View footerView;

    private Handler handler;
    private ActionBar actionBar;


    @Override
    public void reload() {
        loadSearchResults();
    }

    /**
     * The three sort buttons are switched together. Other classes reach this pair of methods
     * through the static disableSortButtons and enableSortButtons.
     */
    private void disableSortButtons() {
        btnSortPrice.setEnabled(false);
        btnSortNew.setEnabled(false);
        btnSortVolume.setEnabled(false);
    }

    private void enableSortButtons() {
        btnSortPrice.setEnabled(true);
        btnSortNew.setEnabled(true);
        btnSortVolume.setEnabled(true);
    }

    private void loadSearchResults() {

        // Shows the progress dialog, then starts a new SearchThread for this activity.
        showPopDialog();
        new SearchThread(this).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // actionBar is assigned in instanceTop, so setKeyword has to follow super.onCreate.
        // handler is created before the first loadSearchResults call. A null keyword leaves the
        // screen without any request.
        context = this;

        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        keyword = (String)intent.getSerializableExtra("searchword");

        actionBar.setKeyword(keyword);

        handler = new NavSearchHandler(this);

        // 初始化execute
        if (keyword != null) {
            loadSearchResults();
        }

    }

    /**
     * Builds an explicit intent for this activity, with the keyword under "searchword", the key
     * onCreate reads.
     */
    public static final Intent createIntent(Context context, String keyword) {
        Intent intent = new Intent();
        intent.setClass(context, NavSearchActivity.class);
        intent.putExtra("searchword", keyword);
        return intent;
    }

    @Override
    public View instanceCenter() {

        View view = getInflater().inflate(R.layout.view_search, null);
        resultList = (ListView) view.findViewById(R.id.view_search_gv);
        // The footer is inflated from the context and added before any adapter is set, which older
        // ListView versions require. Taps on it go to SearchClickListener.
        footerView = LayoutInflater.from(context).inflate(R.layout.item_gallery_original, null);
        resultList.addFooterView(footerView);
        footerView.setOnClickListener(new SearchClickListener(this));

        btnSortPrice = (Button) view.findViewById(R.id.view_search_btn_sort_price);
        btnSortNew = (Button)view.findViewById(R.id.view_search_btn_sort_new);
        btnSortVolume = (Button)view.findViewById(R.id.view_search_btn_sort_volume);

        // One SortClickListener handles all three buttons. It is a field initialiser, so it
        // already exists when instanceCenter runs.
        btnSortPrice.setOnClickListener(sortClickListener);
        btnSortNew.setOnClickListener(sortClickListener);
        btnSortVolume.setOnClickListener(sortClickListener);

        // iconAsc and iconDesc are set only here; other classes read them through getIconAsc and
        // getIconDesc.
        this.iconAsc = R.drawable.sort_up_o;
        this.iconDesc = R.drawable.sort_down_o;
        sortState.buttonId = btnSortVolume.getId();
        sortState.ascending = true;

        resultList.setOnItemClickListener(new SearchItemClickListener(this));

    	return view;
    }

    private int iconAsc;
    private int iconDesc;

    /*
        对某一种排序的点击操作
         */
    View.OnClickListener sortClickListener = new SortClickListener(this);


    /**
     * These strings are the sort settings the other classes use. They are replaced through
     * setSortField, setSortKey and setSortDirection, and read through getSortKey and
     * getSortDirection.
     */
    private String sortField = "-volume";
    private String sortKey = "appVolume";
    private String sortDirection = "desc";

    @Override
    public View instanceTop() {

    	// FULL_SEARCH mode with this activity as the SearchListener, whose callback is applyText.
    	actionBar = new ActionBar(this, super.instanceTop());
    	actionBar.setMode(ActionBar.Mode.FULL_SEARCH);
    	actionBar.setSearchListener(this);
    	return actionBar.getRootView();
    }

    @Override
    public void applyText(EditText searchText, String keyword) {

        // TextUtils.isEmpty counts both null and "" as empty, while a string of spaces such as " "
        // is not empty and starts a search. For a real keyword, searchAdapter is set to null and
        // pageNo to 1 before loading, so the next load starts from the first page with no adapter.
        // For an empty one, the search button in the action bar's root view plays the shake
        // animation and no request is made.
        Log.i(TAG, "onSearchButtonClick-act: " + keyword);
        if(!TextUtils.isEmpty(keyword)) {

            this.searchAdapter = null;
            this.pageNo = 1;
            this.keyword = keyword;
            loadSearchResults();

        } else {

            // 抖动提示效果
            Animation showLengthAnim = AnimationUtils.loadAnimation(context, R.anim.anim_error_shake);
            actionBar.getRootView().findViewById(R.id.app_navigation_search_btn).startAnimation(showLengthAnim);

        }


    }

    @Override
    public View instanceBottom() {
    	return null;
    }

    // 供监听器、线程和处理器访问的方法

    public static long setPageNo(NavSearchActivity activity, long pageNo) {
        // The setters below store the value and return it unchanged.
        activity.pageNo = pageNo;
        return pageNo;
    }

    public static ProductListAdapter getSearchAdapter(NavSearchActivity activity) {
        return activity.searchAdapter;
    }

    public static ProductListAdapter setSearchAdapter(NavSearchActivity activity, ProductListAdapter searchAdapter) {
        activity.searchAdapter = searchAdapter;
        return searchAdapter;
    }

    public static String setSortDirection(NavSearchActivity activity, String sortDirection) {
        activity.sortDirection = sortDirection;
        return sortDirection;
    }

    public static List setProductCache(NavSearchActivity activity, List productCache) {
        activity.productCache = productCache;
        return productCache;
    }

    public static String setSortKey(NavSearchActivity activity, String sortKey) {
        activity.sortKey = sortKey;
        return sortKey;
    }

    public static List getProductCache(NavSearchActivity activity) {
        return activity.productCache;
    }

    public static ListView getResultList(NavSearchActivity activity) {
        return activity.resultList;
    }

    public static String setSortField(NavSearchActivity activity, String sortField) {
        activity.sortField = sortField;
        return sortField;
    }

    public static long decrementPageNo(NavSearchActivity activity) {
        // Returns the new value: from page 3 it returns 2.
        return activity.pageNo -= 1L;
    }

    public static void enableSortButtons(NavSearchActivity activity) {
        activity.enableSortButtons();
    }

    public static String getKeyword(NavSearchActivity activity) {
        return activity.keyword;
    }

    public static String getSortKey(NavSearchActivity activity) {
        return activity.sortKey;
    }

    public static String getSortDirection(NavSearchActivity activity) {
        return activity.sortDirection;
    }

    public static long getPageNo(NavSearchActivity activity) {
        return activity.pageNo;
    }

    public static Handler getHandler(NavSearchActivity activity) {
        return activity.handler;
    }

    public static long incrementPageNo(NavSearchActivity activity) {
        // Returns the new value: from page 1 it returns 2.
        return activity.pageNo += 1L;
    }

    public static void loadSearchResults(NavSearchActivity activity) {
        activity.loadSearchResults();
    }

    public static void disableSortButtons(NavSearchActivity activity) {
        activity.disableSortButtons();
    }

    public static SortState getSortState(NavSearchActivity activity) {
        return activity.sortState;
    }

    public static int getIconAsc(NavSearchActivity activity) {
        return activity.iconAsc;
    }

    public static int getIconDesc(NavSearchActivity activity) {
        return activity.iconDesc;
    }

    public static Button getBtnSortVolume(NavSearchActivity activity) {
        return activity.btnSortVolume;
    }

    public static Button getBtnSortNew(NavSearchActivity activity) {
        return activity.btnSortNew;
    }

    public static Button getBtnSortPrice(NavSearchActivity activity) {
        return activity.btnSortPrice;
    }
    
}
