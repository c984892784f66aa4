/*
 * Applies background results to ProductInfoActivity on the handler's thread, switching on
 * msg.what. Code 1 fills the page from a ProductInfo, 2 loads an image list into the grid adapter,
 * 3 reports the outcome of a collect request, 999 moves the gallery and its dots to
 * currentPosition, and -1 shows an alert. Loading is ended for every message.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.cyvino.taobao.demo.m1.ProductInfoActivity;
import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.vo.CollectInfo;
import com.cyvino.taobao.demo.m1.vo.ProductInfo;

import java.util.List;

public class ProductInfoHandler extends Handler {
	final ProductInfoActivity activity;

	public ProductInfoHandler(ProductInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.endLoading();
		switch (msg.what) {
		case -1:
			activity.showAlertDialog(activity.context);
			break;
		case 1:
			ProductInfo productInfo = (ProductInfo) msg.obj;
			if (productInfo != null) {
				ProductInfoActivity.dispatchProductInfo(activity, productInfo);
			} else {
				activity.toastshow("该商品可能已经下架了");
			}
			break;
		case 999:
			// The dots are updated before setSelection, so both point at the same currentPosition
			// value.
			ProductInfoActivity.selectDot(activity, activity.currentPosition);
			System.out.println(activity.currentPosition);
			ProductInfoActivity.getGallery(activity).setSelection(activity.currentPosition);
			break;
		case 2:
			@SuppressWarnings("unchecked")
			List<ProductInfo> productImgs = (List<ProductInfo>) msg.obj;

			if (productImgs != null && productImgs.size() > 0) {
				// A non-empty list refreshes an existing adapter and attaches it to the grid table
				// again; with no adapter yet, nothing is shown.
				if (ProductInfoActivity.getGridAdapter(activity) != null) {
					ProductInfoActivity.getGridAdapter(activity).refresh(productImgs);
					ProductInfoActivity.getGridTable(activity).setAdapter(ProductInfoActivity.getGridAdapter(activity), 3);
				}

			} else {
				ProductInfoActivity.getGridAdapter(activity).refresh(productImgs, true);
			}
			break;
		case 3:
			CollectInfo response = (CollectInfo) msg.obj;
			// A null CollectInfo shows nothing. Otherwise a true status shows the success string
			// and a false one shows the server's message.
			if (response != null) {
				if (response.isStatus()) {
					activity.toastshow(activity.getString(R.string.collect_success));
				} else {
					activity.toastshow(response.getMsg());
				}
			}
			break;
		default:
			break;
		}
		activity.endLoading();
	}
}
