/*
 * Lists the child categories of the parent category passed in the "producttype" extra, or of root
 * id "0" when no extra is given. onCreate reads the parent, runs super.onCreate, then
 * loadCategories shows the pop dialog and starts an asynchronous category request whose result
 * goes to dataListener. forwardData routes a response into onCategoryData, which parses it and
 * attaches a list adapter. buildIntent chooses the next screen for a picked category, and reload
 * starts a SubCategoryLoadThread in place of the request.
 */
package com.cyvino.taobao.demo.m1;

import android.content.Context;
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
import unnamed.ApiRequests;
import unnamed.CategoryListAdapter;
import unnamed.CategoryDataListener;
import unnamed.CategoryHandler;
import unnamed.SubCategoryItemClickListener;
import unnamed.SubCategoryLoadThread;
import unnamed.DisplayUtil;
import unnamed.TopBarClickListener;

/**
 * 此页面的功能是显示选中的主分类的所有子分类. 父分类不用显示, 直接使用发送过来的即可. 如果子分类是叶子节点, 点击时将打开ProductListActivity.class.
 * 
 * 如果子分类, 不是叶子节点, 点击时, 再次启动NavCategoryActivity.class
 * 
 */
public class NavCategoryActivity extends TaoBaoActivity {

	@Override
	public void reload() {
		super.showPopDialog();
		new SubCategoryLoadThread(this).start();
	}

	private String tag = "NavCategoryActivity";

	private List<AppTaobaoProducttype> productTypes = new ArrayList<AppTaobaoProducttype>();
	private ListView categoryList;
	private CategoryListAdapter categoryAdapter;

	private SellerCat sellerCat;

	/**
	 * Stays 0 when there is no parent extra, which matches the root id "0" used in the request;
	 * getParentCid exposes it to outside code.
	 */
	private long parentCid = 0;

	/**
	 * 数据加载完成的消息.
	 */
	protected static final int MESSAGE_DATA_LOADED = 1;

	public static long getParentCid(NavCategoryActivity navCategoryActivity) {
		return navCategoryActivity.parentCid;
	}

	private AppTaobaoProducttype parentType;

	/**
	 * A leaf type, for example one with cid 50, opens ProductListActivity with "catid" 50. Any
	 * other type reopens this activity with the whole object as "producttype", which onCreate
	 * casts back from getSerializableExtra, so the object must travel as a Serializable.
	 */
	public static Intent buildIntent(Context ctx,
			AppTaobaoProducttype appTaobaoProducttype) {
		Intent intent;
		if (appTaobaoProducttype
				.getAppIsleaf()) {
			intent = new Intent(ctx, ProductListActivity.class);
			intent.putExtra("catid", appTaobaoProducttype
					.getAppCid());
		} else {
			intent = new Intent(ctx, NavCategoryActivity.class);
			intent.putExtra("producttype", appTaobaoProducttype);
		}
		return intent;
	}

	public static List<AppTaobaoProducttype> getProductTypes(NavCategoryActivity navCategoryActivity) {
		return navCategoryActivity.productTypes;
	}

	public Handler handler = new CategoryHandler(this);

	AsyncListener dataListener = new CategoryDataListener(this);

	/**
	 * 加载完成数据后的处理
	 * 
	 */
	public static void forwardData(NavCategoryActivity categoryActivity,
			Object json) {
		categoryActivity.onCategoryData(json);
	}

	private void onDefaultData(Object json) {
		System.out.println("|------------------------------|");
		System.out.println("onDefaultData");
		System.out.println(json);
	}
 
	/**
	 * productTypes is replaced by the parse result even when that result is null or empty. The
	 * adapter is only rebuilt for a non-empty list, so an empty response leaves the previous
	 * adapter on the list.
	 */
	private void onCategoryData(Object json) {
		System.out.println("api处理的数据" + json);
		// json must not be null, because its toString is passed to the parser.
		this.productTypes=JsonParser.getCategory(json.toString());
		if (null != productTypes && productTypes.size() > 0) {
			categoryAdapter = new CategoryListAdapter(this, categoryList, productTypes);
			categoryList.setAdapter(categoryAdapter);
		}
		
	}

	private void onLoadingData(Object json) {
		System.out.println("|------------------------------|");
		System.out.println("onLoadingData");
		System.out.println(json);
	}

	@Override
	public View instanceCenter() {
		View contentView = this.getInflater().inflate(
				R.layout.activity_categorylist, null);

		// onCategoryData attaches its adapter to this list, so the list must exist before category
		// data is handled.
		this.categoryList = (ListView) contentView.findViewById(R.id.list);

		this.categoryList
				.setOnItemClickListener(new SubCategoryItemClickListener(this));

		return contentView;
	}

	@Override
	public View instanceTop() {
		View topbar = this.getInflater().inflate(R.layout.layout_top_common,
				null);
		TextView title = (TextView) topbar.findViewById(R.id.topbar_title);

		// Without a "producttype" extra the top-level categories are listed under the main title.
		String parentTitle = null != parentType ? parentType.getAppName()
				: getString(R.string.nav_main_category_title);

		if (null != title) {
			DisplayUtil.setText(title, parentTitle,
					-1);
		}

		// The whole top bar, not only the title, gets the click listener.
		topbar.setOnClickListener(new TopBarClickListener(this));

		return topbar;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.context = this;

		// parentType and parentCid are set before super.onCreate so they are ready if the top bar
		// is built there; instanceTop reads parentType to choose the title.
		this.parentType = (AppTaobaoProducttype) this.getIntent()
				.getSerializableExtra("producttype");

		if (null != this.parentType) {
			// getAppCid returns a Long that is unboxed into the long field here, so it must not be
			// null.
			this.parentCid = parentType.getAppCid();
		}
		super.onCreate(savedInstanceState);

		// loadCategories runs after super.onCreate, so the layout and dataListener are in place
		// before any request starts.
		loadCategories();
	}

	/**
	 * 负责加载
	 */
	private void loadCategories() {
		super.showPopDialog();

		 
		if (null != this.parentType) {
			Long appCid= parentType.getAppCid();
			// A leaf parent has no children to list. This screen forwards to the product list
			// under "catid" (as in buildIntent) and finishes itself.
			if(parentType.getAppIsleaf()){
				Intent productListIntent = new Intent(this.context, ProductListActivity.class);
				productListIntent.putExtra("catid", appCid);
				this.startOtherActivity(productListIntent);
				this.context.finish();
			}else{
				// The id goes out as text: a cid of 1234 becomes "1234", and the root request
				// below uses "0".
				ApiRequests.createCategoryRequest(ApiConfig.getCategoryApi(),
						""+appCid,context)
						.getAsyncData(dataListener);
			}
		}else{
			ApiRequests.createCategoryRequest(ApiConfig.getCategoryApi(),
					"0",context)
					.getAsyncData(dataListener);
		}
	}

}
