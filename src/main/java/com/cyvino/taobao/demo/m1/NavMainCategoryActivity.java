/*
 * Shows one level of the product category tree, loaded from the category API. onCreate reads the
 * parent type from the "producttype" extra before super.onCreate. loadCategories then either opens
 * ProductListActivity for a leaf parent or requests that parent's children, using "0" when there
 * is no parent. The response goes to MainCategoryAsyncListener. handleLoadedData, getCategories
 * and getParentCid are the static entry points through which other classes reach parseCategories
 * and this instance's state.
 */
package com.cyvino.taobao.demo.m1;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.api.JsonParser;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProducttype;
import com.ixrivan.ui.asyncdata.AsyncListener;
import com.taobao.api.domain.SellerCat;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiConfig;
import unnamed.CategoryListAdapter;
import unnamed.MainCategoryItemClickListener;
import unnamed.CategoryLoadThread;
import unnamed.MainCategoryAsyncListener;
import unnamed.MainCategoryHandler;
import unnamed.ApiRequests;

/**
 * 展示分类，加载分类
 *
 */
public class NavMainCategoryActivity extends TaoBaoActivity {

    // 日志名称
    private String logTag = "NavCategoryActivity";
    protected static final int REQUEST_CODE = 1;
    private ListView categoryView;
    private CategoryListAdapter categoryAdapter;
    private SellerCat sellerCat;
    private AppTaobaoProducttype parentType;

    /**
     * Starts empty, and each parseCategories call replaces the list rather than adding to it.
     */
    private List<AppTaobaoProducttype> categories = new ArrayList<AppTaobaoProducttype>();

    // 保存父对象的ID
    private long parentCid = 0;

    public Handler handler = new MainCategoryHandler(this);

    AsyncListener asyncListener = new MainCategoryAsyncListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The parent type and its id are read before super.onCreate. loadCategories runs
        // afterwards, once instanceCenter has assigned categoryView for the response to fill.
        context = this;
        // 处理意图参数
        parentType = (AppTaobaoProducttype)getIntent().getSerializableExtra("producttype");
        // Without the extra, parentCid stays 0.
        if (parentType != null) {
            this.parentCid = parentType.getAppCid();
        }

        isRegister = false;
        super.onCreate(savedInstanceState);

        loadCategories();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }


    @Override
    public View instanceCenter() {

        View view = getInflater().inflate(R.layout.view_main_category, null);
        // 分类列表
        categoryView = (ListView) view.findViewById(R.id.view_main_category_lv);
        // Item clicks go to MainCategoryItemClickListener, which receives this activity.
        categoryView.setOnItemClickListener(new MainCategoryItemClickListener(this));

        return view;
    }

    @Override
    public View instanceTop() {

        View top = super.instanceTop();
        // The parent's top view must contain a TextView with id view_main_category_et, whose text
        // becomes the screen title.
        TextView textView = (TextView) top.findViewById(R.id.view_main_category_et);
        textView.setText(getString(R.string.nav_main_category_title));
        return top;
    }


    /**
     * Shows the progress dialog first, on every branch. A leaf parent makes no request: its id
     * goes to ProductListActivity under "catid" and this screen finishes. Otherwise the id is sent
     * as text, so 16 becomes "16", and "0" is sent when there is no parent.
     */
    private void loadCategories() {

        super.showPopDialog();
        // 如果父对象不为空的话
        if (parentType != null) {

            Long parentId = parentType.getAppCid();

            // 如果是末节点，则跳转商品列表
            if (parentType.getAppIsleaf()) {

                Intent intent = new Intent(context, ProductListActivity.class);

                intent.putExtra("catid", parentId);
                startOtherActivity(intent);
                context.finish();
            } else {
                
                ApiRequests.createCategoryRequest(ApiConfig.getCategoryApi(), "" + parentId, context)
                	.getAsyncData(asyncListener);
            }

        } else {
            // 请求主分类
        	ApiRequests.createCategoryRequest(ApiConfig.getCategoryApi(), "0", context)
        		.getAsyncData(asyncListener);
        }
    }

    public static long getParentCid(NavMainCategoryActivity categoryActivity) {
        return categoryActivity.parentCid;
    }

	public static void handleLoadedData(NavMainCategoryActivity categoryActivity,
			Object data) {
		
		categoryActivity.parseCategories(data);
	}

    public static List<AppTaobaoProducttype> getCategories(NavMainCategoryActivity categoryActivity) {
        return categoryActivity.categories;
    }
	
	private void logDefaultData(Object data) {
		
		System.out.println("|------------------------------|");
		System.out.println("onDefaultData");
		System.out.println(data);
	}
	
	private void logLoadingData(Object data) {
		System.out.println("|------------------------------|");
		System.out.println("onLoadingData");
		System.out.println(data);
		
	}
	
	private void parseCategories(Object data) {
		
		System.out.println("api处理的数据" + data);
		// Each call replaces categories with the parsed result. The adapter is rebuilt only when
		// that result has entries, so a null or empty parse leaves the list view's previous
		// adapter in place.
		categories = JsonParser.getCategory(data.toString());
        
		if (categories != null && categories.size() > 0) {
			categoryAdapter  = new CategoryListAdapter(this, categoryView, categories);
			categoryView.setAdapter(categoryAdapter);
		}
	}


    /**
     * Reload goes through CategoryLoadThread rather than loadCategories, after showing the same
     * progress dialog.
     */
    @Override
    public void reload() {
        super.showPopDialog();
        new CategoryLoadThread(this).start();
    }
    
}
