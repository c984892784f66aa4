/*
 * Fetches the first page of 24 "home" dynamic info entries on a background thread. On success it
 * passes the entry array to the home activity's startDynamicTimer. HTTP and IO errors are printed
 * and give a null result, so the timer is not started.
 */
package unnamed;

import android.os.AsyncTask;

import com.cyvino.taobao.demo.m1.NavHomeActivity;
import com.cyvino.taobao.demo.m1.api.ApiResponse;
import com.cyvino.taobao.demo.m1.api.Pager;
import com.cyvino.taobao.demo.m1.api.TaobaoappApi;
import com.cyvino.taobao.demo.m1.vo.DynamicInfo;
import com.libs4and.http.SimpleHttpException;

import java.io.IOException;

public class DynamicLoadTask extends AsyncTask<Void, Integer, ApiResponse<DynamicInfo>> {

	final NavHomeActivity homeActivity;

	private DynamicLoadTask(NavHomeActivity homeActivity) {
		this.homeActivity = homeActivity;
	}

	/**
	 * The AccessMarker argument is neither stored nor used; only the activity is kept.
	 */
	public DynamicLoadTask(NavHomeActivity homeActivity, AccessMarker marker) {
		this(homeActivity);
	}

	@Override
	protected ApiResponse<DynamicInfo> doInBackground(Void... params) {
		try {
			return TaobaoappApi.getInstance().getDynamicList(
					homeActivity.getApplicationContext(), "home", new Pager(1, 24));
		} catch (SimpleHttpException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(ApiResponse<DynamicInfo> result) {
		super.onPostExecute(result);
		// A null result from a failed request leaves the activity untouched. The response status
		// is not checked here.
		if (result != null) {
			homeActivity.startDynamicTimer(result.getArray());
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
