/*
 * Fetches the search keyword list in the background through TaobaoappApi, using the activity's
 * pager. Back on the UI thread, it either loads the result into the activity's adapter or shows a
 * toast.
 */
package unnamed;

import android.os.AsyncTask;
import android.widget.Toast;

import com.cyvino.taobao.demo.m1.SearchActivity;
import com.cyvino.taobao.demo.m1.api.ApiResponse;
import com.cyvino.taobao.demo.m1.api.TaobaoappApi;
import com.cyvino.taobao.demo.m1.model.Keyword;
import com.libs4and.http.SimpleHttpException;

import java.io.IOException;

public class KeywordFetchTask extends
AsyncTask<Void, Integer, ApiResponse<Keyword>> {
	final SearchActivity activity;
	private KeywordFetchTask(SearchActivity activity) {
		super();
		this.activity = activity;
	}
	public KeywordFetchTask(SearchActivity activity, SearchInputSubmitListener listener) {
		this(activity);
	}
	@Override
	protected ApiResponse<Keyword> doInBackground(Void... params) {
		try {
			// Any HTTP or I/O exception is printed and turned into a null result, which
			// onPostExecute reports as a network error.
			return TaobaoappApi.getInstance().getKeywords(activity.context,
					SearchActivity.getPager(activity));
		} catch (SimpleHttpException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	@Override
	protected void onPostExecute(ApiResponse<Keyword> result) {
		super.onPostExecute(result);
		if (result != null && result.isStatus()) {
			SearchActivity.getAdapter(activity).refresh(result.getArray());
		} else {
			// A failed status shows the server's message, while a null result, meaning the request
			// threw, shows the fixed network-error text.
			Toast.makeText(
					activity.getApplicationContext(),
					result != null
					? result.getMsg()
							: "网络错误", Toast.LENGTH_SHORT).show();
		}
	}
}
