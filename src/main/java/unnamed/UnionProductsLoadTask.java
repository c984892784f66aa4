/*
 * Loads products linked to the advertisement shown in AdvertiseDetailActivity and puts them in its
 * grid table. doInBackground reads the advertise's app id and the activity's adType and requests
 * them with Pager(1, 6). onPostExecute builds a new AdvertiseProductGridAdapter, sets it on the
 * grid with 3 and sends empty message 0 to the activity's handler. Failures and empty lists leave
 * the grid unchanged and send no message, and this task neither shows nor ends a loading dialog.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Handler;

import com.cyvino.taobao.demo.m1.api.ApiResponse;
import com.cyvino.taobao.demo.m1.api.Pager;
import com.cyvino.taobao.demo.m1.api.TaobaoappApi;
import com.cyvino.taobao.demo.m1.model.Advertise;
import com.cyvino.taobao.demo.m1.news.AdvertiseDetailActivity;
import com.cyvino.taobao.demo.m1.ui.GridTable;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProduct;
import com.libs4and.http.SimpleHttpException;

import java.io.IOException;
import java.util.List;

public class UnionProductsLoadTask extends AsyncTask<Void, Integer, ApiResponse<AppTaobaoProduct>> {
	
	final AdvertiseDetailActivity activity;

	@Override
	protected ApiResponse<AppTaobaoProduct> doInBackground(Void... params) {
		// This runs on the background thread, so the advertise must already be set, for example by
		// AdvertiseDetailLoadTask, before this task executes.
		Advertise adv = AdvertiseDetailActivity.getAdvertise(activity);
		int appId = adv.getAppId();

		try {
			return TaobaoappApi.getInstance().getUnionProducts(activity.getApplicationContext(), 
							new Pager(1, 6), appId, activity.adType);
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
		
		if (result != null && result.isStatus()) {
			List<AppTaobaoProduct> array = result.getArray();
			
			if (array != null && array.size() > 0) {
				// The activity is passed twice, once as the owning activity and once as the
				// Context.
				AdvertiseProductGridAdapter adapter = new AdvertiseProductGridAdapter(activity, activity, array);
				GridTable gridTable = AdvertiseDetailActivity.getGridTable(activity);
				gridTable.setAdapter(adapter, 3);
				
				Handler handler = AdvertiseDetailActivity.getHandler(activity);
				// The message is sent only after the adapter has been set on the grid.
				handler.sendEmptyMessage(0);
			}
		} 
	}

	private UnionProductsLoadTask(AdvertiseDetailActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * The marker argument is neither read nor stored; only the activity is kept.
	 */
	public UnionProductsLoadTask(AdvertiseDetailActivity activity, AccessMarker marker) {
		this(activity);
	}
	
}
