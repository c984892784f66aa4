/*
 * Fetches the "home" dynamic list with Pager(1, 24) off the main thread and, once the call
 * returns, hands the response's array to the home screen to start rolling through it.
 */
package unnamed;

import android.os.AsyncTask;

import com.cyvino.taobao.demo.m1.NavHomeActivity2;
import com.cyvino.taobao.demo.m1.api.ApiResponse;
import com.cyvino.taobao.demo.m1.api.Pager;
import com.cyvino.taobao.demo.m1.api.TaobaoappApi;
import com.cyvino.taobao.demo.m1.vo.DynamicInfo;
import com.libs4and.http.SimpleHttpException;

import java.io.IOException;

public class DynamicListLoadTask extends AsyncTask<Void, Integer, ApiResponse<DynamicInfo>>{

	final NavHomeActivity2 activity;
	/**
	 * Private so that callers go through the public constructor, which takes an AccessMarker it
	 * does not store and delegates here.
	 */
	private DynamicListLoadTask(NavHomeActivity2 activity){
		this.activity = activity;
	}

	public DynamicListLoadTask(NavHomeActivity2 activity, AccessMarker marker) {
		this(activity);
	}
	@Override
	protected ApiResponse<DynamicInfo> doInBackground(Void... params) {
		
		try {

			// HTTP and I/O failures are caught below, printed, and turned into a null result.
			return TaobaoappApi.getInstance().getDynamicList(activity.getApplicationContext(), "home" ,new Pager(1,24));
		
	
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
		// A null result, produced only by a caught exception, skips starting the roll; the screen
		// keeps whatever it showed before.
		if(result != null){
			
			NavHomeActivity2.startDynamicRoll(activity, result.getArray());
		}
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		
	}


}
