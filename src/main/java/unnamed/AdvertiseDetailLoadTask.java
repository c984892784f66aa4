/*
 * Loads one advertisement's detail off the UI thread and hands it to AdvertiseDetailActivity.
 * onPreExecute shows the activity's pop dialog, and doInBackground asks TaobaoappApi for the
 * detail of the first integer passed to execute. onPostExecute ends loading, then either stores
 * and redraws the result or shows a toast and closes the activity.
 */
package unnamed;

import android.os.AsyncTask;
import android.widget.Toast;

import com.cyvino.taobao.demo.m1.api.ApiResponse;
import com.cyvino.taobao.demo.m1.api.TaobaoappApi;
import com.cyvino.taobao.demo.m1.model.Advertise;
import com.cyvino.taobao.demo.m1.news.AdvertiseDetailActivity;
import com.libs4and.http.SimpleHttpException;

import java.io.IOException;

public class AdvertiseDetailLoadTask extends AsyncTask<Integer, Integer, ApiResponse<Advertise>> {
	
	final AdvertiseDetailActivity activity;

	private AdvertiseDetailLoadTask(AdvertiseDetailActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * The marker argument is neither read nor stored; only the activity is kept.
	 */
	public AdvertiseDetailLoadTask(AdvertiseDetailActivity activity, AccessMarker marker) {
		this(activity);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		activity.showPopDialog();
	}

	@Override
	protected ApiResponse<Advertise> doInBackground(Integer... params) {
		try {
			// Only params[0] is read, so execute must be given at least one id.
			return TaobaoappApi.getInstance().getAdvertiseDetail(activity.getApplicationContext(), params[0]);
		} catch (SimpleHttpException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Both HTTP exception types end here as a null result, which onPostExecute treats as a
		// failed load.
		return null;
	}

	@Override
	protected void onPostExecute(ApiResponse<Advertise> result) {
		super.onPostExecute(result);
		activity.endLoading();
		
		if (result == null || !result.isStatus()) {
			// A null result means the request threw, so the fixed failure text is shown; a
			// response with a false status shows the server's own message instead.
			String msg = result != null ? result.getMsg() : "获取新闻失败";
			Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
			activity.finish();
		} else {
			// The advertise is stored before refreshDetail is called.
			AdvertiseDetailActivity.setAdvertise(activity, result.getObject());
			
			AdvertiseDetailActivity.refreshDetail(activity);
		}
	}

}
