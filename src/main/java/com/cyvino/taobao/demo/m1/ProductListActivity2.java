/*
 * Lists the products of a "union" identified by a type string and an id, using the same list
 * layout, sort tabs and footer as the category screen. createIntent packs the two keys into the
 * intent extras, and onCreate reads them back and loads only when both are present. Paging is held
 * in a Pager object that is handed to each union request and that the listeners reach through
 * getPager. Replies go to ProductList2LoadListener, which, like the other listener objects, works
 * on this screen through the static accessors at the end.
 */
package com.cyvino.taobao.demo.m1;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.cyvino.taobao.demo.m1.api.JsonParser;
import com.cyvino.taobao.demo.m1.api.Pager;
import com.cyvino.taobao.demo.m1.ui.ActionBar;
import com.cyvino.taobao.demo.m1.ui.ActionBar.Mode;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProduct;
import com.ixrivan.ui.asyncdata.AsyncListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.ProductList2LoadListener;
import unnamed.NextPageClickListener;
import unnamed.ProductList2ItemClickListener;
import unnamed.ProductList2SortClickListener;
import unnamed.ProductList2SortState;
import unnamed.ProductListAdapter;
import unnamed.ApiRequests;
import unnamed.ApiConfig;

public class ProductListActivity2 extends TaoBaoActivity {
	private String TAG = "ProductListActivity";
	private ListView listView;
	private ProductListAdapter adapter;
	private List<AppTaobaoProduct> products = new ArrayList<AppTaobaoProduct>();
	private int unionId;
	private String unionType;
	private View footerView;

	private Button volumeButton;
	private Button priceButton;
	private Button newestButton;
	private int normalIcon;
	private int selectedIcon;

	private ActionBar actionBar;
	private ProductList2SortState sortHelper = new ProductList2SortState(this);
	private String sortOrder = "-appPrice";
	/**
	 * One Pager instance is used for the screen's whole life; getPager returns this same object,
	 * so changes made by callers affect the next request.
	 */
	private Pager pager = new Pager(1, 24);
	AsyncListener asyncListener = new ProductList2LoadListener(this);
	View.OnClickListener clickListener = new ProductList2SortClickListener(this);

	/**
	 * Callers should build the launch intent here so that the extra keys match what onCreate
	 * reads.
	 */
	public static Intent createIntent(Context ctx, String unionType, int unionId) {
		Intent intent = new Intent(ctx, ProductListActivity2.class);
		intent.putExtra("uniontype", unionType);
		intent.putExtra("unionid", unionId);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		context = this;
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		unionType = intent.getStringExtra("uniontype");
		// -1 is the default when the extra is absent, so a real unionId of -1 is treated as
		// missing. If either value is missing, nothing is requested and no progress dialog is
		// shown; the error is only logged.
		unionId = intent.getIntExtra("unionid", -1);
		if (unionId != -1 && unionType != null) {
			loadProducts();
		} else {
			Log.e(TAG, "unionid&uniontype不能为空");
		}
	}

	private void loadProducts() {
		showPopDialog();
		System.out.println(sortOrder.substring(0, 1) + "\t" + sortOrder.substring(1, sortOrder.length())); // 测试使用

		String sortDirection = "asc";
		if (sortOrder.substring(0, 1).equals("+")) {
			sortDirection = "asc";
		} else {
			sortDirection = "desc";
		}

		String sortField = sortOrder.substring(1, sortOrder.length());
		// unionId is passed as an int and the pager as an object. The reply reaches handleResponse
		// through asyncListener.
		ApiRequests.createUnionRequest(ApiConfig.unionProductsUrl(), unionId, unionType, pager, context).getAsyncData(asyncListener);
	}

	private void handleResponse(Object response) {
		System.out.println("api处理的数据" + response);
		List<AppTaobaoProduct> productList = (JsonParser.getSendAdvertiseList(response.toString()));
		// An empty or null reply only shows the no-data message; the pager is not adjusted here.
		if (productList != null && productList.size() > 0) {
			// The first non-empty reply creates and attaches the adapter, and later replies go
			// through refresh with true.
			if (adapter == null) {
				products = productList;
				adapter = new ProductListAdapter(context);
				adapter.refresh(products);
				listView.setAdapter(adapter);
			} else {
				adapter.refresh(productList, true);
			}
		} else {
			toastshow(getString(R.string.msg_have_no_data));
		}
	}

