/*
 * Loads the home screen's sections one after another on a background thread: banner ads, then
 * recommended, hot and best products, then categories and news. Each response is kept in a field,
 * and publishProgress hands its step number to onProgressUpdate. That method fills the section on
 * the UI thread only when the response is non-null and its status is true. onPreExecute shows the
 * pop dialog first. The first HTTP or IO error stops the remaining requests, and onPostExecute
 * then sends -1 to the activity's handler.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.NavHomeActivity;
import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.api.ApiResponse;
import com.cyvino.taobao.demo.m1.api.Pager;
import com.cyvino.taobao.demo.m1.api.TaobaoappApi;
import com.cyvino.taobao.demo.m1.model.Advertise;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProduct;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProducttype;
import com.libs4and.http.SimpleHttpException;

import java.io.IOException;

public class HomeDataLoadTask extends AsyncTask<Void, Integer, ApiResponse<AppTaobaoProduct>> {

	/**
	 * Step numbers passed through publishProgress. They follow the order of the requests in
	 * doInBackground and select the branch in onProgressUpdate.
	 */
	private static final int STEP_AD_IMAGE = 0;
	private static final int STEP_RECOMMEND = 1;
	private static final int STEP_HOT = 2;
	private static final int STEP_BEST = 3;
	private static final int STEP_CATEGORY = 4;
	private static final int STEP_NEWS = 5;
	final NavHomeActivity homeActivity;
	/**
	 * Written on the background thread and read in onProgressUpdate after the matching
	 * publishProgress call, so each field is set before its step is handled.
	 */
	private ApiResponse<AppTaobaoProduct> recommendResponse = null;
	private ApiResponse<AppTaobaoProduct> hotResponse = null;
	private ApiResponse<AppTaobaoProduct> bestResponse = null;
	private ApiResponse<AppTaobaoProducttype> categoryResponse = null;
	private ApiResponse<Advertise> newsResponse = null;
	private ApiResponse<Advertise> adImageResponse = null;

	private HomeDataLoadTask(NavHomeActivity homeActivity) {
		this.homeActivity = homeActivity;
	}

	/**
	 * The AccessMarker argument is not stored; only the activity is kept.
	 */
	public HomeDataLoadTask(NavHomeActivity homeActivity, AccessMarker marker) {
		this(homeActivity);
	}

	@Override
	protected ApiResponse<AppTaobaoProduct> doInBackground(Void... params) {
		try {
			// Each request asks for page 1 with 6 entries, except categories, which asks for 5. If
			// a request throws, the later requests are skipped and their sections stay unfilled.
			TaobaoappApi taobaoappApi = TaobaoappApi.getInstance();
			
			// 广告banner
			adImageResponse = taobaoappApi.getHomeAdvertiseForImage(homeActivity.context, new Pager(1, 6));
			publishProgress(STEP_AD_IMAGE);
			// 推荐商品
			recommendResponse = taobaoappApi.getHomeRecommendProducts(homeActivity.getContext(), new Pager(1, 6));
			publishProgress(STEP_RECOMMEND);
			// 热销商品推荐
			hotResponse = taobaoappApi.getHomeHotProducts(homeActivity.context, new Pager(1, 6));
			publishProgress(STEP_HOT);
			bestResponse = taobaoappApi.getHomeBestProducts(homeActivity.context, new Pager(1, 6));
			publishProgress(STEP_BEST);
			// 推荐分类
			categoryResponse = taobaoappApi.getHomeCategory(homeActivity.context, new Pager(1, 5));
			publishProgress(STEP_CATEGORY);
			// 咨询
			newsResponse = taobaoappApi.getHomeAdvertiseForNews(homeActivity.context, new Pager(1, 6));
			publishProgress(STEP_NEWS);
			// Only the recommend response is returned; onPostExecute only checks it for null.
			return recommendResponse;
		} catch (SimpleHttpException e) {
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
			homeActivity.handler.sendEmptyMessage(-1);
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
		// values[0] is the single step number given to publishProgress; a value outside the six
		// steps matches no case.
		switch (values[0]) {
		// 广告banner数据加载完成
		case STEP_AD_IMAGE:
			if (adImageResponse != null && adImageResponse.isStatus()) {
				homeActivity.setUpGallery(adImageResponse.getArray());
			}
			break;
		// 推荐商品
		case STEP_RECOMMEND:
			if (recommendResponse != null && recommendResponse.isStatus()) {
				// A new adapter replaces any earlier one. setListViewHeight then sizes the list
				// after the adapter is set.
				homeActivity.recommendListAdapter = new CoverRowGridAdapter(homeActivity.getContext(), recommendResponse.getArray());
				homeActivity.recommendList.setAdapter(homeActivity.recommendListAdapter);
				ListViewHelper.setListViewHeight(homeActivity.recommendList);
			}
			// Loading ends at the recommend step whether or not that request succeeded. Later
			// sections fill in afterwards; a failed request ends it in onPostExecute.
			homeActivity.endLoading();
			break;
		// 热销商品
		case STEP_HOT:
			if (hotResponse != null && hotResponse.isStatus()) {
				homeActivity.hotProductAdapter = new CoverRowGridAdapter(homeActivity.getContext(),
						hotResponse.getArray());
				homeActivity.hotList.setAdapter(homeActivity.hotProductAdapter);
				ListViewHelper.setListViewHeight(homeActivity.hotList);
			}
			break;
		case STEP_BEST:
			if (bestResponse != null && bestResponse.isStatus()) {
				homeActivity.bestProductAdapter = new CoverRowGridAdapter(homeActivity.getContext(),
						bestResponse.getArray());
				homeActivity.bestList.setAdapter(homeActivity.bestProductAdapter);
				ListViewHelper.setListViewHeight(homeActivity.bestList);
			}
			break;
		// 推荐分类
		case STEP_CATEGORY:
			if (categoryResponse != null && categoryResponse.isStatus()) {
				homeActivity.homeCategoryAdapter.refresh(categoryResponse.getArray());
				// The adapter is refreshed before being set, and 3 is passed to setAdapter.
				homeActivity.homeCategory.setAdapter(homeActivity.homeCategoryAdapter, 3);
			
				// A footer row is built from the product type layout, tinted with menu_color and
				// labelled all_product_category. Its click opens the full category screen through
				// CategoryMoreClickListener. The footer is only added when the category request
				// succeeds.
				View view = homeActivity.getInflater().inflate(R.layout.pelement_product_type, null);
				
				TextView nameView = (TextView) view.findViewById(R.id.pelement_product_type_name);
				nameView.setBackgroundColor(homeActivity.getResources().getColor(R.color.menu_color));
				nameView.setText(homeActivity.getResources().getString(R.string.all_product_category));
				view.setOnClickListener(new CategoryMoreClickListener(this));
				
				homeActivity.homeCategory.addFooterView(view);
			}
			break;
		// 咨询
		case STEP_NEWS:
			if (newsResponse != null && newsResponse.isStatus()) {
				// Unlike the product lists, the news section reuses the adapter the activity
				// already holds and refreshes its data before setting it.
				homeActivity.homeNewsAdapter.refresh(newsResponse.getArray());
				homeActivity.homeNews.setAdapter(homeActivity.homeNewsAdapter);
			}
			break;
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The pop dialog is shown on the UI thread before any request starts.
		homeActivity.showPopDialog();
	}
	
}
