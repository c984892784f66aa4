/*
 * Loads the home screen's data in one background pass: image ads, then recommended, hot and best
 * products, then categories, then news ads. Each response is stored in its own field, and a step
 * code is published right after it arrives. onProgressUpdate runs on the UI thread and binds the
 * response for that step to its adapter and view, reading the field only after it has been set.
 * The pop dialog opened in onPreExecute is closed at the recommend step. After a failure,
 * onPostExecute sends -1 to the gallery handler.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.NavHomeActivity3;
import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.api.ApiResponse;
import com.cyvino.taobao.demo.m1.api.Pager;
import com.cyvino.taobao.demo.m1.api.TaobaoappApi;
import com.cyvino.taobao.demo.m1.model.Advertise;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProduct;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProducttype;
import com.libs4and.http.SimpleHttpException;

import java.io.IOException;

public class NavHome3DataLoadTask extends
	AsyncTask<Void, Integer, ApiResponse<AppTaobaoProduct>> {

	/**
	 * Step codes passed to publishProgress. Each one names the response that has just been stored
	 * and should be bound next.
	 */
	private static final int PROGRESS_ADS = 0;
	private static final int PROGRESS_RECOMMEND = 1;
	private static final int PROGRESS_HOT = 2;
	private static final int PROGRESS_BEST = 3;
	private static final int PROGRESS_CATEGORY = 4;
	private static final int PROGRESS_NEWS = 5;
	/**
	 * Package-private so that NavHome3CategoryMoreClickListener can reach the activity through
	 * this task.
	 */
	final NavHomeActivity3 activity;

	/**
	 * One response per request, written in the background. If a request throws, that response and
	 * all later ones stay null.
	 */
	private ApiResponse<AppTaobaoProduct> recommendResponse = null;
	private ApiResponse<AppTaobaoProduct> hotResponse = null;
	private ApiResponse<AppTaobaoProduct> bestResponse = null;
	private ApiResponse<AppTaobaoProducttype> categoryResponse = null;
	private ApiResponse<Advertise> newsAdResponse = null;
	private ApiResponse<Advertise> imageAdResponse = null;
	
	public NavHome3DataLoadTask(NavHomeActivity3 ctx) {
		activity = ctx;
	}

	public NavHome3DataLoadTask(NavHomeActivity3 ctx, AccessMarker marker) {
		this(ctx);
	}
	
	@Override
	protected ApiResponse<AppTaobaoProduct> doInBackground(Void... params) {

		try {
			
			TaobaoappApi api = TaobaoappApi.getInstance();

			// Image and news ads ask for 6 items per page; the product lists and categories ask
			// for 5 each. The first exception skips every request after it.
			imageAdResponse = api.getHomeAdvertiseForImage(activity.context,
					new Pager(1, 6));
			// Publishing right after each fetch lets the UI fill each section as soon as its data
			// arrives, without waiting for all six requests.
			publishProgress(PROGRESS_ADS);
			
			recommendResponse = api.getHomeRecommendProducts(activity.getContext(),
					new Pager(1, 5));
			publishProgress(PROGRESS_RECOMMEND);
			
			hotResponse = api.getHomeHotProducts(
					activity.context, new Pager(1, 5));
			publishProgress(PROGRESS_HOT);
			
			bestResponse = api.getHomeBestProducts(
					activity.context, new Pager(1, 5));
			publishProgress(PROGRESS_BEST);
			
			categoryResponse = api.getHomeCategory(activity.context, new Pager(1, 5));
			publishProgress(PROGRESS_CATEGORY);
			
			newsAdResponse = api.getHomeAdvertiseForNews(
					activity.context, new Pager(1, 6));
			publishProgress(PROGRESS_NEWS);
			
			// The recommend response is returned; onPostExecute only checks it for null.
			return recommendResponse;
		} catch (SimpleHttpException e) {
			// An exception returns null, but sections already published stay bound. For example, a
			// failure in the hot request leaves the ads and recommendations on screen.
			e.printStackTrace();//TODO 提示用戶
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
			NavHomeActivity3.getGalleryHandler(activity).sendEmptyMessage(-1);
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
		
		// values[0] holds the single step code published for this call.
		switch (values[0]) {
		
		case PROGRESS_ADS:
			// A response must be non-null and have isStatus true. Otherwise the section is left as
			// it was.
			if (imageAdResponse !=null && imageAdResponse.isStatus()) {
				NavHomeActivity3.setUpGallery(activity, imageAdResponse.getArray());
			}
			break;
			
		case PROGRESS_RECOMMEND:
			if (recommendResponse != null && recommendResponse.isStatus()) {
				// Each product section gets a new PairTripleGridAdapter that is stored on the
				// activity and bound to its list. ListViewHelper.setListViewHeight then runs on
				// the list once the adapter is in place.
				NavHomeActivity3.setFirstAdapter(activity, new PairTripleGridAdapter(activity.getContext(),
						recommendResponse.getArray()));
				NavHomeActivity3.getFirstListView(activity).setAdapter(
						NavHomeActivity3.getFirstAdapter(activity));
				ListViewHelper.setListViewHeight(NavHomeActivity3.getFirstListView(activity));
			}
			// endLoading runs whether or not the recommend response succeeded, so loading ends
			// once the second request has returned.
			activity.endLoading();
			break;
		case PROGRESS_HOT:
			if (hotResponse !=null && hotResponse.isStatus()) {
				NavHomeActivity3.setHotAdapter(activity, new PairTripleGridAdapter(activity.getContext(),
						hotResponse.getArray()));
				NavHomeActivity3.getHotListView(activity).setAdapter(NavHomeActivity3.getHotAdapter(activity));
				ListViewHelper.setListViewHeight(NavHomeActivity3.getHotListView(activity));
			}
			break;
		case PROGRESS_BEST:
			// Best products go into the activity's recommend adapter and recommend list view.
			if (bestResponse != null && bestResponse.isStatus()) {
				NavHomeActivity3.setRecommendAdapter(activity, new PairTripleGridAdapter(activity
						.getContext(), bestResponse.getArray()));
				NavHomeActivity3.getRecommendListView(activity).setAdapter(
						NavHomeActivity3.getRecommendAdapter(activity));
				ListViewHelper.setListViewHeight(NavHomeActivity3.getRecommendListView(activity));
			}
			break;
			
		case PROGRESS_CATEGORY:
			// The activity's existing category adapter is refreshed with the new array rather than
			// replaced.
			if (categoryResponse != null && categoryResponse.isStatus()) {
				//TODO 分類更多
				NavHomeActivity3.getCategoryAdapter(activity).refresh(categoryResponse.getArray());
				// Categories are bound with the argument 3, and the "more" cell is appended after
				// them through addFooterView.
				NavHomeActivity3.getCategoryGrid(activity).setAdapter(NavHomeActivity3.getCategoryAdapter(activity), 3);
				
				//更多
				View moreView = NavHomeActivity3.getActivityInflater(activity).inflate(R.layout.custom_gridview_item, null);
				// The more cell reuses the grid item layout, with the flat_dark background and the
				// home_more text.
				TextView title =  (TextView) moreView.findViewById(R.id.title);
				title.setBackgroundColor(activity.getResources().getColor(R.color.flat_dark));
				title.setText(activity.getResources().getString(R.string.home_more));
				// The listener keeps a reference to this task and reaches the activity through it.
				moreView.setOnClickListener(new NavHome3CategoryMoreClickListener(this));
				
				NavHomeActivity3.getCategoryGrid(activity).addFooterView(moreView);
			}
			break;
			
		case PROGRESS_NEWS:
			if (newsAdResponse !=null && newsAdResponse.isStatus()) {
				//TODO 新聞公告
				NavHomeActivity3.getFixedListAdapter(activity).refresh(newsAdResponse.getArray());
				// News ads refresh the fixed list's existing adapter, which is then bound to the
				// fixed list again.
				NavHomeActivity3.getFixedList(activity).setAdapter(NavHomeActivity3.getFixedListAdapter(activity));
			}
			break;
		
		}
		
		
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The pop dialog is shown before any request starts. The recommend step, or the handler
		// after a failed request, then ends it.
		activity.showPopDialog();
}
}
