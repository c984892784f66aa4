package unnamed;

import android.view.View;

import com.cyvino.taobao.demo.m1.ProductInfoActivity;
import com.cyvino.taobao.demo.m1.R;

public class ProductShareClickListener implements View.OnClickListener {
	final ProductInfoActivity activity;

	public ProductShareClickListener(ProductInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Does nothing until the detail has loaded. The share text is kept through setLocalPath
		// for ShareProductThread. A product without pictures is shared without one.
		if (ProductInfoActivity.getProductInfo(activity) != null) {
			ProductInfoActivity
					.setLocalPath(
							activity,
							"#"
									+ activity.getString(R.string.app_name)
									+ "#我正在浏览#"
									+ ParamFilter.filter(ProductInfoActivity
											.getProductInfo(activity)
											.getAppTitle()) + "#,赞一个,"
									+ ProductInfoActivity
											.getProductInfo(activity)
											.getAppWapurl() + " @"
									+ activity.getString(R.string.apisource)
									+ " ");

			String picUrl = ProductInfoActivity.getProductInfo(activity).getAppPicUrls().isEmpty() ? null
					: ProductInfoActivity.getProductInfo(activity).getAppPicUrls().get(0);
			ShareHelper.share(activity,
					ProductInfoActivity.getLocalPath(activity), "分享到", picUrl);
		}
	}
}
