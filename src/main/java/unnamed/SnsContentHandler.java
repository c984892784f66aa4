/*
 * Shows dynamic info sent as message 1, the what value DynamicTimerTask posts, in the home
 * activity's SNS text view. The title is cut to 18 with "...". The entry is stored as the view's
 * tag so a later click can read it.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.cyvino.taobao.demo.m1.NavHomeActivity;
import com.cyvino.taobao.demo.m1.vo.DynamicInfo;
import com.libs4and.utils.TextUtil;

public class SnsContentHandler extends Handler {

	final NavHomeActivity homeActivity;

	public SnsContentHandler(NavHomeActivity homeActivity) {
		this.homeActivity = homeActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			DynamicInfo dynamicInfo = (DynamicInfo) msg.obj;
			if (dynamicInfo != null) {
				homeActivity.home_sns_content.setText(TextUtil.truncate2(dynamicInfo.getAppTitle(), 18, "..."));
				homeActivity.home_sns_content.setTag(dynamicInfo);
			}
			break;
		}
	}	
}
