/*
 * Timer task that cycles through a list of dynamic info entries. Each run posts one entry as
 * message 1 to the home activity's mHandler, so it is handled on that handler's thread.
 */
package unnamed;

import android.os.Message;

import com.cyvino.taobao.demo.m1.NavHomeActivity;
import com.cyvino.taobao.demo.m1.vo.DynamicInfo;

import java.util.List;
import java.util.TimerTask;

public class DynamicTimerTask extends TimerTask {

	final NavHomeActivity homeActivity;
	private List<DynamicInfo> dynamicInfos;
	private int dynamicIndex = 0;

	public DynamicTimerTask(NavHomeActivity homeActivity) {
		this.homeActivity = homeActivity;
	}

	private void postDynamicInfo(DynamicInfo dynamicInfo) {
		if (dynamicInfo != null) {
			Message message = homeActivity.mHandler.obtainMessage(1, dynamicInfo);
			homeActivity.mHandler.sendMessage(message);
		}
	}

	public void setDynamicInfos(List<DynamicInfo> dynamicInfos) {
		this.dynamicInfos = dynamicInfos;
	}

	@Override
	public void run() {
		if (dynamicInfos != null) {
			// The index wraps to 0 once it passes the end: with 3 entries, runs post 0, 1, 2, 0, 1
			// and so on. Because setDynamicInfos can swap in a shorter list between runs, the
			// bounds check runs before each get.
			if (dynamicIndex < 0) {
				dynamicIndex = 0;
			} else if (dynamicIndex >= dynamicInfos.size()) {
				dynamicIndex = 0;
			}
			DynamicInfo dynamicInfo = dynamicInfos.get(dynamicIndex);
			postDynamicInfo(dynamicInfo);
			dynamicIndex++;
		}
	}

}
