/*
 * Runs one product search over HTTP off the main thread and hands the result to
 * NavSearchActivity's handler. It reads the keyword, sort key, sort direction and page number from
 * the activity and posts a signed request. It then parses the JSON into products and sends them as
 * message 1, even when the list is null. Without a keyword no request is made, and message 999 is
 * sent, which NavSearchHandler takes through its default branch.
 */
package unnamed;

import android.os.Message;

import com.cyvino.taobao.demo.m1.NavSearchActivity;
import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.api.API;
import com.cyvino.taobao.demo.m1.api.JsonParser;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProduct;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchThread extends Thread {
	final NavSearchActivity activity;

	public SearchThread(NavSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (NavSearchActivity.getKeyword(activity) != null) {
			Map<String, String> requestParams = new HashMap<String, String>();
			LoggedApiRequests.addCommonParams(requestParams, activity.context);
			requestParams.put("orderby", NavSearchActivity.getSortKey(activity));
			requestParams.put("ordertype", NavSearchActivity.getSortDirection(activity));
			// The page size is fixed at 10 for every page, whatever the sort or page number.
			requestParams.put("pagesize", "10");
			requestParams.put("pageno", String.valueOf(NavSearchActivity.getPageNo(activity)));
			requestParams.put("keyword", NavSearchActivity.getKeyword(activity));
			// sign is computed over the map before it holds the sign entry, so it must stay the
			// last parameter added; an entry put after it would not be covered by the signature.
			requestParams.put("sign", SignUtil.sign(requestParams, activity.context.getString(R.string.appkey)));
			InputStream inputStream = SyncHttpClient.post(requestParams, ApiConfig.getApiUrl());
			String jsonString = API.convertStreamToString(inputStream);
			List<AppTaobaoProduct> products = JsonParser.getSearchProduct(jsonString);

			if (products != null) {
				Message msg = NavSearchActivity.getHandler(activity).obtainMessage(1, products);
				NavSearchActivity.getHandler(activity).sendMessage(msg);
			} else {
				Message msg = NavSearchActivity.getHandler(activity).obtainMessage(1, null);
				NavSearchActivity.getHandler(activity).sendMessage(msg);
			}
		} else {
			NavSearchActivity.getHandler(activity).sendEmptyMessage(999);
		}
	}
}
