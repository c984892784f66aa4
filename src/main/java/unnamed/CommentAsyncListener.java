/*
 * Relays the comment request's state changes to ProductCommentActivity: state 2 passes resultData
 * to dispatchComments and then ends loading, state 3 only ends loading, and any other state is
 * ignored.
 */
package unnamed;

import com.cyvino.taobao.demo.m1.ProductCommentActivity;
import com.ixrivan.ui.asyncdata.AsyncData;
import com.ixrivan.ui.asyncdata.AsyncListener;

public class CommentAsyncListener implements AsyncListener {
	final ProductCommentActivity activity;

	public CommentAsyncListener(ProductCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStateChange(AsyncData data, int state, Object resultData) {
		switch (state) {
		case 2:
			ProductCommentActivity.dispatchComments(activity, resultData);
			activity.endLoading();
			break;
		case 3:
			activity.endLoading();
		}
	}
}
