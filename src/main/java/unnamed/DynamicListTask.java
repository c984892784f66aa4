/*
 * Fetches the "home" dynamic list in the background and, when a response comes back, hands its
 * array to the home activity to start scrolling through it. HTTP and I/O failures are printed and
 * leave the result null, so nothing is started.
 */
package unnamed;

import android.os.AsyncTask;

import com.cyvino.taobao.demo.m1.NavHomeActivity_;
import com.cyvino.taobao.demo.m1.api.ApiResponse;
import com.cyvino.taobao.demo.m1.api.Pager;
import com.cyvino.taobao.demo.m1.api.TaobaoappApi;
import com.cyvino.taobao.demo.m1.vo.DynamicInfo;
import com.libs4and.http.SimpleHttpException;

import java.io.IOException;

public class DynamicListTask extends  AsyncTask<Void, Integer, ApiResponse<DynamicInfo>> {final NavHomeActivity_ activity;
	private DynamicListTask(NavHomeActivity_ activity) {
		super();
		this.activity = activity;
	}

	/**
	 * This is the only public constructor; it also takes an AccessMarker and delegates to the
	 * private constructor.
	 */
	public DynamicListTask(NavHomeActivity_ activity, AccessMarker marker) {
		this(activity);
	}

	@Override
	protected ApiResponse<DynamicInfo> doInBackground(Void... params) {
		ApiResponse<DynamicInfo> response = null;
        try {
        	TaobaoappApi api=TaobaoappApi.getInstance();
      			
     		// The application context is passed rather than the activity, along with Pager(1,24).
     		response=api.getDynamicList(activity.getApplicationContext(),"home", new Pager(1,24));
     		
     		
		} catch (SimpleHttpException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}	
		return response;
	}

	@Override
	protected void onPostExecute(ApiResponse<DynamicInfo> response) {
		super.onPostExecute(response);
		// Only null is checked here, not isStatus(), unlike the sections in HomeDataTask.
		if (response != null) {
			NavHomeActivity_.startDynamicScroll(activity, response.getArray());
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

}
