/*
 * Dialog button listener that sends a broadcast whose action is the jpush_notification_reseived
 * string resource, whichever button it is attached to.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.cyvino.taobao.demo.m1.NavHomeActivity3;
import com.cyvino.taobao.demo.m1.R;

public class NavHome3BroadcastDialogListener implements DialogInterface.OnClickListener {
	final NavHomeActivity3 activity;

	public NavHome3BroadcastDialogListener(NavHomeActivity3 ctx) {
		activity = ctx;
	}

	public void onClick(DialogInterface dialog, int button) {
		// The action is read from resources when the button is clicked, so receivers must register
		// for that same string.
		Intent intent = new Intent(activity.getString(R.string.jpush_notification_reseived));
		activity.sendBroadcast(intent);
	}
}
