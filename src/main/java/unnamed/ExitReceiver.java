/*
 * Broadcast receiver that shuts down a TaoBaoActivity. It stops NotifyService if background work
 * is turned off in the default preferences. It then finishes the activity's context and clears the
 * shared selected-tab reference.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.TaoBaoActivity;
import com.cyvino.taobao.demo.m1.service.NotifyService;

public class ExitReceiver extends BroadcastReceiver{
	final TaoBaoActivity activity;
	public ExitReceiver(TaoBaoActivity activity){
		this.activity=activity;
	}
	@Override
	public void onReceive(Context context, Intent intent) {

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity.context);

		// The preference defaults to true, so the service is stopped only when the user has
		// explicitly set it to false.
		if (!prefs.getBoolean(activity.getResources().getString(R.string.work_in_background), true)) {
			activity.stopService(new Intent(activity.context, NotifyService.class));
		}
		String action = intent.getAction();
		System.out.println("reciever处理action_exit=" + action);
		if (activity.context != null) {
			activity.context.finish();
		}

		// Clears the static tab selection shared with NavTabClickListener and NavFinishReceiver.
		TaoBaoActivity.ll_selected = null;
	}
}