	private void enableButtons() {
		volumeButton.setEnabled(true);
		newestButton.setEnabled(true);
		priceButton.setEnabled(true);
	}

	private void disableButtons() {
		volumeButton.setEnabled(false);
		newestButton.setEnabled(false);
		priceButton.setEnabled(false);
	}

	@Override
	public View instanceCenter() {
		View layout = getInflater().inflate(R.layout.product_list, null);

		// Reuses the product_list layout of the category screen, but hides its layout_top part.
		layout.findViewById(R.id.layout_top).setVisibility(View.GONE);

		listView = (ListView) layout.findViewById(R.id.product_list);

		footerView = getInflater().inflate(R.layout.footer_refresh_row, null);
		listView.addFooterView(footerView);
		// Footer taps go to NextPageClickListener. The footer is added before any adapter, as
		// older ListView versions require.
		footerView.setOnClickListener(new NextPageClickListener(this));

		volumeButton = (Button) layout.findViewById(R.id.tab_button_1);
		newestButton = (Button) layout.findViewById(R.id.tab_button_2);
		priceButton = (Button) layout.findViewById(R.id.tab_button_3);
		volumeButton.setOnClickListener(clickListener);
		newestButton.setOnClickListener(clickListener);
		priceButton.setOnClickListener(clickListener);

		normalIcon = R.drawable.icon_button_normal;
		selectedIcon = R.drawable.icon_button_selected;

		priceButton.setSelected(true);
		// The price tab starts selected with descending set, which matches the initial
		// "-appPrice", since "-" maps to desc in loadProducts.
		sortHelper.selectedId = priceButton.getId();
		sortHelper.descending = true;
		priceButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, selectedIcon, 0);

		listView.setOnItemClickListener(new ProductList2ItemClickListener(this));
		return layout;
	}

	@Override
	public View instanceTop() {
		String title = getString(R.string.tab_activity_gn_title);
		actionBar = new ActionBar(this, super.instanceTop(), title);
		actionBar.setMode(Mode.TITLE_AND_SERACH);
		return actionBar.getRootView();
	}

	@Override
	public void reload() {
		// Reloads with the current pager and sort order.
		loadProducts();
	}

	// Accessors for the listeners of this screen.

	public static ProductListAdapter getAdapter(ProductListActivity2 activity) {
		return activity.adapter;
	}

	public static void setAdapter(ProductListActivity2 activity, ProductListAdapter adapter) {
		activity.adapter = adapter;
	}

	public static ProductList2SortState getSortHelper(ProductListActivity2 activity) {
		return activity.sortHelper;
	}

	public static int getNormalIcon(ProductListActivity2 activity) {
		return activity.normalIcon;
	}

	public static int getSelectedIcon(ProductListActivity2 activity) {
		return activity.selectedIcon;
	}

	public static Button getVolumeButton(ProductListActivity2 activity) {
		return activity.volumeButton;
	}

	public static Button getNewestButton(ProductListActivity2 activity) {
		return activity.newestButton;
	}

	public static Button getPriceButton(ProductListActivity2 activity) {
		return activity.priceButton;
	}

	public static void setSortOrder(ProductListActivity2 activity, String sortOrder) {
		activity.sortOrder = sortOrder;
	}

	public static Pager getPager(ProductListActivity2 activity) {
		return activity.pager;
	}

	public static void handleResponse(ProductListActivity2 activity, Object response) {
		activity.handleResponse(response);
	}

	public static void enableButtons(ProductListActivity2 activity) {
		activity.enableButtons();
	}

	public static void disableButtons(ProductListActivity2 activity) {
		activity.disableButtons();
	}

	public static void loadProducts(ProductListActivity2 activity) {
		activity.loadProducts();
	}
}
