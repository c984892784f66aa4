/*
 * Broadcast receiver that passes a count from the intent to the activity's handler as message 3.
 * It does nothing once the activity's context is null.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.cyvino.taobao.demo.m1.TaoBaoActivity;

public class ForwardMessageReceiver extends BroadcastReceiver {
	final TaoBaoActivity activity;

	public ForwardMessageReceiver(TaoBaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (activity.context != null) {
			// The count rides in msg.obj as an Integer; when the extra is missing, it is 0.
			Message msg = activity.handler.obtainMessage(3,
					intent.getIntExtra(AppConstants.DYNAMIC_SERVICE_COUNT, 0));
			activity.handler.sendMessage(msg);
		}
	}
}
