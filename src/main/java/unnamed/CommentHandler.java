package unnamed;

import android.os.Handler;
import android.os.Message;

import com.cyvino.taobao.demo.m1.CommentActivity;

/**
 * What 1 carries the Boolean result of posting a review: success closes the screen.
 */
public class CommentHandler extends Handler {
	final CommentActivity activity;

	public CommentHandler(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			activity.endLoading();
			if ((Boolean) msg.obj) {
				activity.toastshow("评论成功");
				activity.finish();
			} else {
				activity.toastshow("评论失败");
			}
			break;
		}
	}
}
