/*
 * Handler that shows the current dynamic info item. On message what=1 it writes the item's title,
 * shortened by TextUtil.truncate2 with 18 and "...", into the activity's price view.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.cyvino.taobao.demo.m1.NavHomeActivity_;
import com.cyvino.taobao.demo.m1.vo.DynamicInfo;
import com.libs4and.utils.TextUtil;

public class GridHomeDynamicTitleHandler extends Handler {
	final NavHomeActivity_ activity;

	public GridHomeDynamicTitleHandler(NavHomeActivity_ ctx) {
		activity = ctx;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			DynamicInfo dynamicInfo = (DynamicInfo) msg.obj;
			if (dynamicInfo != null) {
				NavHomeActivity_.getPriceView(activity).setText(
						TextUtil.truncate2(dynamicInfo.getAppTitle(), 18, "..."));
				// The item is kept as the view's tag so that a click can recover it. Other message
				// codes and null items leave the view unchanged.
				NavHomeActivity_.getPriceView(activity).setTag(dynamicInfo);
			}
			break;
		}
	}
}
