/*
 * Loads every section of the home screen in one background pass: image advertisements, three
 * product lists, categories and news advertisements, fetched in that order and each stored in its
 * own field. After each fetch it publishes a step code, and onProgressUpdate reads the matching
 * field on the UI thread to fill that section, so sections appear one by one. A loading dialog is
 * shown before the first fetch. If any fetch throws, the later ones are skipped and onPostExecute
 * posts -1 to the gallery handler.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.NavHomeActivity2;
import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.api.ApiResponse;
import com.cyvino.taobao.demo.m1.api.Pager;
import com.cyvino.taobao.demo.m1.api.TaobaoappApi;
import com.cyvino.taobao.demo.m1.model.Advertise;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProduct;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProducttype;
import com.libs4and.http.SimpleHttpException;

import java.io.IOException;

public class NavHome2DataLoadTask extends AsyncTask<Void, Integer, ApiResponse<AppTaobaoProduct>> {
	
	/**
	 * Step codes passed through publishProgress, in fetch order; each selects which response field
	 * onProgressUpdate reads.
	 */
	private static final int STEP_ADVERTISE_IMAGE = 0, 
							STEP_RECOMMEND_PRODUCTS = 1, 
							STEP_HOT_PRODUCTS = 2, 
							STEP_BEST_PRODUCTS = 3, 
							STEP_CATEGORY = 4,
							STEP_ADVERTISE_NEWS = 5;
	
	/**
	 * Package-private so MoreCategoryClickListener can reach the activity through this task.
	 */
	final NavHomeActivity2 activity;
	
	/**
	 * Private so that callers use the public constructor, which takes an AccessMarker it does not
	 * store and delegates here.
	 */
	private NavHome2DataLoadTask(NavHomeActivity2 activity) {
		this.activity = activity;
	}

	public NavHome2DataLoadTask(NavHomeActivity2 activity, AccessMarker marker) {
		this(activity);
	}

	/**
	 * Each field is assigned on the background thread just before its step is published, so the
	 * matching case in onProgressUpdate reads the freshly loaded value.
	 */
	private ApiResponse<AppTaobaoProduct> recommendResponse = null;
	private ApiResponse<AppTaobaoProduct> hotResponse = null;
	private ApiResponse<AppTaobaoProduct> bestResponse = null;
	private ApiResponse<AppTaobaoProducttype> categoryResponse = null;
	private ApiResponse<Advertise> newsAdvertiseResponse = null;
	private ApiResponse<Advertise> imageAdvertiseResponse = null;

	@Override
	protected ApiResponse<AppTaobaoProduct> doInBackground(Void... params) {
		try {
			TaobaoappApi api = TaobaoappApi.getInstance();
			// 广告加载
			imageAdvertiseResponse = api.getHomeAdvertiseForImage(this.activity.context, new Pager(1, 6));
			// Publishing right after each fetch lets the banner appear before the remaining
			// requests finish.
			publishProgress(STEP_ADVERTISE_IMAGE);
			// 推荐产品加载
			recommendResponse = api.getHomeRecommendProducts(activity.getContext(), new Pager(1, 6));
			publishProgress(STEP_RECOMMEND_PRODUCTS);
			// 热销产品加载
			hotResponse = api.getHomeHotProducts(this.activity.context, new Pager(1, 6));
			publishProgress(STEP_HOT_PRODUCTS);
			// 精选产品加载
			bestResponse = api.getHomeBestProducts(this.activity.context, new Pager(1, 6));
			publishProgress(STEP_BEST_PRODUCTS);
			// 产品分类加载
			categoryResponse = api.getHomeCategory(this.activity.context, new Pager(1, 5));
			publishProgress(STEP_CATEGORY);

			newsAdvertiseResponse = api.getHomeAdvertiseForNews(this.activity.context, new Pager(1, 6));
			publishProgress(STEP_ADVERTISE_NEWS);
			// The returned value only carries the recommended products; onPostExecute only checks
			// it for null.
			return recommendResponse;
		} catch (SimpleHttpException e) {
			// An exception in any request ends the pass: later fields stay null, their steps are
			// never published, and the method falls through to return null.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(ApiResponse<AppTaobaoProduct> result) {
		super.onPostExecute(result);
		// A failed request returns null: the handler ends loading and offers to reload.
		if (result == null) {
			NavHomeActivity2.getGalleryHandler(activity).sendEmptyMessage(-1);
		}
	}
	@Override
	protected void onProgressUpdate(Integer... progress) {
		super.onProgressUpdate(progress);
		// Every case checks both null and isStatus, so a missing or unsuccessful response leaves
		// that section as it was.
		switch (progress[0]) {
			case STEP_ADVERTISE_IMAGE:
				if (imageAdvertiseResponse != null && imageAdvertiseResponse.isStatus()) {
					NavHomeActivity2.setUpGallery(activity, imageAdvertiseResponse.getArray());
				}
				break;
			case STEP_RECOMMEND_PRODUCTS :
				if (recommendResponse != null && recommendResponse.isStatus()) {
					// A new grid adapter is built from the response array, attached, and the list
					// view's height is then set from its content by ListViewHelper; the hot and
					// best steps follow the same pattern.
					NavHomeActivity2.setFirstAdapter(activity, new CoverRowGridAdapter(activity.getContext(), recommendResponse.getArray()));
					NavHomeActivity2.getFirstListView(activity).setAdapter(NavHomeActivity2.getFirstAdapter(activity));
					ListViewHelper.setListViewHeight(NavHomeActivity2.getFirstListView(activity));	
				}
				// The loading indicator is ended after the recommended step even when that
				// response failed, so the screen stops waiting once the first product list is
				// handled while later sections fill in.
				this.activity.endLoading();
				break;
			case STEP_HOT_PRODUCTS :
				// 加载热销产品
				if (hotResponse != null && hotResponse.isStatus()) {
					NavHomeActivity2.setHotAdapter(activity, new CoverRowGridAdapter(activity.getContext(), hotResponse.getArray()));
					NavHomeActivity2.getHotListView(activity).setAdapter(NavHomeActivity2.getHotAdapter(activity));
					ListViewHelper.setListViewHeight(NavHomeActivity2.getHotListView(activity));	
				}
				break;
			case STEP_BEST_PRODUCTS :
				if (bestResponse != null && bestResponse.isStatus()) {
					NavHomeActivity2.setRecommendAdapter(activity, new CoverRowGridAdapter(activity.getContext(), bestResponse.getArray()));
					NavHomeActivity2.getRecommendListView(activity).setAdapter(NavHomeActivity2.getRecommendAdapter(activity));
					ListViewHelper.setListViewHeight(NavHomeActivity2.getRecommendListView(activity));
				}
				break;
			case STEP_CATEGORY :
				if (this.categoryResponse != null && this.categoryResponse.isStatus()) {
					// The existing category adapter is refreshed with the new items and reattached
					// to the grid.
					NavHomeActivity2.getCategoryAdapter(activity).refresh(categoryResponse.getArray());
					NavHomeActivity2.getCategoryGrid(activity).setAdapter(NavHomeActivity2.getCategoryAdapter(activity),3);
					
					// A "more categories" cell is built from the same layout as the category
					// cells, given a red background and the nav_more_category text, and added as
					// the grid's footer.
					View container = NavHomeActivity2.getActivityInflater(activity).inflate(R.layout.item_grid_navcategory_home,
							null);
					TextView textView = (TextView) container.findViewById(R.id.homeCatename);
					textView.setBackgroundColor(this.activity.getResources().getColor(R.color.red));
					textView.setText(this.activity.getResources().getString(R.string.nav_more_category));

					// The listener receives this task rather than the activity and reaches the
					// activity through the package-private field.
					container.setOnClickListener(new MoreCategoryClickListener(this));
					NavHomeActivity2.getCategoryGrid(activity).addFooterView(container);
				}
				break;
			case STEP_ADVERTISE_NEWS :
				if (newsAdvertiseResponse != null && newsAdvertiseResponse.isStatus()) {
					// The news advertisements refill the existing fixed-list adapter, which is
					// then reattached to the fixed list.
					NavHomeActivity2.getFixedListAdapter(activity).refresh(newsAdvertiseResponse.getArray());
					NavHomeActivity2.getFixedList(activity).setAdapter(NavHomeActivity2.getFixedListAdapter(activity));
				}
				break;
		}
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Runs on the UI thread before doInBackground starts, so the dialog is up before the first
		// request.
		activity.showPopDialog();
	}
}
