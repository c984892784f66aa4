/*
 * Lists the products of one category, a page at a time, with three sort tabs (volume, newest,
 * price) and a footer row that loads more. onCreate reads the category id and calls loadProducts,
 * which shows a progress dialog and starts an asynchronous category request; the reply goes to
 * ProductListLoadListener, not back to the caller. The sort order is one string: its first
 * character gives the direction and the rest gives the field name. The listener objects each hold
 * this activity and use the static accessors at the end to read and change its private state, such
 * as the adapter, page, sort order and buttons.
 */
package com.cyvino.taobao.demo.m1;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.cyvino.taobao.demo.m1.api.JsonParser;
import com.cyvino.taobao.demo.m1.ui.ActionBar;
import com.cyvino.taobao.demo.m1.ui.ActionBar.Mode;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProduct;
import com.ixrivan.ui.asyncdata.AsyncListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.ProductListLoadListener;
import unnamed.ProductListRefreshClickListener;
import unnamed.ProductListItemClickListener;
import unnamed.SortButtonClickListener;
import unnamed.ProductListSortState;
import unnamed.ProductListAdapter;
import unnamed.ApiRequests;
import unnamed.ApiConfig;

public class ProductListActivity extends TaoBaoActivity {
	private String TAG = "ProductListActivity";
	private ListView listView;
	private ProductListAdapter adapter;
	/**
	 * Holds the list from the first non-empty reply only; later pages go straight to the adapter.
	 */
	private List<AppTaobaoProduct> products = new ArrayList<AppTaobaoProduct>();
	/**
	 * Sent with each request as the page number and stepped back in handleResponse when a reply
	 * has no products.
	 */
	private int page = 1;
	private long catId;
	private View footerView;

	private Button volumeButton;
	private Button priceButton;
	private Button newestButton;
	private int normalIcon;
	private int selectedIcon;

	private ActionBar actionBar;
	private int pageSize = 10;
	private ProductListSortState sortHelper = new ProductListSortState(this);
	/**
	 * Starts as "-appPrice", which loadProducts turns into field appPrice with direction desc.
	 */
	private String sortOrder = "-appPrice";
	/**
	 * Both listeners are built when the fields are initialised, so they exist before onCreate and
	 * before any view is created.
	 */
	AsyncListener asyncListener = new ProductListLoadListener(this);
	View.OnClickListener clickListener = new SortButtonClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		context = this;
		super.onCreate(savedInstanceState);
		// The cast unboxes a Long, so a missing "catid" extra throws NullPointerException here
		// before anything is loaded.
		catId = (Long) getIntent().getSerializableExtra("catid");
		loadProducts();
	}

	private void loadProducts() {
		showPopDialog();
		System.out.println(sortOrder.substring(0, 1) + "\t" + sortOrder.substring(1, sortOrder.length())); // 测试使用

		String sortDirection = "asc";
		// Any first character other than "+" gives "desc"; for example, "+appPrice" gives asc on
		// appPrice. An empty sortOrder throws StringIndexOutOfBoundsException at substring(0, 1).
		if (sortOrder.substring(0, 1).equals("+")) {
			sortDirection = "asc";
		} else {
			sortDirection = "desc";
		}

		String sortField = sortOrder.substring(1, sortOrder.length());
		// catId, pageSize and page are sent as decimal strings. The parsed reply reaches
		// handleResponse through asyncListener, not through a return value here.
		ApiRequests.createCategoryListRequest(ApiConfig.categoryProductsUrl(), catId + "", sortField, sortDirection, pageSize + "", page + "",
				context).getAsyncData(asyncListener);
	}

	private void handleResponse(Object response) {
		System.out.println("api处理的数据" + response);
		// response must not be null, because toString() is called on it before parsing.
		List<AppTaobaoProduct> productList = (JsonParser.getSendAdvertiseList(response.toString()));
		if (productList != null && productList.size() > 0) {
			// The first non-empty reply creates the adapter and attaches it to the list. Every
			// later reply is passed to the two-argument refresh with true.
			if (adapter == null) {
				products = productList;
				adapter = new ProductListAdapter(context);
				adapter.refresh(products);
				listView.setAdapter(adapter);
			} else {
				adapter.refresh(productList, true);
			}
		} else {
			// On a null or empty reply the page is stepped back by one, for example from 3 to 2,
			// and a no-data message is shown. The list and adapter stay unchanged.
			page--;
			toastshow(getString(R.string.msg_have_no_data));
		}
	}

	/**
	 * Both toggles dereference the three buttons, so they only work after instanceCenter has
	 * assigned them.
	 */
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

		listView = (ListView) layout.findViewById(R.id.product_list);
		footerView = getInflater().inflate(R.layout.footer_refresh_row, null);
		// The footer is added before any adapter is set, because older ListView versions accept
		// footers only before setAdapter.
		listView.addFooterView(footerView);
		footerView.setOnClickListener(new ProductListRefreshClickListener(this));
		volumeButton = (Button) layout.findViewById(R.id.tab_button_1);
		newestButton = (Button) layout.findViewById(R.id.tab_button_2);
		priceButton = (Button) layout.findViewById(R.id.tab_button_3);
		volumeButton.setOnClickListener(clickListener);
		newestButton.setOnClickListener(clickListener);
		priceButton.setOnClickListener(clickListener);

		normalIcon = R.drawable.icon_button_normal;
		selectedIcon = R.drawable.icon_button_selected;

		// The price tab starts selected: sortHelper stores its view id, and the selected icon goes
		// in the right-hand compound drawable slot, where 0 in the other slots means no drawable.
		priceButton.setSelected(true);
		sortHelper.sortField = priceButton.getId();
		sortHelper.ascending = true;
		priceButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, selectedIcon, 0);

		listView.setOnItemClickListener(new ProductListItemClickListener(this));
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
		// Reloads using whatever page and sortOrder the listeners have left set.
		loadProducts();
	}

	// Accessors for the listeners of this screen.

	public static ProductListAdapter getAdapter(ProductListActivity activity) {
		return activity.adapter;
	}

	public static void setAdapter(ProductListActivity activity, ProductListAdapter adapter) {
		activity.adapter = adapter;
	}

	public static ProductListSortState getSortHelper(ProductListActivity activity) {
		return activity.sortHelper;
	}

	public static int getNormalIcon(ProductListActivity activity) {
		return activity.normalIcon;
	}

	public static int getSelectedIcon(ProductListActivity activity) {
		return activity.selectedIcon;
	}

	public static Button getVolumeButton(ProductListActivity activity) {
		return activity.volumeButton;
	}

	public static Button getNewestButton(ProductListActivity activity) {
		return activity.newestButton;
	}

	public static Button getPriceButton(ProductListActivity activity) {
		return activity.priceButton;
	}

	public static void setSortOrder(ProductListActivity activity, String sortOrder) {
		activity.sortOrder = sortOrder;
	}

	/**
	 * Sets the page outright, and the next loadProducts sends this value unchanged.
	 */
	public static void setPage(ProductListActivity activity, int page) {
		activity.page = page;
	}

	/**
	 * Steps the page forward; handleResponse undoes one step when that page returns no products.
	 */
	public static void incrementPage(ProductListActivity activity) {
		activity.page++;
	}

	public static void handleResponse(ProductListActivity activity, Object response) {
		activity.handleResponse(response);
	}

	public static void enableButtons(ProductListActivity activity) {
		activity.enableButtons();
	}

	public static void disableButtons(ProductListActivity activity) {
		activity.disableButtons();
	}

	public static void loadProducts(ProductListActivity activity) {
		activity.loadProducts();
	}
}
