package unnamed;

import com.cyvino.taobao.demo.m1.CommentActivity;
import com.ixrivan.ui.asyncdata.AsyncData;
import com.ixrivan.ui.asyncdata.AsyncListener;

public class CommentDataListener implements AsyncListener {
	final CommentActivity activity;

	public CommentDataListener(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStateChange(AsyncData data, int state, Object resultData) {
		// State 2 hands the answer over (CommentHandler ends loading), and state 3 only ends loading.
		switch (state) {
		case 2:
			CommentActivity.forwardApiData(activity, resultData);
			break;
		case 3:
			activity.endLoading();
		}
	}
}
