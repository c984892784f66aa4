/*
 * Background task that fetches page 1 of the "home" dynamic info list, with 24 items per page. On
 * the UI thread it then hands the array to NavHomeActivity3.startDynamicRoll, which starts
 * rotating the items.
 */
package unnamed;

import android.os.AsyncTask;

import com.cyvino.taobao.demo.m1.NavHomeActivity3;
import com.cyvino.taobao.demo.m1.api.ApiResponse;
import com.cyvino.taobao.demo.m1.api.Pager;
import com.cyvino.taobao.demo.m1.api.TaobaoappApi;
import com.cyvino.taobao.demo.m1.vo.DynamicInfo;
import com.libs4and.http.SimpleHttpException;

import java.io.IOException;

public class HomeDynamicLoadTask extends
	AsyncTask<Void, Integer, ApiResponse<DynamicInfo>> {

	final NavHomeActivity3 activity;

	public HomeDynamicLoadTask(NavHomeActivity3 ctx) {
		activity = ctx;
	}

	public HomeDynamicLoadTask(NavHomeActivity3 ctx, AccessMarker marker) {
		this(ctx);
	}
	
	@Override
	protected ApiResponse<DynamicInfo> doInBackground(Void... params) {

		// The request runs off the UI thread. A SimpleHttpException or IOException is printed to
		// the stack trace and turns into a null result.
		try {
			return TaobaoappApi.getInstance().getDynamicList(activity.getApplicationContext(),
					"home", new Pager(1, 24));
		} catch (SimpleHttpException e) {
			e.printStackTrace();// TODO 提示用戶
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(ApiResponse<DynamicInfo> result) {
		super.onPostExecute(result);
		// A null result from a failed request means startDynamicRoll is never called, so no
		// rotation starts.
		if (result != null) {
			NavHomeActivity3.startDynamicRoll(activity, result.getArray());
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
