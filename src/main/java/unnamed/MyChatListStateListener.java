package unnamed;

import com.cyvino.taobao.demo.m1.user.MyChatListActivity;
import com.ixrivan.ui.asyncdata.AsyncData;
import com.ixrivan.ui.asyncdata.AsyncListener;

public class MyChatListStateListener implements AsyncListener {

	final MyChatListActivity activity;
	
	public MyChatListStateListener(MyChatListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onStateChange(AsyncData data, int oldState, Object msg) {
		// On oldState 2 the data goes to the activity, then loading ends. On 3 loading only ends.
		switch (oldState) {
		case 2:
			MyChatListActivity.onChatDataReceived(activity, msg);
			activity.endLoading();
			break;
		case 3:
			activity.endLoading();
			break;
		default:
			break;
		}
	}
}
