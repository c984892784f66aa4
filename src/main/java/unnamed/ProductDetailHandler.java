/*
 * Renders a product's details as a small HTML page in ProductDetailActivity's web view. A message
 * with what 0 carries a ProductInfo. Its title, price, stock, volume and picture url each get a
 * string resource label and are escaped by htmlText, then joined into paragraphs and an img tag. A
 * null product shows a toast, and other message codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.cyvino.taobao.demo.m1.ProductDetailActivity;
import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.vo.ProductInfo;

public class ProductDetailHandler extends Handler {
	final ProductDetailActivity activity;

	public ProductDetailHandler(ProductDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			ProductInfo productInfo = (ProductInfo) msg.obj;

			if (productInfo != null) {
				String data = "<p>" + activity.getString(R.string.titel) + htmlText(productInfo.getAppTitle()) + "<p>" + activity.getString(R.string.price) + htmlText(productInfo.getAppPrice()) + "<p>" + activity.getString(R.string.stock)
						+ htmlText(productInfo.getAppStocks()) + "<p>" + activity.getString(R.string.volume) + htmlText(productInfo.getAppVolume()) + "<p>" + activity.getString(R.string.productlist) + "<img src=\"" + htmlText(productInfo.getAppPicUrl())
						+ "\"></img>";
				System.out.println("data=" + data);
				ProductDetailActivity.getWebView(activity).loadDataWithBaseURL("", data, "text/html", "utf-8", data);
			} else {
				activity.toastshow(activity.getString(R.string.noresult));
			}
			break;

		default:
			break;
		}
	}

	/**
	 * String.valueOf turns null into the text "null", and htmlEncode escapes markup characters. So
	 * a title like A<b>&"x" becomes A&lt;b&gt;&amp;&quot;x&quot;, and a url cannot break out of
	 * the img src quotes.
	 */
	private static String htmlText(Object value) {
		return TextUtils.htmlEncode(String.valueOf(value));
	}
}
