/*
 * Fetches one page of news for NewsListActivity in the background and passes it to the list
 * adapter. The activity's pager supplies both the page request and the append flag. onPreExecute
 * shows the pop dialog, and onPostExecute ends loading before it handles the result. An empty,
 * failed or missing response sets append to false and shows the str_error toast.
 */
package unnamed;

import android.os.AsyncTask;

import com.cyvino.taobao.demo.m1.api.ApiResponse;
import com.cyvino.taobao.demo.m1.api.TaobaoappApi;
import com.cyvino.taobao.demo.m1.model.Advertise;
import com.cyvino.taobao.demo.m1.news.NewsListActivity;
import com.libs4and.http.SimpleHttpException;

import java.io.IOException;
import java.util.List;

public class NewsListLoadTask extends AsyncTask<Void, Integer, ApiResponse<Advertise>> {
	
	final NewsListActivity activity;

	@Override
	protected ApiResponse<Advertise> doInBackground(Void... params) {
		try {
			// Both HTTP exception types are caught and turn into a null result.
			return TaobaoappApi.getInstance().getNewsList(NewsListActivity.getTaoBaoContext(activity), 
					NewsListActivity.getPager(activity));
		} catch (SimpleHttpException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(ApiResponse<Advertise> result) {
		super.onPostExecute(result);
		activity.endLoading();
		
		if (result != null && result.isStatus()) {
			List<Advertise> array = result.getArray();
			
			if (array != null && array.size() > 0) {
				NewsListAdapter adapter = NewsListActivity.getAdapter(activity);
				// The pager's append flag is passed straight to refresh along with the new rows.
				adapter.refresh(array, NewsListActivity.getPager(activity).append);
			} else {
				// An empty page clears append just like a failed request does, so both leave the
				// pager in the same state.
				NewsListActivity.getPager(activity).append = false;
				activity.toastshow(activity.getResources().getString(R.string.str_error));
			}
		} else {
			NewsListActivity.getPager(activity).append = false;
			activity.toastshow(activity.getResources().getString(R.string.str_error));
		}

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		activity.showPopDialog();
	}

	private NewsListLoadTask(NewsListActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * The marker argument is neither read nor stored; only the activity is kept.
	 */
	public NewsListLoadTask(NewsListActivity activity, AccessMarker marker) {
		this(activity);
	}
	
}
