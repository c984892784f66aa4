/*
 * Fetches one page of shared products for MyShareActivity in the background and passes it to the
 * list adapter. The activity's pager supplies both the page request and the append flag.
 * onPreExecute shows the pop dialog, and onPostExecute ends loading first. An empty, failed or
 * missing response sets append to false and shows the str_error toast.
 */
package unnamed;

import android.os.AsyncTask;

import com.cyvino.taobao.demo.m1.api.ApiResponse;
import com.cyvino.taobao.demo.m1.api.TaobaoappApi;
import com.cyvino.taobao.demo.m1.share.MyShareActivity;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProduct;
import com.libs4and.http.SimpleHttpException;

import java.io.IOException;
import java.util.List;

public class ShareProductsLoadTask extends
		AsyncTask<Void, Integer, ApiResponse<AppTaobaoProduct>> {

	final MyShareActivity activity;

	@Override
	protected ApiResponse<AppTaobaoProduct> doInBackground(Void... params) {

		try {
			// Both HTTP exception types are caught below and turn into a null result.
			return TaobaoappApi.getInstance().getShareProduct(
					MyShareActivity.getContext(activity),
					MyShareActivity.getPager(activity));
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
		activity.endLoading();

		if (result != null && result.isStatus()) {
			List<AppTaobaoProduct> array = result.getArray();

			if (array != null && array.size() > 0) {
				ShareProductAdapter adapter = MyShareActivity
						.getAdapter(activity);
				// The pager's append flag is passed straight to refresh along with the new rows.
				adapter.refresh(array, MyShareActivity.getPager(activity).append);
			} else {
				// An empty page clears append just like a failed request does.
				MyShareActivity.getPager(activity).append = false;
				activity.toastshow(activity.getResources().getString(
						R.string.str_error));
			}
		} else {
			MyShareActivity.getPager(activity).append = false;
			activity.toastshow(activity.getResources().getString(
					R.string.str_error));
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		activity.showPopDialog();
	}

	/**
	 * Unlike the news and detail tasks, this task's constructor is public and takes no marker.
	 */
	public ShareProductsLoadTask(MyShareActivity activity) {
		super();
		this.activity = activity;
	}

}
