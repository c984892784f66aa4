/*
 * On message 1 takes the DynamicInfo payload, shows its title in the home screen's "more" text
 * view through TextUtil.truncate2 with limit 18 and suffix "...", and stores the item itself as
 * that view's tag.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.cyvino.taobao.demo.m1.NavHomeActivity2;
import com.cyvino.taobao.demo.m1.vo.DynamicInfo;
import com.libs4and.utils.TextUtil;

public class DynamicInfoHandler extends Handler{


	final NavHomeActivity2 activity;
	public DynamicInfoHandler(NavHomeActivity2 activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Other message codes are ignored, and a null payload leaves the text and tag unchanged.
		switch(msg.what){
		case 1:
			DynamicInfo dynamicInfo = (DynamicInfo)msg.obj;
			if(dynamicInfo != null){
				NavHomeActivity2.getMoreTextView(activity).setText(TextUtil.truncate2(dynamicInfo.getAppTitle(),18,"..."));
				NavHomeActivity2.getMoreTextView(activity).setTag(dynamicInfo);
			}
			break;
		}
	}

}
