/*
 * Handler that shows the current rotating dynamic info item. Message what=1 carries a DynamicInfo,
 * and its title, shortened by TextUtil.truncate2 with 18 and "...", goes into the activity's more
 * text view.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.cyvino.taobao.demo.m1.NavHomeActivity3;
import com.cyvino.taobao.demo.m1.vo.DynamicInfo;
import com.libs4and.utils.TextUtil;

public class NavHome3DynamicTitleHandler extends Handler {
	final NavHomeActivity3 activity;
	
	public NavHome3DynamicTitleHandler (NavHomeActivity3 ctx){
		activity = ctx;
	}
		@SuppressWarnings("incomplete-switch")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Code 1 is the code DynamicInfoRotationTask sends through obtainMessage(1, item).
			// Other codes and null items leave the view unchanged, and the item is kept as the
			// view's tag.
			case 1:
				DynamicInfo dynamicInfo = (DynamicInfo) msg.obj;
				if(dynamicInfo != null) {
					NavHomeActivity3.getMoreTextView(activity).setText(TextUtil.truncate2(dynamicInfo.getAppTitle(), 18, "..."));
					NavHomeActivity3.getMoreTextView(activity).setTag(dynamicInfo);
				}
				break;
			}
		}
	}
