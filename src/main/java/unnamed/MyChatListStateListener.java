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
	public void onStateChange(AsyncData data, int state, Object resultData) {
		// On state 2 the data goes to the activity, then loading ends. On 3 loading only ends.
		switch (state) {
		case 2:
			MyChatListActivity.onChatDataReceived(activity, resultData);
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
