/*
 * Relays the notification detail request's state changes to NotifyDetailActivity. State 2 goes to
 * dispatchNotifyDetail and state 3 to dispatchDefaultData, each with resultData and each followed
 * by endLoading; other states are ignored.
 */
package unnamed;

import com.cyvino.taobao.demo.m1.NotifyDetailActivity;
import com.ixrivan.ui.asyncdata.AsyncData;
import com.ixrivan.ui.asyncdata.AsyncListener;

public class NotifyDetailListener implements AsyncListener {
	final NotifyDetailActivity activity;

	public NotifyDetailListener(NotifyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStateChange(AsyncData data, int state, Object resultData) {
		switch (state) {
		case 2:
			NotifyDetailActivity.dispatchNotifyDetail(activity, resultData);
			activity.endLoading();
			break;
		case 3:
			NotifyDetailActivity.dispatchDefaultData(activity, resultData);
			activity.endLoading();
			break;
		}
	}
}
