package unnamed;

import com.cyvino.taobao.demo.m1.ProductInfoActivity;
import com.cyvino.taobao.demo.m1.api.TaobaoappApi;

public class ShareProductThread extends Thread {
	final ProductInfoActivity activity;

	public ShareProductThread(ProductInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Uses the text stored by ProductShareClickListener. Without a loaded detail this throws, and
		// the error is only logged.
		try {
			TaobaoappApi.getInstance().productShare(
					activity.context,
					ProductInfoActivity.getProductInfo(activity)
							.getAppNumIid(),
					ProductInfoActivity.getLocalPath(activity));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
