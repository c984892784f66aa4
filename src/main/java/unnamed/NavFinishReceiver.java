/*
 * Broadcast receiver that finishes its TaoBaoActivity and requests garbage collection. This
 * happens only when the shared selected tab's view id equals the activity's flag and the context
 * is set.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyvino.taobao.demo.m1.TaoBaoActivity;

public class NavFinishReceiver extends BroadcastReceiver {
	final TaoBaoActivity activity;

	public NavFinishReceiver(TaoBaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (activity.context != null
				&& TaoBaoActivity.ll_selected.getId() == activity.flag) {
			activity.context.finish();
			System.gc();
		}
	}
}
