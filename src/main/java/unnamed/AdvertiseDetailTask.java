/*
 * Loads one advertise off the main thread and turns it into a screen change for the notification
 * list. Callers run execute with the advertise id as the first Integer. onPreExecute shows the
 * activity's dialog, doInBackground calls the API, and onPostExecute, back on the main thread,
 * ends loading and then starts an activity or shows a toast. The task holds only the activity, so
 * all UI work goes through it.
 */
package unnamed;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.cyvino.taobao.demo.m1.NotifyListActivity;
import com.cyvino.taobao.demo.m1.WebViewInClientActivity;
import com.cyvino.taobao.demo.m1.api.ApiResponse;
import com.cyvino.taobao.demo.m1.api.TaobaoappApi;
import com.cyvino.taobao.demo.m1.model.Advertise;
import com.cyvino.taobao.demo.m1.news.AdvertiseDetailActivity;
import com.libs4and.http.SimpleHttpException;

import java.io.IOException;

/**
 * Fetches one advertise by id in the background and opens either a web page or its detail screen.
 * On failure it shows a toast and the list stays open.
 */
@SuppressWarnings("rawtypes")
public class AdvertiseDetailTask extends AsyncTask<Integer, Integer, ApiResponse<Advertise>> {
	final NotifyListActivity activity;

	private AdvertiseDetailTask(NotifyListActivity activity) {
		this.activity = activity;
	}

	public AdvertiseDetailTask(NotifyListActivity activity, NotifyItemClickListener listener) {
		this(activity);
	}

	@Override
	protected ApiResponse<Advertise> doInBackground(Integer... params) {
		try {
			// Only params[0] is read, so any extra ids are ignored; calling execute with no
			// argument throws ArrayIndexOutOfBoundsException here.
			return TaobaoappApi.getInstance().getAdvertiseDetail(activity.getApplicationContext(), params[0]);
		} catch (SimpleHttpException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Both exception kinds are printed and fall through to here, so a null result is how
		// onPostExecute learns of a network or HTTP failure.
		return null;
	}

	@Override
	protected void onPostExecute(ApiResponse<Advertise> result) {
		super.onPostExecute(result);
		activity.endLoading();
		if (result != null && result.isStatus()) {
			Advertise advertise = result.getObject();
			Intent intent;
			// A click-out advertise opens its HTML url and title in the in-app web view; any other
			// advertise passes its id, type and title to the detail screen.
			if (advertise.isAppIsclickout()) {
				intent = new Intent(activity.getContext(), WebViewInClientActivity.class);
				intent.putExtra("webviewurl", advertise.getAppHtmlurl());
				intent.putExtra("webviewtitle", advertise.getAppTitle());
			} else {
				String appType = advertise.getAppType();
				// The id goes to a String and back through Integer.valueOf, so createIntent gets
				// the same number, e.g. 42 becomes "42" and then 42 again.
				String appContentId = String.valueOf(advertise.getAppId());
				String appTitle = advertise.getAppTitle();
				intent = AdvertiseDetailActivity.createIntent(activity.getContext(),
						Integer.valueOf(appContentId), appType, appTitle);
			}
			activity.startOtherActivity(intent);
		} else {
			// A null result carries no server message, so the fixed text is shown instead.
			String msg = result != null ? result.getMsg() : "获取消息失败";
			Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showPopDialog();
	}

}
