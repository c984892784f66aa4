/*
 * Background thread that loads the product detail screen in two signed POST requests. The first
 * fetches the detail, stores it and its wap URL on the activity, and sends it as message 1. The
 * second fetches up to nine related products for page 1 and sends the list as message 2. Any
 * exception in either step is printed and reported as empty message -1, so message 1 may already
 * have been sent when -1 arrives.
 */
package unnamed;

import android.os.Message;

import com.cyvino.taobao.demo.m1.ProductInfoActivity;
import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.api.API;
import com.cyvino.taobao.demo.m1.api.JsonParser;
import com.cyvino.taobao.demo.m1.vo.ProductInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductInfoLoader extends Thread {
	final ProductInfoActivity activity;

	public ProductInfoLoader(ProductInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {

			Map<String, String> detailParams = new HashMap<String, String>();
			LoggedApiRequests.addCommonParams(detailParams, activity.context);
			detailParams.put("appNumIid", ProductInfoActivity.getNumIid(activity));

			// 签名
			detailParams.put("sign",
					SignUtil.sign(detailParams, activity.context.getString(R.string.apicode)));
			String responseXml = API.convertStreamToString(SyncHttpClient.post(detailParams,
					ApiConfig.getProductDetailUrl()));

			// The detail is stored on the activity before the message is sent, because the handler
			// and the click listeners read it from there. A null detail leaves picUrl unchanged
			// and is still sent in message 1.
			ProductInfoActivity.setProductInfo(activity, JsonParser.getProductDetail(responseXml));
			if (ProductInfoActivity.getProductInfo(activity) != null) {
				ProductInfoActivity.setPicUrl(activity, ProductInfoActivity.getProductInfo(activity)
						.getAppWapurl());
			}

			Message message = ProductInfoActivity.getHandler(activity).obtainMessage(1,
					ProductInfoActivity.getProductInfo(activity));
			ProductInfoActivity.getHandler(activity).sendMessage(message);

			// The related-product request also runs when the detail came back null.
			Map<String, String> relatedParams = new HashMap<String, String>();
			LoggedApiRequests.addCommonParams(relatedParams, activity.context);
			relatedParams.put("productid", ProductInfoActivity.getNumIid(activity));
			relatedParams.put("pageno", "1");
			relatedParams.put("pagesize", "9");
			// 签名
			relatedParams.put("sign",
					SignUtil.sign(relatedParams, activity.context.getString(R.string.apicode)));
			responseXml = API.convertStreamToString(SyncHttpClient.post(relatedParams,
					ApiConfig.getOtherProductUrl()));

			List<ProductInfo> list = JsonParser.getOtherProduct(responseXml);
			message = ProductInfoActivity.getHandler(activity).obtainMessage(2, list);
			ProductInfoActivity.getHandler(activity).sendMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
			// The handler sees only the code -1, because the exception itself stays on this
			// thread.
			ProductInfoActivity.getHandler(activity).sendEmptyMessage(-1);
		}

	}
}
