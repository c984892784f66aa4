/*
 * Handles messages for the TaoBao activity. For 1 it clears the selection and broadcasts an intent
 * whose action is the activity's packagename; for 3 it toasts an integer; for 4 it starts a
 * download; for 5 it reports low space and goes home.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.cyvino.taobao.demo.m1.NavHomeActivity;
import com.cyvino.taobao.demo.m1.TaoBaoActivity;

public class TaoBaoHandler extends Handler {
	final TaoBaoActivity activity;

	public TaoBaoHandler(TaoBaoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:

			TaoBaoActivity.ll_selected = null;
			Intent intent = new Intent(activity.packagename);
			System.out.println("handler处理action_exit=" + intent.getAction());
			activity.sendBroadcast(intent);
			break;
		case 3:
			// obj must be an Integer: null fails on unboxing, and any other type fails on the
			// cast.
			int filelen = (Integer) msg.obj;
			activity.toastshow(String.valueOf(filelen));
			break;
		case 4: // 点击开始后，执行的动作
			String url = (String) msg.obj;

			// A null or empty URL, such as a message posted without obj, is dropped silently.
			if (url != null && !url.equals("")) {
				activity.downFile(url);

			}
			break;

		case 5:
			activity.toastshow("没有足够的空间");
			((Activity) activity.getContext()).finish();
			activity.startOtherActivity(NavHomeActivity.class);
			break;
		}

	}
}
