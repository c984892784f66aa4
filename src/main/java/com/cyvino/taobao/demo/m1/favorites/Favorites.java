/*
 * Shows the user's favourites as a paged list and lets items be removed. onCreate builds the
 * handler and requests page pageIndex of pageSize rows. The response reaches onDataReceived
 * through dataListener and is parsed by applyCollectData, which creates the adapter on the first
 * non-empty page and passes later pages to it. Helper classes reach this activity's private state
 * only through the static methods that take the page as an argument: nextPage followed by
 * reloadFavorites fetches the next page, and removeFavorite starts a background removal.
 */
package com.cyvino.taobao.demo.m1.favorites;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.TaoBaoActivity;
import com.cyvino.taobao.demo.m1.api.JsonParser;
import com.cyvino.taobao.demo.m1.vo.ProductInfo;
import com.ixrivan.ui.asyncdata.AsyncListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiConfig;
import unnamed.ApiRequests;
import unnamed.CancelCollectThread;
import unnamed.FavoritesAdapter;
import unnamed.FavoritesClickListener;
import unnamed.FavoritesDataListener;
import unnamed.FavoritesHandler;
import unnamed.FavoritesItemClickListener;

/**
 * 我的收藏
 * 
 */
public class Favorites extends TaoBaoActivity {

    private final static CharSequence titleText = "我的收藏";

    private ListView listView;

    private FavoritesAdapter adapter;

    /**
     * Built in onCreate and handed to the FavoritesAdapter, so it must be set before any data
     * arrives.
     */
    private Handler handler;

    /**
     * 1-based number of the last page requested; raised by nextPage and lowered again when a page
     * comes back empty.
     */
    private int pageIndex = 1;

    private int pageSize = 10;

    private View footerView;

    private final int lowerBound = 5;

    private final int upperBound = 6;

    private List<ProductInfo> products = new ArrayList<ProductInfo>();

    @Override
    public View instanceBottom() {
        return null;
    }

    @Override
    public View instanceCenter() {
        View center_view = getInflater().inflate(R.layout.favorites, null);

        listView = (ListView) center_view.findViewById(R.id.favorities_list);
        footerView = getInflater().inflate(R.layout.all_list_foot, null);
        listView.addFooterView(footerView);
        footerView.setOnClickListener(new FavoritesClickListener(Favorites.this));
        listView.setOnItemClickListener(new FavoritesItemClickListener(Favorites.this));

        return center_view;
    }

    @Override
    public View instanceTop() {
        View top_view = super.instanceTop();
        TextView title = (TextView) top_view.findViewById(R.id.top_view_text);
        title.setText(titleText);
        return top_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before loadFavorites so the handler exists by the time the response builds the
        // adapter.
        handler = new FavoritesHandler(this);
        loadFavorites();
    }

    AsyncListener dataListener = new FavoritesDataListener(this);

    private void loadFavorites() {
        super.showPopDialog();
        // Both paging values go out as strings, e.g. "10" and "1" on the first load.
        ApiRequests.createPagedRequest(ApiConfig.getFavoritesApi(),
                String.valueOf(pageSize), String.valueOf(pageIndex), context)
                .getAsyncData(dataListener);
    }

    /**
     * Only advances the counter; the caller must still call reloadFavorites to fetch the new page.
     */
    public static int nextPage(Favorites currentPage) {
        currentPage.pageIndex += 1;
        return currentPage.pageIndex;

    }

    public static void onDataReceived(Favorites currentPage, Object data) {
        currentPage.applyCollectData(data);
    }

    public static void removeFavorite(Favorites currentPage, String productId) {
        currentPage.startRemoveRequest(productId);
    }

    private void applyCollectData(Object json) {
        System.out.println("api处理的数据" + json);
        // json must be non-null because toString is called on it; a null or empty parse result
        // takes the else branch.
        List<ProductInfo> items = JsonParser.getCollectProduct(json.toString());
        if (items != null && items.size() > 0) {
            // The first non-empty page creates the adapter and attaches it to the list; products
            // is assigned only here, and later pages go through the two-argument refresh.
            if (adapter == null) {
                products = items;
                adapter = new FavoritesAdapter(context, handler);
                adapter.refresh(products);
                listView.setAdapter(adapter);
            } else {
                adapter.refresh(items, true);
            }
        } else {
            // Rolls the counter back so the next nextPage asks for the same page again, e.g. page
            // 3 comes back empty, the counter returns to 2, and the following nextPage requests 3
            // once more.
            pageIndex--;
            toastshow(getString(R.string.favorites_loaded_fail));
        }
    }

    private void startRemoveRequest(String id) {
        super.showPopDialog();
        // The removal runs on a new thread with the product id, so this method returns at once.
        new CancelCollectThread(this, id).start();
    }

    public static void reloadFavorites(Favorites currentPage) {
        currentPage.loadFavorites();
    }

    /**
     * Returns the same context as getParentActivity.
     */
    public static TaoBaoActivity getHostActivity(Favorites currentPage) {
        return currentPage.context;
    }

    public static TaoBaoActivity getParentActivity(Favorites currentPage) {
        return currentPage.context;
    }

    public static Handler getHandler(Favorites currentPage) {
        return currentPage.handler;
    }

}
