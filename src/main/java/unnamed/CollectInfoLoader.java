/*
 * Runs on its own thread to fetch collect info for the product shown in ProductInfoActivity. It
 * builds the common request parameters plus the product id, signs them with the app's API code
 * string, posts them synchronously and parses the reply. The result goes to the activity's handler
 * as message 3.
 */
package unnamed;

import android.os.Message;

import com.cyvino.taobao.demo.m1.ProductInfoActivity;
import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.api.API;
import com.cyvino.taobao.demo.m1.api.JsonParser;
import com.cyvino.taobao.demo.m1.vo.CollectInfo;

import java.util.HashMap;
import java.util.Map;

public class CollectInfoLoader extends Thread {
	final ProductInfoActivity activity;

	public CollectInfoLoader(ProductInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		super.run();
		Map<String, String> params = new HashMap<String, String>();
		LoggedApiRequests.addCommonParams(params, activity.context);
		// The product id must go in before signing, because the signature is computed over the
		// whole map.
		params.put("productid", ProductInfoActivity.getNumIid(activity));
		// 签名
		params.put("sign", SignUtil.sign(params, activity.context.getString(R.string.apicode)));
		String responseXml = API.convertStreamToString(SyncHttpClient.post(params,
				ApiConfig.getCollectUrl()));
		CollectInfo info = JsonParser.productCollect(responseXml);

		Message message = ProductInfoActivity.getHandler(activity).obtainMessage(3, info);
		ProductInfoActivity.getHandler(activity).sendMessage(message);

	}
}
