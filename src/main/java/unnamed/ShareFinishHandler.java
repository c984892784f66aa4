/*
 * Handler that closes ShareToWeiboActivity on any message and ignores its content; the no-argument
 * super() binds it to the Looper of the thread that constructs it.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.cyvino.taobao.demo.m1.share.ShareToWeiboActivity;

public class ShareFinishHandler extends Handler {

	final ShareToWeiboActivity activity;
	
	public ShareFinishHandler(ShareToWeiboActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.finish();
	}
	
}
