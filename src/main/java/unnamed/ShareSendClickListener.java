/*
 * When send is clicked, the listener first checks the network and shows a long toast if there is
 * none. Otherwise, if canSend allows it, it shows the progress dialog and runs ShareRunnable on a
 * new thread.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.cyvino.taobao.demo.m1.share.ShareToWeiboActivity;

public class ShareSendClickListener implements OnClickListener {

	final ShareToWeiboActivity activity;
	
	public ShareSendClickListener(ShareToWeiboActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		if (!NetworkUtil.isNetworkAvailable(ShareToWeiboActivity.getContext(activity))) {
			Toast.makeText(ShareToWeiboActivity.getContext(activity),
					"网络连接失败，请检查网络设置！", Toast.LENGTH_LONG)
					.show();
		} else if (ShareToWeiboActivity.canSend(activity)) {
			// The dialog is shown before the thread starts, so the UI already shows progress while
			// the share runs off the UI thread.
			ShareToWeiboActivity.getProgressDialog(activity).show();
			new Thread(new ShareRunnable(activity)).start();
		}
	}
	
}
