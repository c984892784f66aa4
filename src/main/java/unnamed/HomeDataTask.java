/*
 * Loads the home screen data in the background in a fixed order: ad images, then recommended, hot
 * and best products, then categories, then news. After each request it publishes a step code, and
 * onProgressUpdate on the UI thread fills the matching gallery, grid or list from the field that
 * request set. A failure stops the chain, and onPostExecute then sends -1 to the home handler.
 * onPreExecute shows the pop dialog before any request starts.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.NavHomeActivity_;
import com.cyvino.taobao.demo.m1.api.ApiResponse;
import com.cyvino.taobao.demo.m1.api.Pager;
import com.cyvino.taobao.demo.m1.api.TaobaoappApi;
import com.cyvino.taobao.demo.m1.model.Advertise;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProduct;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProducttype;
import com.libs4and.http.SimpleHttpException;

import java.io.IOException;

/**
 * 获取一些定义的产品： 新推荐 热销、人气、分类图、新闻等
 * 
 *
 */
public class HomeDataTask extends  AsyncTask<Void, Integer, ApiResponse<AppTaobaoProduct>> {final NavHomeActivity_ activity;
	/**
	 * Responses are kept in fields because onProgressUpdate receives only the step code and has to
	 * read the response that was just loaded.
	 */
	private ApiResponse<AppTaobaoProduct> recommendProducts = null,hotProducts=null,bestProducts=null;
	private ApiResponse<AppTaobaoProducttype> categoryResponse = null;
	private ApiResponse<Advertise> newsResponse = null, adResponse = null;

	/**
	 * Step codes passed through publishProgress; each one selects the field and the view that
	 * onProgressUpdate updates.
	 */
	private static final int STEP_AD_IMAGE = 0, STEP_RECOMMEND = 1, STEP_HOT= 2,STEP_BEST= 3,STEP_CATEGORY= 4,STEP_NEWS= 5;
	
	private HomeDataTask(NavHomeActivity_ activity) {
		super();
		this.activity = activity;
	}

	/**
	 * This is the only public constructor; it also takes an AccessMarker and delegates to the
	 * private constructor.
	 */
	public HomeDataTask(NavHomeActivity_ activity, AccessMarker marker) {
		this(activity);
	}

	@Override
	protected ApiResponse<AppTaobaoProduct> doInBackground(Void... params) {
		try {
			TaobaoappApi api=TaobaoappApi.getInstance();
			adResponse = api.getHomeAdvertiseForImage(activity.context, new Pager(1,6));
			// Publishing right after each request lets each section appear as soon as its data
			// arrives, instead of all at the end.
			publishProgress(STEP_AD_IMAGE);
			
			
			recommendProducts = api.getHomeRecommendProducts(activity.getContext(), new Pager(1,8));
			publishProgress(STEP_RECOMMEND);
			
			hotProducts = api.getHomeHotProducts(activity.context, new Pager(1,8));
			publishProgress(STEP_HOT);
			
			bestProducts = api.getHomeBestProducts(activity.context, new Pager(1,8));
			publishProgress(STEP_BEST);
			
			categoryResponse = api.getHomeCategory(activity.context, new Pager(1,5));
			publishProgress(STEP_CATEGORY);
			
			newsResponse = api.getHomeAdvertiseForNews(activity.context, new Pager(1,6));
			publishProgress(STEP_NEWS);
			// Only the recommended products are returned. onPostExecute only checks them for null.
			return recommendProducts;
		} catch (SimpleHttpException e) {
			// Any HTTP or I/O failure skips the remaining requests; sections already published
			// stay filled, and null is returned.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}	
		return null;
	}

	@Override
	protected void onPostExecute(ApiResponse<AppTaobaoProduct> response) {
		super.onPostExecute(response);
		// A failed request returns null: the handler ends loading and offers to reload.
		if (response == null) {
			NavHomeActivity_.getHomeHandler(activity).sendEmptyMessage(-1);
		}
	}

	@Override
	protected void onProgressUpdate(Integer... progress) {
		super.onProgressUpdate(progress);
	// progress[0] is the single step code passed to publishProgress.
	switch(progress[0]) {
		case STEP_AD_IMAGE:
			// A null response or a failed status leaves that section unchanged; the same rule
			// holds for every step below.
			if (adResponse != null && adResponse.isStatus()) {
				NavHomeActivity_.setUpGallery(activity,adResponse.getArray());
			}
			break;
//	推荐新产品	
		case STEP_RECOMMEND:
			if (recommendProducts != null && recommendProducts.isStatus()) {
				NavHomeActivity_.getTopGridAdapter(activity).refresh(recommendProducts.getArray());
				// Each product grid is given 3 columns.
				NavHomeActivity_.getTopGrid(activity).setAdapter(NavHomeActivity_.getTopGridAdapter(activity), 3);
			}
			// endLoading runs at this step whether or not the recommended products loaded, before
			// the later sections arrive.
			activity.endLoading();
			break;
		//热销
		case STEP_HOT:
			System.out.println("hot:"+hotProducts);
			if (hotProducts != null && hotProducts.isStatus()) {
				NavHomeActivity_.getSecondGridAdapter(activity).refresh(hotProducts.getArray());
				NavHomeActivity_.getSecondGrid(activity).setAdapter(NavHomeActivity_.getSecondGridAdapter(activity), 3);
			}
			break;
		case STEP_BEST:
			if (bestProducts != null && bestProducts.isStatus()) {
				NavHomeActivity_.getThirdGridAdapter(activity).refresh(bestProducts.getArray());
				NavHomeActivity_.getThirdGrid(activity).setAdapter(NavHomeActivity_.getThirdGridAdapter(activity), 3);
			}
			break;
		case STEP_CATEGORY:
			if(categoryResponse!=null&&categoryResponse.isStatus()){
				NavHomeActivity_.getDynamicAdapter(activity).refresh(categoryResponse.getArray());
				
				//规则是3列
				NavHomeActivity_.getProductTable(activity).setAdapter(NavHomeActivity_.getDynamicAdapter(activity), 3);
				
				// After the categories comes a footer cell with the menu_color background and the
				// all-categories text; tapping it opens the main category screen.
				View v=NavHomeActivity_.getInflater(activity).inflate(R.layout.pelement_product_type, null);
				TextView nameView=(TextView) v.findViewById(R.id.pelement_product_type_name);
				nameView.setBackgroundColor(activity.getResources().getColor(R.color.menu_color));
				nameView.setText(activity.getResources().getString(R.string.all_product_category));
				
				v.setOnClickListener(
						//列表点击,跳转到目录页面；
						new MainCategoryClickListener(this));
				NavHomeActivity_.getProductTable(activity).addFooterView(v);
			}
			break;
		case STEP_NEWS:
			if (newsResponse != null && newsResponse.isStatus()) {
				NavHomeActivity_.getFixedListAdapter(activity).refresh(newsResponse.getArray());
				// The news list gets a plain setAdapter with no column count.
				NavHomeActivity_.getFixedList(activity).setAdapter(NavHomeActivity_.getFixedListAdapter(activity));
			}
			break;
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Runs on the UI thread before doInBackground starts.
		activity.showPopDialog();
	}

}
